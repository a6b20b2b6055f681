package com.zenvora.nmhj.data.model.bean

/** A signed payment order: the Alipay order string in sign, or WeChat Pay's request fields. */
data class AlipayVipSignBean(
    val sign: String? = null,
    val partnerId: String? = null,
    val prepayId: String? = null,
    val noncestr: String? = null,
    val timestamp: String? = null,
)
