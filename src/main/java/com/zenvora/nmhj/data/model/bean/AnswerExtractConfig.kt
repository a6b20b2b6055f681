package com.zenvora.nmhj.data.model.bean

/** One cash-out step of the answer task: the amount and the right answers it needs. */
data class AnswerExtractConfig(
    var money: Double = 0.0,
    var rightAnswer: Int = 0,
)
