package com.zenvora.nmhj.app.util

import android.content.Context
import com.vallaria.yoyoplat.util.SystemUtil

/** Device flags the risk checks send: a SIM card present, USB debugging on. */
object DeviceCheckUtil {
    fun hasSimCard(context: Context): Boolean = SystemUtil.hasSimCard(context)

    fun isAdbEnabled(context: Context): Boolean = SystemUtil.isAdbEnable(context)
}
