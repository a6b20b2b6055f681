package com.zenvora.nmhj.data.model.bean

/** A reported video reward's answer: whether to play the gain, and the user's ingots and cash now; its type (2: cash), scene and the ad's eCPM. */
data class VideoReportResponse(
    val isShowAnima: Boolean = false,
    val userHaveYuanbao: Int = 0,
    val userHaveCashNum: Double = 0.0,
    val type: Int = 0,
    val sceneType: Int = 0,
    val ecpm: Int = 0,
)
