package com.zenvora.nmhj.data.model.bean

/** The ad-attribution (RTA) state of the user. */
data class RtaBean(val rtaStatus: Int? = null)
