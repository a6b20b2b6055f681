/*
 * Registers a single view type, 101, bound to SingleLineFavoriteViewHolder and the favorite
 * layout, so items reporting that type are shown as single-line favorite rows.
 */
package com.vivo.minigamecenter.top.favorite

import com.vivo.game.os.R
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperRecyclerAdapter
import com.vivo.minigamecenter.widgets.recycler.SuperViewDelegate

class FavoriteGameTopListAdapter : SuperRecyclerAdapter<IViewType, BaseViewHolder<IViewType>>() {
    companion object {
        /**
         * SingleFavoriteLineItem.getItemViewType returns this value.
         */
        const val TYPE_LIST_ITEM = 101
    }

    init {
        addItemType(
            FavoriteGameTopListAdapter.TYPE_LIST_ITEM, SuperViewDelegate(
                SingleLineFavoriteViewHolder::class.java,
                R.layout.mini_top_sub_item_top_favorite
            )
        )
    }
}
