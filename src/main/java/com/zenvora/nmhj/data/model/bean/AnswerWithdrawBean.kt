package com.zenvora.nmhj.data.model.bean

/** The user's answer task totals and its cash-out steps. */
data class AnswerWithdrawBean(
    var userHaveCashNum: Double = 0.0,
    var userRightAnswer: Int = 0,
    var userTotalAnswer: Int = 0,
    var answerTaskDemand: Int = 0,
    var answerTaskProgress: Int = 0,
    var userRightAnswerDay: Int = 0,
    var userErrorAnswerDay: Int = 0,
    var answerExtractConfig: List<AnswerExtractConfig> = emptyList(),
)
