package com.zenvora.nmhj.data.model.bean

/** A shown or closed ad as reported to the backend. */
class AdReportBean : EcpmBean() {
    var adId: Int = 0
    var adSource: Int = 0
    var platformAdId: String? = null
    var biddingType: Int = 0
    var requestId: String? = null
    var displayMode: Int = 0
    var clickNum: Int = 0
    var exposureDuration: Long = 0
}
