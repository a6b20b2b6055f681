/*
 * Favorites list adapter that registers one view type, TYPE_FAVORITE_ITEM (101), in its
 * initializer, binding it to MyGameViewHolder inflated from the my-mini-game item layout, so the
 * type exists before any data is set.
 */
package com.vivo.minigamecenter.top.childpage.mygame

import com.vivo.game.os.R
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperRecyclerAdapter
import com.vivo.minigamecenter.widgets.recycler.SuperViewDelegate

class FavoriteListAdapter: SuperRecyclerAdapter<IViewType, BaseViewHolder<IViewType>>() {

    init {
        addItemType(TYPE_FAVORITE_ITEM, SuperViewDelegate(
            MyGameViewHolder::class.java,
            R.layout.mini_top_sub_my_mini_game_item)
        )
    }

    companion object {
        const val TYPE_FAVORITE_ITEM: Int = 101
    }
}
