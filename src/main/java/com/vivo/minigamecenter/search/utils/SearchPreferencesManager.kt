/*
 * Caches the search page's history words, hot games and hot words in PreferencesCache as JSON
 * strings, one key per list. Each getter reads the string under its key and has Gson turn it back
 * into a typed list. Each saver serialises a list with the same Gson instance and writes it under
 * the matching key, so a list read back has the shape it was saved with.
 */
package com.vivo.minigamecenter.search.utils

import com.google.gson.reflect.TypeToken
import com.vivo.minigamecenter.core.base.BaseApplication
import com.vivo.minigamecenter.core.utils.BasePreferencesManager
import com.vivo.minigamecenter.core.utils.cache.PreferencesCache
import com.vivo.minigamecenter.search.data.HotGameBean
import com.vivo.minigamecenter.search.data.HotWordBean
import util.log.StaticFlagHolder

object SearchPreferencesManager: BasePreferencesManager() {
    private const val TAG = "SearchPreferencesManager"

    const val SEARCH_HISTORY_WORDS = "searchHistoryWords"
    const val SEARCH_HOT_GAMES = "searchHotGames"
    const val SEARCH_HOT_WORDS = "searchHotWords"

    fun getSearchHistoryWords(): List<String>? {
        val json = PreferencesCache.getString(SEARCH_HISTORY_WORDS)
        // The anonymous TypeToken subclass keeps the element type, so Gson builds a List<String>
        // here. The same pattern in the getters below yields HotGameBean and HotWordBean objects
        // rather than generic maps.
        val type = object: TypeToken<List<String>>() {}.type
        return BaseApplication.gson.fromJson(json, type)
    }

    fun getSearchHotGames(): List<HotGameBean>? {
        val json = PreferencesCache.getString(SEARCH_HOT_GAMES)
        val type = object: TypeToken<List<HotGameBean>>() {}.type
        return BaseApplication.gson.fromJson(json, type)
    }

    fun getSearchHotWords(): List<HotWordBean>? {
        val json = PreferencesCache.getString(SEARCH_HOT_WORDS)
        val type = object: TypeToken<List<HotWordBean>>() {}.type
        return BaseApplication.gson.fromJson(json, type)
    }

    fun saveSearchHistoryWords(historyWords: List<String>?) {
        // A null list returns at once and leaves the stored history untouched.
        historyWords ?: return
        // A serialisation or storage failure is only logged, so callers never see an exception.
        try { 
            val historyStr = BaseApplication.gson.toJson(historyWords)
            PreferencesCache.putString(SEARCH_HISTORY_WORDS, historyStr)
        } catch (e: Exception) {
            StaticFlagHolder.d(TAG, "savePageCache error", e)
        }
    }

    fun saveSearchHotGames(hotGameBeans: List<HotGameBean>?) {
        try {
            val hotGameStr = BaseApplication.gson.toJson(hotGameBeans)
            PreferencesCache.putString(SEARCH_HOT_GAMES, hotGameStr)
        } catch (e: Exception) {
            StaticFlagHolder.d(TAG, "savePageCache error", e)
        }
    }

    fun saveSearchHotWords(hotWordBeans: List<HotWordBean>?) {
        hotWordBeans ?: return
        try {
            val hotWordsStr = BaseApplication.gson.toJson(hotWordBeans)
            PreferencesCache.putString(SEARCH_HOT_WORDS, hotWordsStr)
        } catch (e: Exception) {
            StaticFlagHolder.d(TAG, "savePageCache error", e)
        }
    }
}
