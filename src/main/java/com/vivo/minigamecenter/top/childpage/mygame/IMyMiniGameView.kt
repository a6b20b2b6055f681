/*
 * View contract for the my-mini-games page, where favorites and history each get their own data,
 * empty state and bubble, plus one empty state covering both and one error state for the list.
 */
package com.vivo.minigamecenter.top.childpage.mygame

import com.vivo.minigamecenter.core.base.BaseMVPView
import com.vivo.minigamecenter.top.childpage.mygame.data.SingleFavoriteItem
import com.vivo.minigamecenter.top.childpage.mygame.data.SingleHistoryItem

/**
 * @Desc : 我的小游戏的列表展示
 */
interface IMyMiniGameView : BaseMVPView {

    fun showAllEmptyView()
    fun showFavEmptyView()
    fun showHisEmptyView()

    fun showListData(singleFavoriteItemList: List<SingleFavoriteItem>?)
    fun showHistoryData(historyGameItem: List<SingleHistoryItem>?)
    fun showListError()

    fun showFavBubble()
    fun showHistoryBubble()
}
