/*
 * Registers the view types that a topic page list can show: each addItemType call pairs an integer
 * type with a view holder class and the layout resource that holder is built on. Every
 * registration runs once, in the constructor, so all types are in place before any item is bound.
 * The list items are IViewType values, and the holders are BaseViewHolder subclasses over that
 * type.
 */
package com.vivo.minigamecenter.top.childpage.topic.adapter

import com.vivo.game.os.R
import com.vivo.minigamecenter.common.adapter.holder.SingleLineViewHolder
import com.vivo.minigamecenter.top.childpage.topic.holder.TopicBigCardViewHolder
import com.vivo.minigamecenter.top.childpage.topic.holder.TopicExplodeViewHolder
import com.vivo.minigamecenter.top.childpage.topic.holder.TopicHorizontalListViewHolder
import com.vivo.minigamecenter.top.childpage.topic.holder.TopicListItemViewHolder
import com.vivo.minigamecenter.top.childpage.topic.holder.TopicMediumCardViewHolder
import com.vivo.minigamecenter.top.childpage.topic.holder.TopicSmallCardViewHolder
import com.vivo.minigamecenter.top.childpage.topic.holder.TopicTopTitleViewHolder
import com.vivo.minigamecenter.top.childpage.topic.holder.UnknownViewHolder
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperRecyclerAdapter
import com.vivo.minigamecenter.widgets.recycler.SuperViewDelegate

class TopicAdapter : SuperRecyclerAdapter<IViewType, BaseViewHolder<IViewType>>() {
    /**
     * The named type ids sit at 100 and above, apart from the bare literals registered below, so
     * the two groups never share a value.
     */
    companion object {
        const val TYPE_EXPLODE_UNKNOWN = 100
        const val TYPE_EXPLODE_SINGLE_LINE = 101
        const val TYPE_TOPIC_TYPE_COMMON_LIST = 102
        const val TYPE_TOPIC_TYPE_TOP_TITLE = 103
    }

    init {
        // Type 100 maps to a holder over a blank layout.
        addItemType(TYPE_EXPLODE_UNKNOWN, SuperViewDelegate(UnknownViewHolder::class.java, R.layout.mini_top_item_blank))

        // ====================话题====================
        addItemType(TYPE_TOPIC_TYPE_TOP_TITLE, SuperViewDelegate(TopicTopTitleViewHolder::class.java, R.layout.mini_top_item_topic_top_title))
        addItemType(TYPE_EXPLODE_SINGLE_LINE, SuperViewDelegate(TopicExplodeViewHolder::class.java, R.layout.mini_top_item_topic_explode))
        // The common-list type uses a layout from the shared common resources rather than a
        // topic-specific one.
        addItemType(TYPE_TOPIC_TYPE_COMMON_LIST, SuperViewDelegate(TopicListItemViewHolder::class.java, R.layout.mini_common_item_common_top_recycle))

        // ====================通用====================
        addItemType(
            21, SuperViewDelegate(
                SingleLineViewHolder::class.java, R.layout.mini_top_item_topic_single_line
            )
        )
        // Types 24, 25 and 26 map to the big, medium and small card holders, each with its own
        // layout.
        addItemType(
            24, SuperViewDelegate(
                TopicBigCardViewHolder::class.java, R.layout.mini_top_item_topic_big_card
            )
        )
        addItemType(
            25, SuperViewDelegate(
                TopicMediumCardViewHolder::class.java, R.layout.mini_top_item_topic_medium_card
            )
        )
        addItemType(
            26, SuperViewDelegate(
                TopicSmallCardViewHolder::class.java, R.layout.mini_top_item_topic_small_card
            )
        )
        addItemType(
            23, SuperViewDelegate(
                TopicHorizontalListViewHolder::class.java, R.layout.mini_top_item_topic_recycler
            )
        )
    }
}
