/*
 * Setting used on unrecognised devices; both screens resolve to the standard application details
 * page.
 */
package com.vivo.minigamecenter.core.utils.permission.setting

import android.content.Intent

import com.vivo.minigamecenter.core.utils.permission.source.Source

class DefaultSetting : AbsSetting() {

    override fun permissionApi(source: Source): Intent? {
        return defaultApi(source)
    }

    override fun shortcutApi(source: Source): Intent? {
        return defaultApi(source)
    }
}
