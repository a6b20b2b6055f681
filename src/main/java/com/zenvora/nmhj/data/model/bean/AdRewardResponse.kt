package com.zenvora.nmhj.data.model.bean

/** A watched reward ad's answer: the ingots it gave, the user's ingots now, and the ad's place and scene. */
data class AdRewardResponse(
    val yuanBao: Int = 0,
    val userHaveYuanBaoNum: Int = 0,
    val adPlace: Int = 0,
    val scene: Int = 0,
)
