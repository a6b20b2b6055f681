package com.zenvora.nmhj.data.model.bean

/** A login's result: the user with its token, and the user's level. */
data class UserInfoVo22(val userInfoVo: UserInfoVo? = null, val userLevel: Int = 0)

data class UserInfoVo(
    val id: Long? = null,
    val token: String? = null,
    val loginType: String? = null,
    val memberType: Int = 0,
)
