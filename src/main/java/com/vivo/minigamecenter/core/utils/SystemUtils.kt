package com.vivo.minigamecenter.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

object SystemUtils {

    @JvmStatic
    fun isVivoPhone(): Boolean {
        return Build.MANUFACTURER.lowercase().contains("vivo")
    }

    /**
     * The device IMEI, or null where the system refuses it.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    fun getImei(context: Context): String? {
        return try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.imei
        } catch (e: SecurityException) {
            null
        }
    }

    /**
     * The UFS storage id, which only vivo's system exposes (as a system property); empty elsewhere.
     */
    @JvmStatic
    fun getUfsid(): String? {
        return try {
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java, String::class.java)
                .invoke(null, "persist.sys.vivo.ufsid", "") as String?
        } catch (e: Exception) {
            ""
        }
    }
}
