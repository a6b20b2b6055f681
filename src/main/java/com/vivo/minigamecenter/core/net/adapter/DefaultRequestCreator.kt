/*
 * Builds an OkHttp GET once, at construction. Caller params, with null treated as empty, are
 * copied in insertion order and base params are appended. Each pair is URL-encoded as UTF-8 into a
 * query string, joined to the URL, and the result goes through SecurityCipherManager.encodeUrl.
 * createRequest() returns that same Request every time.
 */
package com.vivo.minigamecenter.core.net.adapter

import android.content.Context
import android.text.TextUtils

import com.vivo.minigamecenter.core.base.BaseApplication
import com.vivo.minigamecenter.core.net.utils.RequestBaseParams
import com.vivo.minigamecenter.core.net.utils.SecurityCipherManager

import java.net.URLEncoder

import okhttp3.Request

class DefaultRequestCreator : IRequestCreator {
    companion object {
        private const val TAG = "HttpLog.DefaultRequestCreator"
    }

    private val mContext: Context
    private val mRequest: Request

    constructor(url: String, params: Map<String, String?>?) {
        val paramsDel: MutableMap<String, String?> = LinkedHashMap()
        if (params != null) {
            paramsDel.putAll(params)
        }
        mContext = BaseApplication.instance!!
        mRequest = createRequest(url, RequestBaseParams.appendBaseParams(paramsDel))
    }

    private fun createRequest(url: String, params: Map<String, String?>?): Request {
        val urlForGet = generateUrlForGet(url, params)
        val urlLink = SecurityCipherManager.encodeUrl(urlForGet);
        return Request.Builder().url(urlLink).build()
    }

    /**
     * 当网络请求是get请求时，追加各种参数拼接到 url 后面
     *
     * @param url    基础url
     * @param params 请求参数
     * @return 完整的URI
     */
    private fun generateUrlForGet(url: String, params: Map<String, String?>?): String {
        val builder = StringBuilder(url)
        // With no params the base URL is used unchanged.
        if (params == null || params.isEmpty()) {
            return builder.toString()
        }
        try {
            val sb = StringBuilder()
            for ((k1, v1) in params) {
                var k: String? = k1
                // Pairs with a null or empty key are dropped entirely, value included.
                if (TextUtils.isEmpty(k)) {
                    continue
                }
                k = if (k == null) null else URLEncoder.encode(k, "UTF-8")
                var v: String? = v1
                v = if (v == null) null else URLEncoder.encode(v, "UTF-8")
                // A null value is written as empty, so b=null yields "&b=".
                if (TextUtils.isEmpty(v)) {
                    v = ""
                }
                sb.append("&").append(k).append("=").append(v)
            }
            var encodeUrl = sb.toString()
            if (!TextUtils.isEmpty(encodeUrl)) {
                if (!url.contains("?")) {
                    encodeUrl = encodeUrl.replaceFirst("&".toRegex(), "?")
                }
                // The query is appended only after the whole loop succeeds, so an exception leaves
                // the plain URL rather than a partial query.
                builder.append(encodeUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return builder.toString()
    }

    override fun createRequest(): Request {
        return mRequest
    }
}
