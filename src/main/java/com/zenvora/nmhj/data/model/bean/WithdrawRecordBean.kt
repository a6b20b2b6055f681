package com.zenvora.nmhj.data.model.bean

/** One withdrawal of the user: amount (yuan), type 1 Alipay / 2 WeChat, when, and its state text. */
data class WithdrawRecordBean(val amount: Double = 0.0, val type: Int = 1, val time: Long = 0, val status: String? = null)
