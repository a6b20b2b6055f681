/*
 * Describes a banner exposure as a key item with a fixed event id and banner_id and b_position
 * parameters.
 */
package com.vivo.minigamecenter.top.exposure

import android.os.SystemClock
import android.text.TextUtils

import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem

class KeyBanner(var bannerId: String, var bannerPos: Int) : BaseModuleItem {
    override fun getEventID(): String {
        return "001|003|02|172"
    }

    override fun allowNullExposure(): Boolean {
        return true
    }

    override fun equals(other: Any?): Boolean {
        return false
    }

    override fun hashCode(): Int {
        var result = 0
        // An empty bannerId adds nothing, so the sum then starts from bannerPos.
        if (!TextUtils.isEmpty(bannerId)) {
            result += bannerId.hashCode()
        }
        result += bannerPos
        result += SystemClock.elapsedRealtime().toInt()
        return result
    }

    override fun toParams(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("banner_id", bannerId)
            // The Int position is sent as its decimal string, so 3 becomes "3".
            put("b_position", bannerPos.toString())
        }
    }
}
