package com.zenvora.nmhj.app.util

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager

/** Device flags the risk checks send: a SIM card present, USB debugging on. */
object DeviceCheckUtil {
    fun hasSimCard(context: Context): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
        val state = tm.simState
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN
    }

    fun isAdbEnabled(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) > 0
}
