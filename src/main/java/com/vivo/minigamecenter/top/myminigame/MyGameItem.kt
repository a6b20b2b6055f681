/*
 * Merges a favorites row and a play-history row into one flat list of FavoriteBean entries, shown
 * as a single recycler row of view type 111. Construction calls the public init, which stores both
 * source items and appends the favorites first. It then converts each history game through
 * gameBeanToFavorite and appends it. favoriteLineList returns the same list object that mDataList
 * holds.
 */
package com.vivo.minigamecenter.top.myminigame

import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.top.childpage.mygame.data.FavoriteBean
import com.vivo.minigamecenter.top.favorite.SingleFavoriteLineListItem
import com.vivo.minigamecenter.top.item.HistoryGameItem
import com.vivo.minigamecenter.widgets.recycler.IViewType
import util.log.StaticFlagHolder

class MyGameItem(historyGameItem: HistoryGameItem?, singleFavoriteLineListItem: SingleFavoriteLineListItem?) : IViewType {
    var mDataList = ArrayList<FavoriteBean?>()
    var historyGameItem: HistoryGameItem? = null
    var singleFavoriteLineListItem: SingleFavoriteLineListItem? = null

    init {
        init(historyGameItem, singleFavoriteLineListItem)
    }

    val favoriteLineList: ArrayList<FavoriteBean?>
        get() = mDataList

    private fun init(favoriteBeans: ArrayList<FavoriteBean?>) {
        mDataList = favoriteBeans
    }

    /**
     * Copies the shared game fields into a new FavoriteBean, so history games can sit in the same
     * list as favorites.
     */
    fun gameBeanToFavorite(gameBean: GameBean): FavoriteBean {
        val favoriteBean = FavoriteBean()
        favoriteBean.setGameName(gameBean.gameName)
        favoriteBean.setGameVersion(gameBean.gameVersion)
        favoriteBean.setGameVersionCode(gameBean.gameVersionCode)
        favoriteBean.setIcon(gameBean.icon)
        favoriteBean.setId(gameBean.id)
        favoriteBean.setPkgName(gameBean.pkgName)
        favoriteBean.setEditorRecommend(gameBean.editorRecommend)
        favoriteBean.setPlayCount(gameBean.playCount)
        favoriteBean.setTypeName(gameBean.typeName)
        favoriteBean.setTypeId(gameBean.typeId)
        favoriteBean.setPlayCountDesc(gameBean.playCountDesc)
        favoriteBean.setScreenOrient(gameBean.screenOrient)
        favoriteBean.setPlatformVersion(gameBean.platformVersion)
        favoriteBean.setNewGame(gameBean.isNewGame)
        favoriteBean.setSubTypes(gameBean.subTypes)
        return favoriteBean
    }

    /**
     * This appends to mDataList rather than replacing it, so calling it again adds to whatever the
     * list already holds. Example: two favorites and three history games give five entries, with
     * the favorites at indexes 0 and 1.
     */
    fun init(historyGameItem: HistoryGameItem?, singleFavoriteLineListItem: SingleFavoriteLineListItem?) {
        this.historyGameItem = historyGameItem
        this.singleFavoriteLineListItem = singleFavoriteLineListItem
        // With neither source present, the list gets a single null entry, so consumers must handle
        // a null FavoriteBean.
        if (historyGameItem == null && singleFavoriteLineListItem == null) {
            mDataList.add(null)
            StaticFlagHolder.log("MyGameItem", "Both are null")
            return
        }
        if (singleFavoriteLineListItem == null) {
            StaticFlagHolder.log("MyGameItem", "historyGameItem is null")
        } else {
            mDataList.addAll(singleFavoriteLineListItem.favoriteLineListItem)
        }
        if (this.historyGameItem == null) {
            StaticFlagHolder.log("MyGameItem", "mSingleFavoriteLineListItem is null")
        } else {
            for (gameBean in historyGameItem!!.gameList) {
                mDataList.add(gameBeanToFavorite(gameBean))
            }
        }
    }

    override fun getItemViewType(): Int {
        return 111
    }
}
