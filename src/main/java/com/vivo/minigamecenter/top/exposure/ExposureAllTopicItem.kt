/*
 * Wraps a topic id as an exposure item whose JSON form holds it under topic_id.
 */
package com.vivo.minigamecenter.top.exposure

import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem

import org.json.JSONObject

class ExposureAllTopicItem(var topicId: String) : BaseExposureItem {
    override fun toJson(): JSONObject? {
        try {
            return JSONObject().apply {
                put("topic_id", topicId)
            }
        } catch (e: Exception) {
            // If building the JSON throws, the trace is printed and null is returned.
            e.printStackTrace()
        }
        return null
    }
}
