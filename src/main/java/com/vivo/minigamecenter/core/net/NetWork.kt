/*
 * Starts request building: each url call returns a fresh NetRequestBuilder for that address, and
 * ICallBack defines the success, failure and completion hooks that a request reports to.
 */
package com.vivo.minigamecenter.core.net

import com.vivo.minigamecenter.core.net.builder.NetRequestBuilder

object NetWork {
    public fun url(url: String): NetRequestBuilder {
        return NetRequestBuilder(url)
    }

    public interface ICallBack<E> {
        /**
         * 请求成功后的回调
         */
        fun onRequestFinish(entity: E)

        /**
         * 请求失败后的回调
         */
        fun onRequestFail(code: Int, error: String?)

        /**
         * 请求完成后回调,不做判断，请求完成无论成功或失败都会走到这里
         */
        fun onRequestComplete()
    }
}
