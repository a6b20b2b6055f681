/*
 * Adapter for the history list that registers a single view type, TYPE_FAVORITE_ITEM, mapped to
 * HistoryItemViewHolder inflated from the my-mini-game item layout, so only items whose view type
 * equals TYPE_FAVORITE_ITEM have a delegate here.
 */
package com.vivo.minigamecenter.top.childpage.mygame.historydata

import com.vivo.game.os.R
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperRecyclerAdapter
import com.vivo.minigamecenter.widgets.recycler.SuperViewDelegate

class HistoryListAdapter : SuperRecyclerAdapter<IViewType, BaseViewHolder<IViewType>>() {
    companion object {
        const val TYPE_FAVORITE_ITEM = 0x00000066
    }

    init {
        @Suppress("UNCHECKED_CAST")
        addItemType(
            TYPE_FAVORITE_ITEM, SuperViewDelegate(
                HistoryItemViewHolder::class.java,
                R.layout.mini_top_sub_my_mini_game_item
            )
        )

    }
}
