package com.zenvora.nmhj.app.util

/** The logged-in user's token and id, as saved at login. */
object UserSession {
    val token: String get() = SpHelper.getString("token", "") ?: ""

    val uid: String get() = SpHelper.getString("uuid", "") ?: ""
}
