package com.zenvora.nmhj.data.model.bean

/** The WeChat cash task: whether it runs, what is won, received and left. */
data class WxTaskNewBean(
    var isActive: Boolean = false,
    var hasNoReceive: Boolean = false,
    var wxMoneyHave: Double = 0.0,
    var lotteryAmount: Double = 0.0,
    var noReceiveNum: Double = 0.0,
    var noCompleteNum: Double = 0.0,
    var receiveTask: Int = 0,
)
