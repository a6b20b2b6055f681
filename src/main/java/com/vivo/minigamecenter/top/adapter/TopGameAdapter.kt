/*
 * Drives the top page list by pairing each view type number with a holder class and a layout, so
 * that SuperRecyclerAdapter can create and bind the matching holder for every IViewType item. All
 * of these pairs are registered in init, before any item is bound. Binding is left to the base
 * class. This adapter only adds a one-time report of page loading time, measured up to the first
 * bind of position 0 and guarded by mHasRecord so it is sent once per adapter.
 */
package com.vivo.minigamecenter.top.adapter

import com.vivo.game.os.R
import com.vivo.minigamecenter.common.adapter.holder.SingleLineViewHolder
import com.vivo.minigamecenter.core.utils.PerformanceMonitor
import com.vivo.minigamecenter.core.utils.exposure.report.DataReportUtils
import com.vivo.minigamecenter.top.childpage.topic.holder.TopicBigCardViewHolder
import com.vivo.minigamecenter.top.childpage.topic.holder.TopicHorizontalListViewHolder
import com.vivo.minigamecenter.top.childpage.topic.holder.TopicMediumCardViewHolder
import com.vivo.minigamecenter.top.childpage.topic.holder.TopicSmallCardViewHolder
import com.vivo.minigamecenter.top.holder.BannerItemViewHolder
import com.vivo.minigamecenter.top.holder.BigCardItemViewHolder
import com.vivo.minigamecenter.top.holder.CommonListItemViewHolder
import com.vivo.minigamecenter.top.holder.FavoriteGameViewHolder
import com.vivo.minigamecenter.top.holder.FourSingleRowItemViewHolder
import com.vivo.minigamecenter.top.holder.FourTwoRowsItemViewHolder
import com.vivo.minigamecenter.top.holder.HistoryItemViewHolder
import com.vivo.minigamecenter.top.holder.HotGamesItemViewHolder
import com.vivo.minigamecenter.top.holder.MyGameOnTopViewHolder
import com.vivo.minigamecenter.top.holder.RecentLovePlayItemViewHolder
import com.vivo.minigamecenter.top.holder.SmallCardItemViewHolder
import com.vivo.minigamecenter.top.holder.TenHorizontalListItemViewHolder
import com.vivo.minigamecenter.top.holder.ThreeRowsItemViewHolder
import com.vivo.minigamecenter.top.holder.ThreeTwoRowsItemViewHolder
import com.vivo.minigamecenter.top.holder.TopBaseItemFourViewHolder
import com.vivo.minigamecenter.top.holder.UnDefinedViewHolder
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperRecyclerAdapter
import com.vivo.minigamecenter.widgets.recycler.SuperViewDelegate

import java.util.HashMap

class TopGameAdapter : SuperRecyclerAdapter<IViewType, BaseViewHolder<IViewType>>() {

    /**
     * These type numbers run from 100 upward. Only the numbers passed to addItemType in init get a
     * holder and a layout here.
     */
    companion object {
        const val TYPE_UNDEFINED = 100
        const val TYPE_HISTORY = 101
        const val TYPE_BANNER = 102
        const val TYPE_BIG_CARD = 103
        const val TYPE_THREE_ROWS = 104
        const val TYPE_FOUR_COLUMNS_SINGLE = 105
        const val TYPE_COMMON_LIST = 106
        const val TYPE_SMALL_CARD = 107
        const val TYPE_FOUR_COLUMNS_TWO = 108
        const val TYPE_TEN_HORIZONTAL_LIST = 109
        const val TYPE_MY_FAVORITE_GAME = 110
        const val TYPE_MY_GAME_PLAN_A = 111
        const val TYPE_TOP_BASE_LIST_FOUR_ITEM = 112
        const val TYPE_RANDOM_PLAY = 113
        const val TYPE_RECENT_LOVE_PLAY = 114
        const val TYPE_KING_KONG_POSITION = 115
        const val TYPE_TWO_COLUMNS_THREE_ROWS = 116
        const val TYPE_HOT_GAMES = 117
        const val TYPE_GOOD_GAMES = 118
    }

    /**
     * This flag belongs to each adapter instance, so the loading time is reported once even when
     * position 0 is bound again after scrolling or a data refresh.
     */
    private var mHasRecord = false

    /**
     * Some types share a layout. Three rows and common list both use the common top recycler, and
     * both four-column types use the four-two-rows recycler, differing only in holder class. Types
     * 21 and 23 to 26 are registered with literal numbers instead of companion constants, outside
     * the 100 to 118 range.
     */
    init {
        addItemType(TYPE_UNDEFINED, SuperViewDelegate(UnDefinedViewHolder::class.java, R.layout.mini_top_item_blank))
        addItemType(TYPE_HISTORY, SuperViewDelegate(HistoryItemViewHolder::class.java, R.layout.mini_top_item_history))
        addItemType(TYPE_BANNER, SuperViewDelegate(BannerItemViewHolder::class.java, R.layout.mini_top_item_banner))
        addItemType(TYPE_BIG_CARD, SuperViewDelegate(BigCardItemViewHolder::class.java,
            R.layout.mini_top_item_big_card))
        addItemType(TYPE_THREE_ROWS, SuperViewDelegate(ThreeRowsItemViewHolder::class.java,
            R.layout.mini_common_item_common_top_recycle))
        addItemType(TYPE_FOUR_COLUMNS_SINGLE, SuperViewDelegate(FourSingleRowItemViewHolder::class.java,
            R.layout.mini_top_item_four_two_rows_recycler))
        addItemType(TYPE_COMMON_LIST, SuperViewDelegate(CommonListItemViewHolder::class.java,
            R.layout.mini_common_item_common_top_recycle))
        addItemType(TYPE_SMALL_CARD, SuperViewDelegate(SmallCardItemViewHolder::class.java,
            R.layout.mini_top_item_small_card))
        addItemType(TYPE_FOUR_COLUMNS_TWO, SuperViewDelegate(FourTwoRowsItemViewHolder::class.java,
            R.layout.mini_top_item_four_two_rows_recycler))
        addItemType(21, SuperViewDelegate(SingleLineViewHolder::class.java,
            R.layout.mini_common_item_single_line))
        addItemType(24, SuperViewDelegate(TopicBigCardViewHolder::class.java,
            R.layout.mini_top_item_topic_big_card))
        addItemType(25, SuperViewDelegate(TopicMediumCardViewHolder::class.java,
            R.layout.mini_top_item_topic_medium_card))
        addItemType(26, SuperViewDelegate(TopicSmallCardViewHolder::class.java,
            R.layout.mini_top_item_topic_small_card))
        addItemType(23, SuperViewDelegate(TopicHorizontalListViewHolder::class.java,
            R.layout.mini_top_item_topic_recycler))
        addItemType(TYPE_TEN_HORIZONTAL_LIST, SuperViewDelegate(TenHorizontalListItemViewHolder::class.java,
            R.layout.mini_top_item_no_margin_top_recycle))
        addItemType(TYPE_MY_FAVORITE_GAME, SuperViewDelegate(FavoriteGameViewHolder::class.java,
            R.layout.mini_top_favorite_game_top_item))
        addItemType(TYPE_MY_GAME_PLAN_A, SuperViewDelegate(MyGameOnTopViewHolder::class.java,
            R.layout.mini_top_my_game_on_top_item))
        addItemType(TYPE_TOP_BASE_LIST_FOUR_ITEM, SuperViewDelegate(TopBaseItemFourViewHolder::class.java,
            R.layout.mini_top_item_top_base_list_four))
        addItemType(TYPE_RECENT_LOVE_PLAY, SuperViewDelegate(RecentLovePlayItemViewHolder::class.java,
            R.layout.mini_top_item_recent_love_play))
        addItemType(TYPE_TWO_COLUMNS_THREE_ROWS, SuperViewDelegate(ThreeTwoRowsItemViewHolder::class.java,
            R.layout.mini_top_three_two_row_recycler_view))
        addItemType(TYPE_HOT_GAMES, SuperViewDelegate(HotGamesItemViewHolder::class.java,
            R.layout.mini_top_hot_games_top_item))
    }

    /**
     * super runs first, so the item at position 0 is already bound when the timestamp is taken and
     * its bind time counts toward the loading time.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<IViewType>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Report the home page loading time once, on the first bind of position 0
        if (position == 0 && !mHasRecord) {
            // The flag is set before anything is reported, so this block cannot run a second time
            // for this adapter.
            mHasRecord = true
            PerformanceMonitor.topGameAdapterBindViewTime = System.nanoTime()


            val map = HashMap<String, String>()
            map["page_id"] = "001"
            // The difference is divided by 1,000,000, which treats it as nanoseconds and yields
            // whole milliseconds. For example, a gap of 850,999,999 gives "850", because integer
            // division drops the remainder.
            map["loading_time"] =
                ((PerformanceMonitor.topGameAdapterBindViewTime - PerformanceMonitor.splashActivityCreateTime)
                        / 1000000).toString()
            map["page_type"] = "native" // 固定填 native
            // The page id, loading time and page type are sent together as a single event with an
            // immediate report.
            DataReportUtils.onSingleImmediateEvent("00005|172", map)

        }
    }
}
