/*
 * Manufacturer-specific setting that chooses a vendor permission editor based on a system UI
 * version property, which it reads by running getprop. The editor intent is used only when the
 * property is empty or contains 7 or 8 and the intent resolves; otherwise the app details screen
 * opens.
 */
package com.vivo.minigamecenter.core.utils.permission.setting

import android.content.Intent
import android.text.TextUtils

import com.vivo.minigamecenter.core.utils.permission.source.Source

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class XiaomiSetting : AbsSetting() {

    companion object {

        private const val MIUI_VERSION_NAME = "ro.miui.ui.version.name"
    }

    // Reads a system property through the getprop command
    private fun getSystemProperty(propName: String): String {
        val line: String
        var input: BufferedReader? = null
        var p: Process? = null
        try {
            // getprop prints the property value on one line; an IOException from starting the
            // process or reading yields an empty string.
            p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(InputStreamReader(p.inputStream), 1024)
            line = input.readLine()
        } catch (ex: IOException) {
            return ""
        } finally {
            // The reader is closed and the process destroyed on every path, including the early
            // return.
            try {
                input?.close()
            } catch (e: IOException) {
            }
            p?.destroy()
        }
        return line
    }

    override fun permissionApi(source: Source): Intent? {
        val property = getSystemProperty(MIUI_VERSION_NAME)
        if (TextUtils.isEmpty(property)
            || property.contains("7")
            || property.contains("8")) {
            val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            intent.putExtra("extra_pkgname", source.getPackageName())
            if (source.hasActivity(intent)) {
                return intent
            }
        }
        return defaultApi(source)
    }

    override fun shortcutApi(source: Source): Intent? {
        return permissionApi(source)
    }
}
