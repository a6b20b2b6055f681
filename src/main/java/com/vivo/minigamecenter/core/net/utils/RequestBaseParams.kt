/*
 * Builds the common parameters sent with network requests. appendBaseParams fills a map with
 * device identifiers, OS level, screen metrics, caller package, the app id from manifest meta-data
 * and optional hybrid platform versions. It reads DeviceUtils, AppUtils, SystemUtils and
 * HybridUtil on each call, so every call picks up current values, and the elapsed-time entry
 * differs each time. getVivoAppId is its only helper.
 */
package com.vivo.minigamecenter.core.net.utils

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import com.vivo.minigamecenter.api.MiniGameApiFactory
import com.vivo.minigamecenter.core.base.BaseApplication
import com.vivo.minigamecenter.core.utils.AppUtils
import com.vivo.minigamecenter.core.utils.DeviceUtils
import com.vivo.minigamecenter.core.utils.HybridUtil
import com.vivo.minigamecenter.core.utils.SystemUtils

object RequestBaseParams {

    private const val KEY_APP_ID = "appId"
    private const val METADATA_VIVO_APP_ID = "com.vivo.minigame.APP_ID"

    const val PARAM_PIXEL = "pixel"
    const val PARAM_OAID = "oaid"
    const val PARAM_VAID = "vaid"
    const val PARAM_AAID = "aaid"
    const val PARAM_ELAPSED_TIME = "elapsedtime"
    const val PARAM_AV = "av"
    const val PARAM_ADRVERNAME = "adrVerName"
    const val PARAM_PICTYPE = "picType"
    const val PARAM_SCREEN_SIZE = "screenSize"
    const val PARAM_APP_PKGNAME = "appPkgName" //调用方包名
    const val PARAM_SYS_ACCOUNT = "sysAccount"
    const val PARAM_MODEL = "model"
    const val PARAM_IMEI = "imei"
    const val PARAM_HYBRID_PKG_VER = "hybridPkgVer"
    const val PARAM_HYBRID_PKG_VERNAME = "hybridPkgVerName"
    const val PARAM_HYBRID_PLATFORM_VER = "platformVersion"
    const val PARAM_HYBRID_PLATFORM_VERNAME = "platformVersionName"

    private const val PIC_TYPE_WEBP = "webp"
    private const val SPLIT_FLAG = "_"

    /**
     * Returns "" when there is no application instance, the package lookup throws
     * NameNotFoundException, or the meta-data key is absent. Otherwise it returns the meta value's
     * toString, so a numeric meta-data value becomes its decimal text.
     */
    private fun getVivoAppId(): String {
        var metaValue = ""
        val context = BaseApplication.instance
        var info: ApplicationInfo?
        val pm: PackageManager = context?.getPackageManager() ?: return metaValue
        info = try {
            pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
        if (info != null) {
            val metaObject = info.metaData?.get(METADATA_VIVO_APP_ID)
            if (metaObject != null) {
                metaValue = metaObject.toString()
            }
        }
        return metaValue
    }

    fun appendBaseParams(params: MutableMap<String, String?>?): MutableMap<String, String?> {
        // A non-null map is filled in place and returned, and keys set below overwrite any value
        // the caller had under the same name.
        val map: MutableMap<String, String?> = params ?: HashMap()
        map[PARAM_OAID] = DeviceUtils.oaid
        map[PARAM_VAID] = DeviceUtils.vaid
        map[PARAM_AAID] = DeviceUtils.aaid
        map[PARAM_ELAPSED_TIME] = SystemClock.elapsedRealtime().toString()
        map[PARAM_AV] = Build.VERSION.SDK_INT.toString()
        map[PARAM_ADRVERNAME] = Build.VERSION.RELEASE
        map[PARAM_APP_PKGNAME] = MiniGameApiFactory.createApiService().getAppPkgName()
        map[KEY_APP_ID] = getVivoAppId()
        map[PARAM_PIXEL] = AppUtils.getScreenDensity().toString()
        // picType "webp" is only sent on API levels above 17; older devices send no picType.
        if (Build.VERSION.SDK_INT > 17) {
            map[PARAM_PICTYPE] = PIC_TYPE_WEBP
        }
        map[PARAM_SYS_ACCOUNT] = SystemUtils.isVivoPhone().toString()
        val width: Int = AppUtils.getScreenWidth()
        val height: Int = AppUtils.getScreenHeight()
        // Joined as width, underscore, height, with width the shorter side from AppUtils, e.g.
        // 1080 and 2400 give "1080_2400".
        map[PARAM_SCREEN_SIZE] = width.toString() + SPLIT_FLAG + height
        val hybridUtil = HybridUtil
        // Each hybrid version entry is added only when HybridUtil returns a non-null value, so
        // these four keys may be missing from the map.
        hybridUtil.platformVersionCode?.toInt()?.let {
            map[PARAM_HYBRID_PLATFORM_VER] = it.toString()
        }
        hybridUtil.platformVersionName?.let {
            map[PARAM_HYBRID_PLATFORM_VERNAME] = it
        }
        hybridUtil.pkgVersionCode?.toLong()?.let {
            map[PARAM_HYBRID_PKG_VER] = it.toString()
        }
        hybridUtil.pkgVersionName?.let {
            map[PARAM_HYBRID_PKG_VERNAME] = it
        }
        return map
    }
}
