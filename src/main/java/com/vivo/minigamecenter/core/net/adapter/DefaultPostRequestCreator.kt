/*
 * Builds a form-encoded OkHttp POST once, at construction. Caller params are copied into an
 * insertion-ordered map and base params are appended. The URL and params then pass through
 * SecurityCipherManager, and createRequest() returns that same prebuilt Request on every call.
 */
package com.vivo.minigamecenter.core.net.adapter

import android.content.Context

import com.vivo.minigamecenter.core.base.BaseApplication
import com.vivo.minigamecenter.core.net.utils.RequestBaseParams
import com.vivo.minigamecenter.core.net.utils.SecurityCipherManager

import okhttp3.FormBody
import okhttp3.Request

class DefaultPostRequestCreator : IRequestCreator {
    private val mContext: Context
    private val mRequest: Request

    constructor(url: String, params: Map<String, String?>) {
        // appendBaseParams receives this copy rather than the caller's map.
        val paramsDel: MutableMap<String, String?> = LinkedHashMap()
        paramsDel.putAll(params)
        mContext = BaseApplication.instance!!
        mRequest = createRequest(url, RequestBaseParams.appendBaseParams(paramsDel))
    }

    private fun createRequest(url: String, params: Map<String, String?>): Request {
        val urlLink = SecurityCipherManager.encodeUrl(url)
        val paramsEncoded = SecurityCipherManager.encryptPostParams(params)
        val builder = FormBody.Builder()
        for ((key, value) in paramsEncoded) {
            // A null value is sent as an empty field rather than dropped.
            builder.addEncoded(key, value ?: "")
        }
        return Request.Builder().url(urlLink).post(builder.build()).build()
    }

    override fun createRequest(): Request {
        return mRequest
    }
}
