package com.vivo.minigamecenter.core.utils.permission.setting

import android.content.Intent

import com.vivo.minigamecenter.core.utils.permission.source.Source

class VivoSetting : AbsSetting() {

    /**
     * The vivo permission manager's page for this package, where one resolves; otherwise the
     * system app-details screen.
     */
    override fun permissionApi(source: Source): Intent? {
        val intent = Intent()
        intent.putExtra("packagename", source.getPackageName())
        intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
        return if (!source.hasActivity(intent)) defaultApi(source) else intent
    }
}
