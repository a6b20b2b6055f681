package com.zenvora.nmhj.home.play.entity

/** The user's answer totals and cash after an answer: today's and all-time counts, the task progress, the award type. */
data class UserCashInfo(
    var answerLogId: Int = 0,
    var rightAnswer: Int = 0,
    var answerTaskProgress: Int = 0,
    var dayAnswer: Int = 0,
    var dayRightAnswer: Int = 0,
    var dayErrorAnswer: Int = 0,
    var todayAnswer: Int = 0,
    var totalAnswer: Int = 0,
    var awardType: Int = 0,
    var userHaveCashNum: Double = 0.0,
)
