/*
 * Finds out, once, whether the hybrid platform is installed and reads the mini-game package
 * version code, and starts a view intent that opens a mini game through a vminigame URI aimed at
 * this app's own package. Each public getter calls initHybridPlatformInfo first, so the cached
 * fields fill on first read. After a successful run, sHasInited stays true and later reads only
 * return the cache. The platform version code and both version names are always left null.
 */
package com.vivo.minigamecenter.core.utils

import android.content.Intent
import android.net.Uri
import com.vivo.minigamecenter.api.MiniGameApiFactory
import com.vivo.minigamecenter.core.base.BaseApplication
import com.vivo.minigamecenter.hybrid.sdk.Hybrid
import util.log.StaticFlagHolder

object HybridUtil {
    const val TYPE_FROM_CLIPBOARD = 4
    const val TYPE_FROM_DEEP_LINK = 5
    private const val TAG = "HybridUtil"
    private const val NULL = "null"
    private const val HYBRID_MODE = "mode"
    private const val HYBRID_PKG = "packageName"
    private const val HYBRID_PATH = "path"
    private const val HYBRID_TYPE = "type"
    private const val START_HYBRID_APP = "startHybridApp"
    private const val MODE_DEFAULT = 1
    const val HYBRID_CLIP_KEY = "vminigame://app/"
    val COMMON_HYBRID_PATH =
        HYBRID_CLIP_KEY + "%s?__SRC__={\"packageName\":\"${BaseApplication.getInstance()?.packageName}\",\"type\":%s}"

    //是否已经初始化过
    private var sHasInited = false

    //当前版本是否安装
    private  var sIsHybridPlatformInstalled: Boolean = false

    // 平台版本号
    private var sPlatformVersionCode: Int? = null
    private var sPlatformVersionName: String? = null

    // 小游戏版本号
    private var sPkgVersionCode: Long? = null
    private var sPkgVersionName: String? = null

    /**
     * initHybridPlatformInfo 方法初始化相关参数
     */
    private fun initHybridPlatformInfo() {
        // Fast path outside the lock. The check is repeated inside so that two threads racing here
        // run the lookup only once.
        if (sHasInited) {
            return
        }
        synchronized(sLock) {
            if (!sHasInited) {
                try {
                    sIsHybridPlatformInstalled = Hybrid.isHybridPlatformInstalled(BaseApplication.getInstance())
                    // Leaves sHasInited false when the platform is absent, so every later getter
                    // call repeats the install check.
                    if(!sIsHybridPlatformInstalled) return
                    sPlatformVersionCode = null
                    sPlatformVersionName = null
                    val apiService = MiniGameApiFactory.createApiService()
                    sPkgVersionCode = apiService.getPkgVersionCode()
                    sPkgVersionName = null
                    sHasInited = true
                } catch (e: Exception) {
                    // On failure sHasInited stays false, so the next getter call retries the whole
                    // lookup.
                    StaticFlagHolder.d(TAG, "initHybridPlatformInfo failed", e)
                }
            }
        }
    }

    val pkgVersionCode: Long?
        /**
         * 返回小游戏版本号
         */
        get() {
            initHybridPlatformInfo()
            return sPkgVersionCode
        }
    val pkgVersionName: String?
        /**
         * 返回小游戏版本名
         */
        get() {
            initHybridPlatformInfo()
            return sPkgVersionName
        }
    val platformVersionCode: Int?
        /**
         * getPlatformVersionCode 方法返回平台版本号
         */
        get() {
            initHybridPlatformInfo()
            return sPlatformVersionCode
        }
    val platformVersionName: String?
        /**
         * 返回平台版本名
         */
        get() {
            initHybridPlatformInfo()
            return sPlatformVersionName
        }
    val isPlatformInstalled: Boolean
        /**
         * 初始化平台信息，始终返回 true
         */
        get(){
            initHybridPlatformInfo()
            return true
        }

    private val sLock = ByteArray(0)

    /**
     * 跳转到小游戏
     *
     * @param packageName 小游戏包名
     * @param type        小游戏来源
     * @param callback    回调函数
     */
    fun launchCommonMiniApp(packageName: String, type: String, callback: Hybrid.Callback) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // The type string is inserted as-is into the JSON part of the URI.
        intent.data =
            Uri.parse(String.format(COMMON_HYBRID_PATH, packageName, type))
        intent.setPackage(BaseApplication.getInstance()?.packageName)
        // Needed because the activity is started from the application context rather than from an
        // Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // If there is no application instance, nothing is started and no error is raised.
        BaseApplication.getInstance()?.startActivity(intent)
    }
}
