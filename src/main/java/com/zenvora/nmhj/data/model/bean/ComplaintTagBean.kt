package com.zenvora.nmhj.data.model.bean

/** A problem type of the complaint form, and whether the user ticked it. */
data class ComplaintTagBean(val name: String, var isChecked: Boolean)
