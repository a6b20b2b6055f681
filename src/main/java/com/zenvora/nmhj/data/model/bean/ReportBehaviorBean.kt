package com.zenvora.nmhj.data.model.bean

/** An ad behaviour to report: the page it happened on, the ad, its place and the error if any. */
data class ReportBehaviorBean(val pageId: Int, val adId: String, val adPlace: String, val err: String?)
