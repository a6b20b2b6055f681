/*
 * Declares the calls through which the top page's view is given its data and states: history, top
 * and list content, paged hot-game results, and load, error and permission states.
 */
package com.vivo.minigamecenter.top

import com.vivo.minigamecenter.core.base.BaseMVPView
import com.vivo.minigamecenter.top.favorite.SingleFavoriteLineListItem
import com.vivo.minigamecenter.top.item.HistoryGameItem
import com.vivo.minigamecenter.widgets.recycler.IViewType

interface ITopView : BaseMVPView {

    fun updateHistoryData(item: HistoryGameItem?)

    fun updateTopData(dataList: List<*>)

    //更多界面数据
    fun showHotGameData(dataList: List<IViewType>, hasNext: Boolean)

    fun showListData(singleFavoriteItemList: SingleFavoriteLineListItem?)

    fun showErrorPlanB()

    fun setHasLoadMore(hasLoadMore: Boolean)

    fun getSubPageDataFailed()

    fun scrollTop()

    fun onReadPhoneStateGranted()

    fun showNetErrorView()

    fun doNotShowError()
}
