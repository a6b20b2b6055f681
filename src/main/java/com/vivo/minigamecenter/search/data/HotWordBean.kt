/*
 * Holds one hot search word and its mark flag. Two beans are equal only when both fields match,
 * and the bean serializes to JSON under hot_word and is_mark.
 */
package com.vivo.minigamecenter.search.data

import com.vivo.minigamecenter.core.utils.NotProguard

import util.log.StaticFlagHolder

import org.json.JSONException
import org.json.JSONObject

@NotProguard
class HotWordBean {

    companion object {
        private const val TAG = "HotWordBean"
    }

    var hotWord: String? = null
    var hotFlag = 0

    override fun equals(other: Any?): Boolean {
        if (other is HotWordBean) {
            return this.hotWord == other.hotWord && this.hotFlag == other.hotFlag
        }
        return false
    }

    fun getJSONObject(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("hot_word", hotWord)
            jsonObject.put("is_mark", hotFlag)
        } catch (e: JSONException) {
            // A failed put is logged, and the partly filled object is still returned.
            StaticFlagHolder.log(TAG, "JSONException: " + e.message)
        }
        return jsonObject
    }

    override fun hashCode(): Int {
        var result = 0
        // The hash uses only the word when one is set, and the flag otherwise. Equal beans still
        // hash alike, because equality needs both fields to match.
        result = if (hotWord != null) {
            result + hotWord.hashCode()
        } else {
            result + hotFlag.hashCode()
        }
        return result
    }

    override fun toString(): String {
        return "HotWordBean{hotWord='$hotWord', hotFlag=$hotFlag}"
    }
}
