package com.vivo.minigamecenter.core.utils

import android.content.Context
import com.zenvora.nmhj.app.util.UserSession

object BBKAccountManager {

    /** The signed-in user's id: the host app's login, empty before one. */
    val openid: String get() = UserSession.uid

    /**
     * Ignores the context and always returns this same object.
     */
    fun getInstance(context: Context?): BBKAccountManager {
        return this
    }

    fun getvivoToken(): String {
        return UserSession.token
    }
}
