package com.vivo.minigamecenter.top.utils

import android.text.TextUtils
import com.vivo.minigamecenter.common.utils.CommonPreferencesManager
import com.vivo.minigamecenter.core.base.BaseApplication
import com.vivo.minigamecenter.core.utils.cache.PreferencesCache
import com.vivo.minigamecenter.top.bean.TopPageDataBean
import com.vivo.minigamecenter.top.childpage.mygame.data.FavoriteListBean
import util.log.StaticFlagHolder

/**
 * Stores top-page data and one-time bubble flags in PreferencesCache under fixed keys; renaming a
 * key orphans values already saved on devices.
 */
object TopPreferencesManager : CommonPreferencesManager() {

    const val TAG = "TopPreferencesManager"
    const val DATA_TOP_HOT_PAGES = "topHomePagesData"
    const val DATA_TOP_LAST_PLAY = "lastPlayData"
    const val DATA_FAVORITE_GAME = "favorite_game"

    private const val MY_MINI_GAME_BUBBLE_SHOW = "shouldShowBubbleInMyGamePage"
    private const val TOP_BUBBLE_SHOW = "shouldShowBubbleInTop"
    private const val RED_ENVELOPE_BUBBLE_ING_SHOW = "should_show_red_envelope_bubble_ing"
    private const val RED_ENVELOPE_BUBBLE_PREPARE_SHOW = "should_show_red_envelope_bubble_prepare"

    /**
     * save game center home page data
     * @param entity game center home page data
     */
    fun saveHomePage(entity: TopPageDataBean?) {
        // A null entity leaves the previously cached home page untouched rather than clearing it.
        if (entity == null) {
            return
        }
        // Serialization failures are logged and the old cached value stays in place.
        try {
            val str = BaseApplication.gson.toJson(entity)
            PreferencesCache.putString(DATA_TOP_HOT_PAGES, str)
        } catch (e: Exception) {
            StaticFlagHolder.logException(TAG, "saveHomePage error", e)
        }
    }

    /**
     *  get game center home page data
     */
    fun getHomePage(): TopPageDataBean? {
        // Stays null when parsing throws, and Gson also yields null for empty input, so callers
        // must treat null as "nothing usable cached".
        var entity: TopPageDataBean? = null
        val str = PreferencesCache.getString(DATA_TOP_HOT_PAGES)
        try {
            entity = BaseApplication.gson.fromJson(str, TopPageDataBean::class.java)
        } catch (e: Exception) {
            StaticFlagHolder.logException(TAG, "getHomePage error", e)
        }
        return entity
    }

    /**
     * save user last play game data
     * @param lastPlayStr last play game data
     */
    fun saveLastPlayData(lastPlayStr: String) {
        // Blank input is ignored so an existing last-play record is never overwritten with an
        // empty one.
        if (TextUtils.isEmpty(lastPlayStr)) {
            return
        }
        PreferencesCache.putString(DATA_TOP_LAST_PLAY, lastPlayStr)
    }

    /**
     *  get user last play game data
     */
    fun getLastPlayData(): String? {
        return PreferencesCache.getString(DATA_TOP_LAST_PLAY)
    }

    /**
     * get user favorite games data
     */
    fun getFavoriteGame(): FavoriteListBean {
        // Unlike getHomePage, missing or unparsable data yields an empty bean instead of null.
        var outData = FavoriteListBean()
        val str = PreferencesCache.getString(DATA_FAVORITE_GAME)
        if (TextUtils.isEmpty(str)) {
            return outData
        }
        try {
            outData = BaseApplication.gson.fromJson(str, FavoriteListBean::class.java)
        } catch (e: Exception) {
            // Only a message is logged here; the exception itself is dropped.
            StaticFlagHolder.log(TAG, "getFavoriteGame Error")
        }
        return outData
    }

    /**
     * save user favorite games data
     * @param favoriteListBean user favorite games
     */
    fun saveFavoriteData(favoriteListBean: FavoriteListBean?) {
        // Null leaves stored favorites unchanged; saving an empty bean is what overwrites them.
        if (favoriteListBean == null) return
        try {
            val favoriteGameStr = BaseApplication.gson.toJson(favoriteListBean)
            PreferencesCache.putString(DATA_FAVORITE_GAME, favoriteGameStr)
        } catch (e: Exception) {
            StaticFlagHolder.log(TAG, "Save FavoriteGame Error")
        }
    }

    /**
     * save that the user has visited the game center top game bubble
     */
    fun saveTopBubbleStatus() {
        // These flags are only ever written as true here, so once set they stay set.
        try {
            PreferencesCache.putBoolean(TOP_BUBBLE_SHOW, true)
        } catch (e: Exception) {
            StaticFlagHolder.logFailure(TAG, "save first visit top error", e)
        }
    }

    /**
     * get that the user has visited the game center top game bubble.
     */
    fun getTopBubbleStatus(): Boolean {
        // Defaults to false, meaning the status has not been recorded yet.
        return PreferencesCache.getBoolean(TOP_BUBBLE_SHOW, false)
    }

    /**
     * save that the user has visited the my game page bubble.
     */
    fun saveMyGameBubbleStatus() {
        try {
            PreferencesCache.putBoolean(MY_MINI_GAME_BUBBLE_SHOW, true)
        } catch (e: Exception) {
            StaticFlagHolder.logFailure(TAG, "save first visit my game page error", e)
        }
    }

    /**
     * get that the user has visited the my game page bubble.
     */
    fun getMyGameBubbleStatus(): Boolean {
        return PreferencesCache.getBoolean(MY_MINI_GAME_BUBBLE_SHOW, false)
    }

    /**
     *  get the status red envelope bubble that have showed
     */
    fun getRedEnvelopeBubbleIngStatus(): Boolean {
        return PreferencesCache.getBoolean(RED_ENVELOPE_BUBBLE_ING_SHOW, false)
    }

    /**
     *  get the prepare status red envelope bubble that have showed
     */
    fun getRedEnvelopeBubblePrepareStatus(): Boolean {
        return PreferencesCache.getBoolean(RED_ENVELOPE_BUBBLE_PREPARE_SHOW, false)
    }

    /**
     * save the ing status red envelope bubble have showed
     */
    fun saveEnvelopeBubbleIngStatus() {
        try {
            PreferencesCache.putBoolean(RED_ENVELOPE_BUBBLE_ING_SHOW, true)
        } catch (e: Exception) {
            StaticFlagHolder.logFailure(TAG, "save ing status red envelope bubble status error", e)
        }
    }

    /**
     * save the prepare status red envelope bubble have showed
     */
    fun saveEnvelopeBubblePrepareStatus() {
        try {
            PreferencesCache.putBoolean(RED_ENVELOPE_BUBBLE_PREPARE_SHOW, true)
        } catch (e: Exception) {
            StaticFlagHolder.logFailure(TAG, "save prepare status red envelope bubble status error", e)
        }
    }
}
