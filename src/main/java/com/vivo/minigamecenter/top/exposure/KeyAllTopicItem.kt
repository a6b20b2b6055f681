/*
 * Describes an all-topic module as a key item with a fixed event id and a module_id parameter,
 * compared and hashed by moduleId alone.
 */
package com.vivo.minigamecenter.top.exposure

import android.text.TextUtils

import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem

class KeyAllTopicItem(var moduleId: String) : BaseModuleItem {
    override fun getEventID(): String {
        return "008|002|02|172"
    }

    override fun allowNullExposure(): Boolean {
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (other !is KeyAllTopicItem) {
            return false
        }
        // An empty moduleId on the other item makes the result false, so such items never match.
        return if (TextUtils.isEmpty(other.moduleId)) {
            false
        } else other.moduleId == moduleId
    }

    /**
     * The hash is moduleId's hash, or 0 when it is empty; items that are equal share a moduleId,
     * so they share a hash.
     */
    override fun hashCode(): Int {
        var result = 0
        if (!TextUtils.isEmpty(moduleId)) {
            result += moduleId.hashCode()
        }
        return result
    }

    override fun toParams(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("module_id", moduleId)
        }
    }
}
