/*
 * MVP view contract for the recent-play page: showRecentLovePlayGames receives a possibly null
 * list of rows, and showError signals failure.
 */
package com.vivo.minigamecenter.top.childpage.recentloveplay

import com.vivo.minigamecenter.core.base.BaseMVPView
import com.vivo.minigamecenter.widgets.recycler.IViewType

import java.util.ArrayList

interface IRecentLovePlayView : BaseMVPView {
    fun showError()

    fun showRecentLovePlayGames(recentLovePlayGames: ArrayList<IViewType>?)
}
