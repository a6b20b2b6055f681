/*
 * Builds the exposure JSON for one game from its package, position and gamePs values.
 */
package com.vivo.minigamecenter.top.exposure

import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem

import org.json.JSONObject

class ExposureGameItemWithPs(var gamePkg: String, var gamePos: String, var gamePs: String) : BaseExposureItem {
    override fun toJson(): JSONObject? {
        try {
            return JSONObject().apply {
                put("package", gamePkg)
                put("position", gamePos)
                // A blank gamePs is left out, so the JSON then holds only package and position.
                if (gamePs.isNotBlank()) {
                    put("gameps", gamePs)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
