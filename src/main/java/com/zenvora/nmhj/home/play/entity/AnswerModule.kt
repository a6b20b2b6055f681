package com.zenvora.nmhj.home.play.entity

/** One quiz option: its text, whether it is wrong (1) or right (0), and how it was submitted (0 not yet, 1 right, 2 wrong). */
class AnswerModule {
    var answer_name: String = ""
    var wrong_status: Int = 0
    var isSubmit: Int = 0

    fun setIsSubmit(state: Int) {
        isSubmit = state
    }
}
