/*
 * Sets up a recycler adapter for a topic's game list that registers a single view type, 21, with
 * the same holder and layout that the topic page adapter registers for that type.
 */
package com.vivo.minigamecenter.top.childpage.topic.adapter

import com.vivo.game.os.R
import com.vivo.minigamecenter.common.adapter.holder.SingleLineViewHolder
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperRecyclerAdapter
import com.vivo.minigamecenter.widgets.recycler.SuperViewDelegate

class TopicGameListAdapter : SuperRecyclerAdapter<IViewType, BaseViewHolder<IViewType>>() {

    init {
        addItemType(
            21, SuperViewDelegate(
                SingleLineViewHolder::class.java, R.layout.mini_top_item_topic_single_line
            )
        )
    }
}
