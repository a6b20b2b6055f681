/*
 * Builds the JSON for one game exposed inside the my-game module, holding its package name and its
 * position within the module.
 */
package com.vivo.minigamecenter.top.exposure.mygame

import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import org.json.JSONObject

class ExposureMyGameItem(
    var gamePkg: String,
    var gamePos: String
) : BaseExposureItem {
    override fun toJson(): JSONObject? {
        // JSONObject.put can throw JSONException, so any failure is logged and returns null
        // instead of a partly filled object.
        return try {
            val jsonObject = JSONObject()
            jsonObject.put("package", gamePkg)
            //模块内游戏位置
            jsonObject.put("position", gamePos)
            jsonObject
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
