/*
 * Exposure item keyed by the search word. Results with the same non-empty word count as one
 * exposure, and the word is sent as the sourword parameter.
 */
package com.vivo.minigamecenter.search.exposure

import android.text.TextUtils

import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem

import java.util.HashMap

class KeySearchResult(var searchWord: String) : BaseModuleItem {

    override fun equals(other: Any?): Boolean {
        if (other is KeySearchResult) {
            // An empty word never equals anything, not even another empty word, so empty searches
            // are never merged as duplicates.
            if (TextUtils.isEmpty(other.searchWord)) {
                return false
            }
            return other.searchWord == searchWord
        }
        return false
    }

    override fun hashCode(): Int {
        var result = 0
        // Every empty word hashes to 0.
        result = if (!TextUtils.isEmpty(searchWord)) {
            result + searchWord.hashCode()
        } else {
            result
        }
        return result
    }

    override fun toParams(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("sourword", searchWord)
        }
    }

    override fun allowNullExposure(): Boolean = false
    override fun getEventID(): String {
        return "005|001|02|172"
    }
}
