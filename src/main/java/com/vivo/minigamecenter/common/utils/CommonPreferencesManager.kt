/*
 * Stores the global config and the recent-games list as Gson JSON strings in PreferencesCache, one
 * fixed key each, and builds a login bean from the account manager. Each save serializes a bean
 * and writes it. Each read parses the stored string back. A read falls back to a freshly
 * constructed bean when nothing is stored or parsing throws, so callers never get null. Errors are
 * logged, not rethrown.
 */
package com.vivo.minigamecenter.common.utils

import android.text.TextUtils
import com.vivo.minigamecenter.common.bean.GlobalConfigBean
import com.vivo.minigamecenter.common.bean.HistoryListBean
import com.vivo.minigamecenter.common.bean.LoginBean
import com.vivo.minigamecenter.core.base.BaseApplication
import com.vivo.minigamecenter.core.utils.BBKAccountManager
import com.vivo.minigamecenter.core.utils.cache.PreferencesCache
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils
import util.log.StaticFlagHolder

open class CommonPreferencesManager {

    companion object {
        private const val TAG = "CommonPreferencesManager"
        const val DATA_GLOBAL_CONFIG = "global_config"
        const val DATA_HISTORY_GAME = "history_game"

        /** The signed-in account as the account manager has it; no openId before a login. */
        fun getUserInfoBean(): LoginBean {
            val account = BBKAccountManager.getInstance(BaseApplication.instance)
            return LoginBean().apply {
                // An empty openid becomes null, so callers can test openId against null instead of
                // checking for an empty string.
                openId = account.openid.ifEmpty { null }
                token = account.getvivoToken()
            }
        }

        fun getGlobalConfig(): GlobalConfigBean {
            var tempGlobalConfigBean = GlobalConfigBean()
            val globalConfigStr = PreferencesCache.getString(DATA_GLOBAL_CONFIG)
            // A null or empty stored string returns the default bean without calling Gson.
            if (TextUtils.isEmpty(globalConfigStr)) {
                return tempGlobalConfigBean
            }
            try {
                tempGlobalConfigBean =
                    BaseApplication.gson.fromJson(globalConfigStr, GlobalConfigBean::class.java)
            } catch (e: Exception) {
                // Malformed JSON is logged, and the default bean created above is returned.
                StaticFlagHolder.error(TAG, "getGlobalConfigBean error", e)
            }
            return tempGlobalConfigBean
        }

        fun saveHistoryData(historyGames: HistoryListBean?) {
            // Skips the write when there is nothing to save, so an empty list never overwrites
            // history that was stored earlier.
            if (historyGames == null || ListUtils.isNullOrEmpty(historyGames.quickgames)) {
                return
            }
            try {
                val jsonStr: String = BaseApplication.gson.toJson(historyGames)
                PreferencesCache.putString(DATA_HISTORY_GAME, jsonStr)
            } catch (e: Exception) {
                StaticFlagHolder.error(TAG, "save history game error", e)
            }
        }

        fun getHistoryData(): HistoryListBean {
            var tempHistoryData = HistoryListBean()
            val historyStr = PreferencesCache.getString(DATA_HISTORY_GAME)
            if (TextUtils.isEmpty(historyStr)) return tempHistoryData
            try {
                tempHistoryData =
                    BaseApplication.gson.fromJson(historyStr, HistoryListBean::class.java)
            } catch (e: Exception) {
                // A parse failure here is logged at warn level, unlike the config read, and the
                // empty bean is returned.
                StaticFlagHolder.warn(TAG, "getHistoryData Error", e)
            }
            return tempHistoryData
        }

        fun saveGlobalConfig(globalConfigBean: GlobalConfigBean?) {
            // A null config leaves whatever is already stored unchanged.
            if (globalConfigBean == null) return
            try {
                val jsonStr: String = BaseApplication.gson.toJson(globalConfigBean)
                PreferencesCache.putString(DATA_GLOBAL_CONFIG, jsonStr)
            } catch (e: Exception) {
                StaticFlagHolder.error(TAG, "saveGlobalConfig error", e)
            }
        }
    }
}
