/*
 * OkHttp interceptor that sends a request again while the response is missing or outside 200..299,
 * up to mMaxRetry extra times.
 */
package com.vivo.minigamecenter.core.net.builder

import okhttp3.Interceptor
import okhttp3.Response

class RetryIntercepter(var mMaxRetry: Int) : Interceptor {
    // 判断是否需要重试
    override fun intercept(chain: Interceptor.Chain): Response? {
        var response: Response? = null
        val request = chain.request()
        response = chain.proceed(request)
        var retryNum = 0

        // 请求失败时重试，最多mMaxRetry次
        while ((null == response || !response.isSuccessful) && retryNum < mMaxRetry) {
            retryNum++
            response?.close()
            response = chain.proceed(request)
        }
        return response
    }
}
