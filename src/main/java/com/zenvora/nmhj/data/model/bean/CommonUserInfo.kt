package com.zenvora.nmhj.data.model.bean

/** The logged-in user's info from the backend. */
data class CommonUserInfo(
    val userInfoVo: UserInfoVo = UserInfoVo(),
    val userLevel: Int = 0,
    val userHaveYuanBaoNum: Int = 0,
    val userHaveCashNum: Double = 0.0,
)
