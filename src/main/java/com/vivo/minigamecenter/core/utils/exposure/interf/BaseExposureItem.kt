/*
 * Contract for one exposed entry that turns itself into JSON, or null.
 */
package com.vivo.minigamecenter.core.utils.exposure.interf

import org.json.JSONObject

/**
 * @desc 游戏曝光参数Item
 */
interface BaseExposureItem {
    fun toJson(): JSONObject?
}
