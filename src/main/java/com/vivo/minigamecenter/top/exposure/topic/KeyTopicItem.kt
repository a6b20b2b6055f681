/*
 * Describes a topic module for exposure reporting, with a fixed event ID and a single topic_id
 * parameter, and compares items by topicId.
 */
package com.vivo.minigamecenter.top.exposure.topic

import android.text.TextUtils
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem

/**
 * 游戏专区
 * @param topicId 专区id
 */
class KeyTopicItem(var topicId: String?) : BaseModuleItem {
    override fun allowNullExposure(): Boolean {
        return false
    }

    override fun getEventID(): String {
        return "007|002|02|172"
    }

    override fun toParams(): HashMap<String, String?> {
        val map = HashMap<String, String?>()
        // topicId is nullable, so the map can hold a null value under topic_id.
        map["topic_id"] = topicId
        return map
    }

    override fun equals(other: Any?): Boolean {
        if (other !is KeyTopicItem) {
            return false
        }
        val other = other
        // A null or empty topicId on the other item never matches.
        if (TextUtils.isEmpty(other.topicId)) {
            return false
        }
        return other.topicId == topicId
    }

    override fun hashCode(): Int {
        var hashCode = 0
        // A null id and an empty id both give a hash of 0.
        if (!TextUtils.isEmpty(topicId)) {
            hashCode += topicId.hashCode()
        }
        return hashCode
    }

}
