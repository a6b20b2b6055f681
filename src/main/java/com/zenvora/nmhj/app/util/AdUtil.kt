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

    /** The cash (yuan) a right answer earns: 0.05 until the user has 1 yuan, then 0.01. */
    fun getCashRate(): Double = if (SpHelper.getDouble("userHaveCashNum") < 1.0) 0.05 else 0.01

    /** The steps (yuan) cash can be withdrawn at. */
    private val withdrawSteps = listOf(0.3, 1.0, 5.0, 20.0)

    /** The largest step [cash] reaches; 0 below the first. */
    fun withdrawableAmount(cash: Double): Double = withdrawSteps.lastOrNull { cash >= it } ?: 0.0

    /** The next step above [cash]; 0 past the last. */
    fun nextWithdrawAmount(cash: Double): Double = withdrawSteps.firstOrNull { cash < it } ?: 0.0

    fun isAlipayInstalled(): Boolean = try {
        YoYoApplication.instance.packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
