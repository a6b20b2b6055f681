package com.vivo.minigamecenter.core.utils

import android.content.Context

object BBKAccountManager {

    var openid = ""

    /**
     * Ignores the context and always returns this same object.
     */
    fun getInstance(context: Context?): BBKAccountManager {
        return this
    }

    fun getvivoToken(): String {
        return ""
    }
}
