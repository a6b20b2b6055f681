/*
 * Stands in for the mini game API by only logging each call: it returns an empty package name and
 * a version code of -1, starts nothing, and never invokes the start callback.
 */
package com.vivo.minigamecenter.api

import android.content.Context
import util.log.StaticFlagHolder

class EmptyMiniGameApiImpl : IMiniGameApi {

    override fun getAppPkgName(): String {
        StaticFlagHolder.log(TAG, "EmptyMiniGameApiImpl.getAppPkgName()")
        return ""
    }

    override fun getPkgVersionCode(): Long {
        StaticFlagHolder.log(TAG, "EmptyMiniGameApiImpl.getPkgVersionCode()")
        return -1
    }

    override fun startGame(
        context: Context,
        pkgName: String,
        sourceType: String,
        callback: ((errorCode: Int, errorMsg: String?) -> Unit)?
    ) {
        StaticFlagHolder.log(TAG, "EmptyMiniGameApiImpl.startGame()")
    }

    companion object {
        private const val TAG = "EmptyMiniGameApiImpl"
    }
}
