/*
 * Builds the exposure JSON for one game in a topic, storing gamePos under order and isHot under
 * is_hot.
 */
package com.vivo.minigamecenter.top.exposure

import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem

import org.json.JSONObject

class ExposureTopicItem(var gamePkg: String, var gamePos: String, var isHot: String) : BaseExposureItem {

    override fun toJson(): JSONObject? {
        try {
            return JSONObject().apply {
                put("package", gamePkg)
                put("order", gamePos)
                put("is_hot", isHot)
            }
        } catch (e: Exception) {
            // Any exception yields null rather than partial JSON.
            e.printStackTrace()
        }
        return null
    }
}
