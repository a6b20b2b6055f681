package com.zenvora.nmhj.data.model.bean

/** What a shown ad earned: its eCPM and the place it showed at. */
open class EcpmBean {
    var ecpm: String? = null
    var adPlacement: Int = 0
    var adType: Int = 0
}
