package com.zenvora.nmhj.data.model.bean

/** The user's balance as a screen shows it, and whether it changed. */
data class CurrentCashBean(val money: Double, val flag: Boolean)
