/*
 * Manufacturer-specific setting that uses the standard app details screen on API 23 and above.
 * Before that it opens the vendor permission manager when that activity resolves.
 */
package com.vivo.minigamecenter.core.utils.permission.setting

import android.content.ComponentName
import android.content.Intent
import android.os.Build

import com.vivo.minigamecenter.core.utils.permission.source.Source

class HuaweiSetting : AbsSetting() {

    override fun permissionApi(source: Source): Intent? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return defaultApi(source)
        }
        val intent = Intent()
        intent.component = ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity")
        return if (!source.hasActivity(intent)) defaultApi(source) else intent
    }

    /**
     * Shortcut settings go to the same screen as permissions.
     */
    override fun shortcutApi(source: Source): Intent? {
        return permissionApi(source)
    }
}
