/*
 * Single-method contract that supplies the OkHttp Request for a network call.
 */
package com.vivo.minigamecenter.core.net.adapter

import okhttp3.Request

interface IRequestCreator {
    /**
     * 生成网络请求体
     *
     * @return 返回网络请求体
     */
    public fun createRequest(): Request
}
