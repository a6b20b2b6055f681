/*
 * Reads device identifiers for requests. IMEI and ufsid are read only when READ_PHONE_STATE is
 * granted. AAID, OAID and VAID come from IdentifierManager and are "" when it is unsupported or
 * returns nothing. fakeIMEI builds a random 15-digit number with a Luhn check digit.
 */
package com.vivo.minigamecenter.core.utils

import android.Manifest
import android.os.Build
import android.text.TextUtils
import com.vivo.identifier.IdentifierManager
import com.vivo.minigamecenter.core.base.BaseApplication
import com.vivo.minigamecenter.core.utils.permission.PermissionManager
import java.util.Random

object DeviceUtils {
    private const val DEFAULT_IMEI = "123456789012345"

    private fun getCompatImei(imei: String?): String? {
        // On API levels above 28 the fixed default is turned into "", whether it came from a
        // missing permission or from SystemUtils.
        return if (Build.VERSION.SDK_INT > 28 && DEFAULT_IMEI == imei) "" else imei
    }

    val imei: String?
        /**
         * IMEI
         */
        get() {
            // Without READ_PHONE_STATE the fixed default stays, and getCompatImei then decides
            // between it and "".
            var imei: String? = DEFAULT_IMEI
            if (PermissionManager.isPermissionGranted(
                    BaseApplication.instance!!,
                    Manifest.permission.READ_PHONE_STATE
                )
            ) {
                imei = SystemUtils.getImei(BaseApplication.instance!!)
            }
            return getCompatImei(imei)
        }

    val ufsid: String?
        /**
         * ufsid
         */
        get() {
            var ufsid: String? = ""
            if (PermissionManager.isPermissionGranted(
                    BaseApplication.instance!!,
                    Manifest.permission.READ_PHONE_STATE
                )
            ) {
                ufsid = SystemUtils.getUfsid()
            }
            return ufsid
        }

    /**
     * AAID
     */
    val aaid: String
        get() {
            // Unsupported devices get "" before any identifier call; a null or empty result is
            // also mapped to "".
            if (!IdentifierManager.isSupported(BaseApplication.instance)) {
                return ""
            }
            val aaid = IdentifierManager.getAAID(BaseApplication.instance)
            return if (TextUtils.isEmpty(aaid)) "" else aaid
        }

    /**
     * 生成一个随机的假IMEI
     */
    val fakeIMEI: String
        get() {
            // Each half falls in 1000000..9999999, so both have exactly seven digits and the
            // joined number has 14.
            val front = Random().nextInt(9000000) + 1000000
            val end = Random().nextInt(9000000) + 1000000
            val imei = "$front$end"
            val arr = imei.toCharArray()
            var a = 0
            var b = 0
            // Luhn check digit
            for (i in arr.indices) {
                val temp = arr[i].toString() + ""
                val tempInt = temp.toInt()
                // Even positions are added as they are, while odd positions are doubled and their
                // digits summed. Example: front 1000000 and end 2000000 give 10000002000000; a is
                // 1, the 2 at position 7 doubles to 4, so the sum is 5 and the check digit is 10 -
                // 5 = 5, giving 100000020000005.
                if (i % 2 == 0) {
                    a += tempInt
                } else {
                    val result = tempInt * 2
                    b += result % 10 + result / 10
                }
            }
            val checker = (a + b) % 10
            val endNum = if (checker == 0) 0 else 10 - checker
            return imei + endNum
        }

    val oaid: String
        get() {
            if (!IdentifierManager.isSupported(BaseApplication.instance)) {
                return ""
            }
            val oaid = IdentifierManager.getOAID(BaseApplication.instance)
            return if (TextUtils.isEmpty(oaid)) "" else oaid
        }

    /**
     * VAID
     */
    val vaid: String
        get() {
            if (!IdentifierManager.isSupported(BaseApplication.instance)) {
                return ""
            }
            val vaid = IdentifierManager.getVAID(BaseApplication.instance)
            return if (TextUtils.isEmpty(vaid)) "" else vaid
        }
}
