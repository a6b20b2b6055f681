/*
 * Flags repeated clicks by comparing the current wall-clock time with the previous call. One
 * timestamp is shared by all callers, and every call records its own time.
 */
package com.vivo.minigamecenter.widgets.recycler.util

/**
 * 防止快速重复点击
 */
object ProhibitFastClickUtils {
    private const val MIN_TIME = 500L
    private var sLastClickTime: Long = 0L

    /**
     * 两次点击之间不超过500ms返回true，反之返回false
     */
    fun isFastClick(): Boolean {
        var isFastClick = false
        val currTime = System.currentTimeMillis()
        if (currTime - sLastClickTime <= MIN_TIME) {
            isFastClick = true
        }
        sLastClickTime = currTime
        return isFastClick
    }
}
