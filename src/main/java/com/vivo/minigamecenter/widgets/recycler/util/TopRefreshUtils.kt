/*
 * Limits top refreshes to one per 24 hours. isNeedRefresh compares now with the time
 * saveRequestTime last recorded. That time starts at 0, so the first check passes.
 */
package com.vivo.minigamecenter.widgets.recycler.util

/**
 * 列表的刷新工具
 */
object TopRefreshUtils {
    private const val MIN_TIME = (24 * 60 * 60 * 1000 // 24H
            ).toLong()
    private var sLastRequestTime: Long = 0

    /**
     * 两次 top刷新之间小于 24h，返回 false
     */
    fun isNeedRefresh(): Boolean {
        return System.currentTimeMillis() - sLastRequestTime >= MIN_TIME
    }

    /**
     * 记录请求时间
     */
    fun saveRequestTime() {
        sLastRequestTime = System.currentTimeMillis()
    }
}
