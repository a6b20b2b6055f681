package com.zenvora.nmhj.app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.zenvora.nmhj.commonfunction.notification.CountdownHelper

object TimeUtil {
    /** Now as "yyyy-MM-dd HH:mm:ss". */
    fun currentTimeText(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

    /** Seconds (two decimals) between two millisecond timestamps given as text; "0" if either is not a number. */
    fun durationBetween(start: String, end: String): String = CountdownHelper.getIntervalSeconds(start, end)
}
