/*
 * Holds the Intent-editing block that navigation applies just before it starts the Activity.
 */
package com.vivo.minigamecenter.routerapi.solution

import android.content.Intent

/**
 * 设置Intent的适配器
 */
class Adapter {
    /**
     * 拦截器
     */
    internal var interceptor: (Intent) -> Unit = {}

    /**
     * 拦截，拦截的内容保存到变量里
     */
    fun intercept(block: (Intent) -> Unit) {
        // Replaces any earlier block instead of chaining them, so only the last block is applied.
        interceptor = block
    }
}
