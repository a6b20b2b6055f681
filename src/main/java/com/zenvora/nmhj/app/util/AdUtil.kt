package com.zenvora.nmhj.app.util

import android.content.Context
import android.content.pm.PackageManager
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.utils.AdConfigManager
import kotlin.random.Random

/** The reward side of the app's ads: the ad places' config loaded once, and the money a reward video adds. */
object AdUtil {
    private var initialized = false

    fun isInitialized(context: Context): Boolean = initialized

    /** Loads the ad places' config. */
    fun init(context: Context) {
        AdConfigManager.getInstance().initAdConfig(context)
        initialized = true
    }

    /** A reward video's red packet: 0.01 to 0.30 yuan, to the cent. */
    fun randomRewardMoney(): Double = Random.nextInt(1, 31) / 100.0

    fun isAlipayInstalled(): Boolean = try {
        YoYoApplication.instance.packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
