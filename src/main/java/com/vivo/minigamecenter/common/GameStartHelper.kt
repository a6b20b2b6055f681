/*
 * Keeps a most-recent-first history of started games in common preferences, and forwards game
 * starts to whichever IMiniGameApi the factory currently holds. History is updated only in the
 * "common" build config. The list is edited in memory, and the save is handed to WorkerThread.
 */
package com.vivo.minigamecenter.common

import android.content.Context
import com.vivo.minigamecenter.api.MiniGameApiFactory
import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.common.utils.CommonPreferencesManager
import com.vivo.minigamecenter.core.api.buildconfig.BuildConfigServiceFactory
import com.vivo.minigamecenter.core.utils.WorkerThread
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils

object GameStartHelper {

    fun saveHistoryBeforeStart(gameBean: GameBean?) {
        val buildConfig = BuildConfigServiceFactory.newInstance().buildConfig
        if (gameBean == null || buildConfig != "common") {
            return
        }
        val historyData = CommonPreferencesManager.getHistoryData()
        var list: MutableList<GameBean> = mutableListOf()
        if (!ListUtils.isNullOrEmpty(historyData.quickgames)) {
            list = historyData.quickgames!!
            // Move the started game to the front of the history
            for (history in historyData.quickgames!!) {
                if (gameBean.pkgName == history.pkgName) {
                    // list is the same object as quickgames, so the loop breaks right after
                    // removing and never keeps iterating over the list it changed.
                    list.remove(history)
                    break
                }
            }
            // Example: with history [A, B, C], starting B gives [B, A, C], and starting D gives
            // [D, A, B, C].
            list.add(0, gameBean)
        } else {
            list.add(gameBean)
        }
        historyData.quickgames = list
        WorkerThread.run(Runnable {
            CommonPreferencesManager.saveHistoryData(historyData)
        })
    }

    fun startGame(
        context: Context,
        pkgName: String,
        type: String,
        callback: ((errorCode: Int, errorMsg: String?) -> Unit)?
    ) {
        MiniGameApiFactory.createApiService()
            .startGame(context, pkgName, type, callback)
    }
}
