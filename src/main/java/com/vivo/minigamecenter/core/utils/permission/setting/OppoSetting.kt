/*
 * Manufacturer-specific setting that points permission and shortcut requests at vendor activities.
 * Each one is used only when hasActivity finds it; otherwise the app details screen opens.
 */
package com.vivo.minigamecenter.core.utils.permission.setting

import android.content.ComponentName
import android.content.Intent

import com.vivo.minigamecenter.core.utils.permission.source.Source

class OppoSetting : AbsSetting() {

    override fun permissionApi(source: Source): Intent? {
        val intent = Intent()
        intent.putExtra("packageName", source.getPackageName())
        intent.component = ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity")
        return if (!source.hasActivity(intent)) defaultApi(source) else intent
    }

    /**
     * Unlike permissionApi, no package name is attached; only the launcher's shortcut screen is
     * opened.
     */
    override fun shortcutApi(source: Source): Intent? {
        val intent = Intent()
        intent.setClassName("com.oppo.launcher", "com.oppo.launcher.shortcut.ShortcutSettingsActivity")
        return if (!source.hasActivity(intent)) defaultApi(source) else intent
    }
}
