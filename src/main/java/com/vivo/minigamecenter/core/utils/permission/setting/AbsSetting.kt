/*
 * Base for opening the system screen where a user manages this app's permissions or shortcuts.
 * Subclasses override permissionApi or shortcutApi to return a device-specific intent, and a null
 * result falls back to the standard app details screen.
 */
package com.vivo.minigamecenter.core.utils.permission.setting

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.vivo.minigamecenter.core.utils.permission.source.Source

abstract class AbsSetting {

    protected open fun permissionApi(source: Source): Intent? {
        return null
    }

    protected open fun shortcutApi(source: Source): Intent? {
        return null
    }

    protected fun defaultApi(source: Source): Intent {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", source.getPackageName(), null)
        return intent
    }

    fun toPermissionSetting(source: Source) {
        val intent = permissionApi(source) ?: defaultApi(source)
        // If starting the chosen intent throws, for example because no activity handles it, the
        // app details screen is opened instead.
        try {
            source.startActivity(intent)
        } catch (e: Exception) {
            source.startActivity(defaultApi(source))
        }
    }

    fun toShortcutSetting(source: Source) {
        val intent = shortcutApi(source) ?: defaultApi(source)
        try {
            source.startActivity(intent)
        } catch (e: Exception) {
            source.startActivity(defaultApi(source))
        }
    }
}
