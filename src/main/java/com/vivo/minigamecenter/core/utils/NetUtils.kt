/*
 * Checks connectivity through the application instance, and reports false before
 * BaseApplication.instance is set or when there is no active network.
 */
package com.vivo.minigamecenter.core.utils

import android.content.Context
import android.net.ConnectivityManager
import com.vivo.minigamecenter.core.base.BaseApplication

object NetUtils {

    /**
     * True when the system reports a connected network.
     */
    @JvmStatic
    fun isNetWorkAvaliable(): Boolean {
        val manager = BaseApplication.instance?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
