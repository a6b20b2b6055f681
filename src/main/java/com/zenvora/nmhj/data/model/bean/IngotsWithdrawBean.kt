package com.zenvora.nmhj.data.model.bean

/** The user's ingots that can be withdrawn. */
data class IngotsWithdrawBean(val userHaveYuanBaoNum: Int = 0)
