package com.zenvora.nmhj.data.model.bean

/** The server-signed Alipay auth request. */
data class AliSignBean(val url: String? = null)
