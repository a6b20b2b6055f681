package com.zenvora.nmhj.data.model.bean

/** A claimed task's reward (yuan and ingots) and the user's cash and ingots after it. */
data class TaskReportBean(
    val rewardAmount: Double = 0.0,
    val haveCash: Double = 0.0,
    val cashAmount: Int = 0,
    val haveYuanBao: Int = 0,
)
