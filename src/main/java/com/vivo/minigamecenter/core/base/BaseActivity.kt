/*
 * A shared base for the app's activities, in which getTAG defaults to the runtime subclass's
 * simple name. Each subclass therefore gets its own log tag without overriding it.
 */
package com.vivo.minigamecenter.core.base

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat

open class BaseActivity : AppCompatActivity() {

    open fun getTAG(): String? {
        return javaClass.simpleName
    }

    /**
     * A white status bar with dark icons.
     */
    fun setStatusBarDefault() {
        window.statusBarColor = Color.WHITE
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }
}
