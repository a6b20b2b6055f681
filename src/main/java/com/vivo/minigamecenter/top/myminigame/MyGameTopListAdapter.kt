/*
 * Recycler adapter for the my-game strip that registers one view type, 102, mapped to
 * MyGameSubItemViewHolder with the mini_top_favorite_sub_item layout.
 */
package com.vivo.minigamecenter.top.myminigame

import com.vivo.game.os.R
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperRecyclerAdapter
import com.vivo.minigamecenter.widgets.recycler.SuperViewDelegate

class MyGameTopListAdapter : SuperRecyclerAdapter<IViewType, BaseViewHolder<*>>() {
    init {
        addItemType(TYPE_MY_TOP_GAME_ITEM, SuperViewDelegate(MyGameSubItemViewHolder::class.java, R.layout.mini_top_favorite_sub_item))
    }

    companion object {
        /**
         * MySubSingleLineItem returns this value, which routes it to the registered holder.
         */
        const val TYPE_MY_TOP_GAME_ITEM = 102
    }
}
