package com.zenvora.nmhj.utils

import android.app.Activity

/** The app's floating window over an activity, which takes over logins while it shows; this build opens none. */
object FloatingWindowManager {
    @JvmStatic
    fun isShowing(activity: Activity) = false
}
