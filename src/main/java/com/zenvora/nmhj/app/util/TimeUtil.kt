package com.zenvora.nmhj.app.util

import android.os.SystemClock
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.zenvora.nmhj.commonfunction.notification.CountdownHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object TimeUtil {
    private const val CLICK_INTERVAL = 500L
    private var lastClick = 0L

    /** False for a click within [interval] ms (500 by default) of the last one let through. */
    @JvmOverloads
    fun canClick(interval: Long = CLICK_INTERVAL): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick in 0 until interval) return false
        lastClick = now
        return true
    }

    /** Counts down on the main thread: onTick(seconds left) each second from [seconds], then onFinish. */
    fun startCountDown(seconds: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: CoroutineScope = MainScope()): Job = scope.launch {
        for (left in seconds downTo 1) {
            onTick(left)
            delay(1000)
        }
        onFinish()
    }

    /** Today as "yyyy-MM-dd". */
    fun currentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    fun currentTimeText(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

    /** Seconds (two decimals) between two millisecond timestamps given as text; "0" if either is not a number. */
    fun durationBetween(start: String, end: String): String = CountdownHelper.getIntervalSeconds(start, end)
}
