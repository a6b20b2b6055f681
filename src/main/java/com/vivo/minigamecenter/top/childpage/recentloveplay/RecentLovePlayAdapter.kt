/*
 * Registers a single row type, 80, that binds ChildRecentViewHolder to the recent-play item
 * layout. Rows reporting that type render through it.
 */
package com.vivo.minigamecenter.top.childpage.recentloveplay

import com.vivo.game.os.R
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperRecyclerAdapter
import com.vivo.minigamecenter.widgets.recycler.SuperViewDelegate

class RecentLovePlayAdapter : SuperRecyclerAdapter<IViewType, BaseViewHolder<IViewType>>() {

    companion object {
        const val TYPE_RECENT_LOVE_PLAY_ITEM = 80
    }

    init {
        addItemType(
            TYPE_RECENT_LOVE_PLAY_ITEM,
            SuperViewDelegate(
                ChildRecentViewHolder::class.java,
                R.layout.mini_top_item_child_page_recent_love_play
            )
        )
    }
}
