/*
 * Callbacks the game list presenter uses to show a loaded page or a load failure.
 */
package com.vivo.minigamecenter.top.childpage.gamelist

import com.vivo.minigamecenter.core.base.BaseMVPView
import com.vivo.minigamecenter.widgets.recycler.IViewType

interface IGameListView : BaseMVPView {
    fun showData(list: List<IViewType>?, hasNext: Boolean)
    fun showError(firstPage: Boolean)
}
