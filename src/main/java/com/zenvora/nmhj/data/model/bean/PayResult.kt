package com.zenvora.nmhj.data.model.bean

/** Alipay's answer to an auth or pay request (its result map's fields). */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val memo: String? = rawResult?.get("memo")
    private val result: String? = rawResult?.get("result")

    /** A field of the result string ("k=v&k2=v2"). */
    private fun field(key: String): String? =
        result?.split("&")?.map { it.split("=", limit = 2) }?.firstOrNull { it[0] == key }?.getOrNull(1)?.trim('"')

    val authCode: String? get() = field("auth_code")
    val userId: String? get() = field("user_id")
}
