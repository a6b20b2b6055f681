/*
 * Adapter for the hot game list. It registers one view type, which builds HotGameViewHolder rows
 * from the recommend item layout.
 */
package com.vivo.minigamecenter.search.adapter

import com.vivo.game.os.R
import com.vivo.minigamecenter.search.holder.HotGameViewHolder
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperRecyclerAdapter
import com.vivo.minigamecenter.widgets.recycler.SuperViewDelegate

class HotGameAdapter : SuperRecyclerAdapter<IViewType, BaseViewHolder<IViewType>>() {

    companion object {
        /**
         * Items must return 101 as their view type to reach the adapter's only delegate.
         */
        const val TYPE_LIST_ITEM = 101
    }

    init {
        addItemType(
            TYPE_LIST_ITEM,
            SuperViewDelegate(HotGameViewHolder::class.java, R.layout.mini_search_recommend_item)
        )
    }
}
