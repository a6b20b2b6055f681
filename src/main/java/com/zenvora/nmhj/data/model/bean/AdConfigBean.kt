package com.zenvora.nmhj.data.model.bean

/** An ad place's config: which ad (adId) of which type shows at the place. */
data class AdConfigBean(
    val id: Int = 0,
    val adPlace: Int = 0,
    val adId: Int = 0,
    val adType: Int = 0,
)
