/*
 * Carries a list of played games as one recycler row with view type 101.
 */
package com.vivo.minigamecenter.top.item

import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.widgets.recycler.IViewType

class HistoryGameItem(val gameList: List<GameBean>) : IViewType {

    override fun getItemViewType(): Int {
        return 101
    }
}
