package com.zenvora.nmhj.data.model.bean

/** One day of the everyday withdraw: its id, amount and status (1 keep answering, 2 to receive, 3 not enough, 4 expired). */
data class EverydayWithdrawBean(
    var id: Int = 0,
    var status: Int = 0,
    var money: Double = 0.0,
    var title: String? = null,
)
