package com.zenvora.nmhj.data.model.bean

/** The ids of the dramas the user bought one by one. */
data class ShortVideoBugListBean(val purchasedShortDramaList: List<String>? = null)
