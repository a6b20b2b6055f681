/*
 * Caches the display's width, height, density and density dpi, read from the application resources
 * when the object first initialises. If that read throws, for example with no application instance
 * yet, the fields stay at -1 and the getters retry the read on their next call. After a successful
 * read, width holds the shorter side.
 */
package com.vivo.minigamecenter.core.utils

import com.vivo.minigamecenter.core.base.BaseApplication
import util.log.StaticFlagHolder

object AppUtils {
    private const val TAG = "AppUtils"

    private var mAppUtils: AppUtils? = null

    private var mScreenWidth = -1
    private var mScreenHeight = -1
    private var mScreenDesnsityDpi = -1
    private var mScreenDensity = -1f

    init {
        initScreenSize()
    }

    private val sLock = ByteArray(0)
    private fun initScreenSize() {
        try {
            val resources = BaseApplication.instance!!.resources
            val displayMetrics = resources.displayMetrics
            mScreenWidth = displayMetrics.widthPixels
            mScreenHeight = displayMetrics.heightPixels
            mScreenDesnsityDpi = displayMetrics.densityDpi
            mScreenDensity = displayMetrics.density
            StaticFlagHolder.info(TAG, "mScreenWidth = $mScreenWidth, mScreenHeight = $mScreenHeight")
            // Forces portrait order: a landscape read of 2400 by 1080 is stored as width 1080 and
            // height 2400.
            if (mScreenWidth > mScreenHeight) {
                // swap width & height
                val width = mScreenWidth
                mScreenWidth = mScreenHeight
                mScreenHeight = width
            }
        } catch (e: Exception) {
            StaticFlagHolder.warn(TAG, "application: getResources failed, e = $e")
        }
    }

    fun getScreenDensity(): Float {
        // -1 is the unread marker, so a failed read is retried here rather than returning -1 for
        // good.
        if (mScreenDensity == -1f) {
            initScreenSize()
        }
        return mScreenDensity
    }

    fun getScreenDensityDpi(): Int {
        if (mScreenDesnsityDpi == -1) {
            initScreenSize()
        }
        return mScreenDesnsityDpi
    }

    fun getScreenHeight(): Int {
        // Width and height are set in the same read, so checking width also shows whether height
        // was read.
        if (mScreenWidth == -1) {
            initScreenSize()
        }
        return mScreenHeight
    }

    fun getScreenWidth(): Int {
        if (mScreenWidth == -1) {
            initScreenSize()
        }
        return mScreenWidth
    }
}
