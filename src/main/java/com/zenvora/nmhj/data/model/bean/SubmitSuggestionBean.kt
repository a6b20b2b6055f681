package com.zenvora.nmhj.data.model.bean

/** A complaint as the form submits it: rating 1-5, the ticked types joined by commas, description and contact. */
data class SubmitSuggestionBean(
    var experienceEvaluation: Int = 0,
    var problemType: String = "",
    var problemDescription: String = "",
    var contact: String = "",
)
