/*
 * Defines starting a game by package name with an optional error callback, plus package and
 * version-code queries.
 */
package com.vivo.minigamecenter.api

import android.content.Context

interface IMiniGameApi {

    fun startGame(
        context: Context,
        pkgName: String,
        sourceType: String,
        callback: ((errorCode: Int, errorMsg: String?) -> Unit)?
    )

    fun getPkgVersionCode(): Long

    fun getAppPkgName(): String

}
