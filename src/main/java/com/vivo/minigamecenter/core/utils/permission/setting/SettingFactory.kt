/*
 * Picks an AbsSetting subclass by substring match on the lowercased device manufacturer. The first
 * matching branch wins, and unknown makers get DefaultSetting.
 */
package com.vivo.minigamecenter.core.utils.permission.setting

import android.os.Build

object SettingFactory {

    fun create(): AbsSetting {
        val manufacturer = Build.MANUFACTURER.lowercase()
        return when {
            manufacturer.contains("vivo") -> VivoSetting()
            manufacturer.contains("oppo") -> OppoSetting()
            manufacturer.contains("huawei") -> HuaweiSetting()
            manufacturer.contains("xiaomi") -> XiaomiSetting()
            else -> DefaultSetting()
        }
    }
}
