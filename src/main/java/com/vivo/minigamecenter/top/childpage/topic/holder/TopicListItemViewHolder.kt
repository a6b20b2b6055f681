/*
 * Binds a card that shows a titled list of a topic's hot games and reports their exposure and
 * clicks. onBindView finds the views once, sets up the nested RecyclerView and its adapter, and
 * registers an exposure data provider. That provider reads mTopicHotListItem only when it is
 * asked, so it gives empty or null results until onBindData has stored an item. onBindData builds
 * one SingleLineItem per game, tagged with the topic id and the game's position, and passes the
 * rows to the adapter. Clicks on a row or on a child view both go to onItemClick, which reports
 * those same fields and starts the game.
 */
package com.vivo.minigamecenter.top.childpage.topic.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vivo.game.os.R
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.common.item.SingleLineItem
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.core.utils.exposure.interf.IDataProvider
import com.vivo.minigamecenter.core.utils.exposure.report.DataReportUtils
import com.vivo.minigamecenter.core.utils.exposure.widget.ExposureRelativeLayout
import com.vivo.minigamecenter.top.childpage.topic.adapter.TopicGameListAdapter
import com.vivo.minigamecenter.top.childpage.topic.item.TopicHotListItem
import com.vivo.minigamecenter.top.exposure.ExposureTopicItem
import com.vivo.minigamecenter.top.exposure.topic.KeyTopicItem
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperLinearLayoutManager
import com.vivo.minigamecenter.widgets.recycler.listener.Listener
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils

class TopicListItemViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<TopicHotListItem>(parent, layoutId) {

    private var mTitleText: TextView? = null

    private var mMoreImage: ImageView? = null

    private var mRecycleView: RecyclerView? = null

    /**
     * Shared by the exposure provider and the click rows; set on every onBindData and null before
     * the first one.
     */
    private var mTopicHotListItem: TopicHotListItem? = null

    private var mAdapter: TopicGameListAdapter? = null

    override fun onBindView(itemView: View) {
        mTitleText = itemView.findViewById(R.id.tv_title)
        mMoreImage = itemView.findViewById(R.id.iv_more)
        // The "more" icon stays hidden for this card whatever data is bound.
        mMoreImage?.visibility = View.GONE
        mRecycleView = itemView.findViewById(R.id.rv_game_list)
        mRecycleView?.layoutManager =
            SuperLinearLayoutManager(itemView.context)
        mAdapter = TopicGameListAdapter()
        // The nested list is a fixed set of games, so paging and the status view are turned off.
        mAdapter?.isOpenLoadMore(false)?.isOpenStatusView(false)
        mRecycleView?.adapter = mAdapter
        // For this cast to succeed, the layout must place rv_game_list directly inside a
        // RelativeLayout.
        val params: RelativeLayout.LayoutParams = mRecycleView?.layoutParams as RelativeLayout.LayoutParams
        params.bottomMargin = UIUtils.dp2px(rootView.context, 0f)
        params.leftMargin = 0
        params.rightMargin = 0

        (itemView as? ExposureRelativeLayout)?.setDataProvider(object : IDataProvider {
            override fun getExposureItem(index: Int): List<BaseExposureItem> {
                if (mTopicHotListItem == null) {
                    return emptyList()
                }
                val hotGames = mTopicHotListItem!!.hotGames
                // An index past the end gives no item; with 3 hot games, index 3 returns an empty
                // list.
                return if (ListUtils.isNullOrEmpty(hotGames) || index >= hotGames.size) {
                    emptyList()
                } else {
                    val hotGame = hotGames[index]
                    // The position is the list index as a string, and the last argument is the
                    // same "0" that onBindData passes for each row.
                    val exposureItem = ExposureTopicItem(
                        hotGame.pkgName,
                        index.toString(),
                        "0"
                    )
                    val exposureList = ArrayList<BaseExposureItem>()
                    exposureList.add(exposureItem)
                    exposureList
                }
            }

            override fun getModuleItem(): BaseModuleItem? {
                return if (mTopicHotListItem == null) {
                    null
                } else KeyTopicItem(mTopicHotListItem!!.topicId)

            }

            override fun getItemKey(index: Int): String? {
                if (mTopicHotListItem == null) {
                    return null
                }
                val hotGames = mTopicHotListItem!!.hotGames
                if (ListUtils.isNullOrEmpty(hotGames) || index >= hotGames.size) {
                    return null
                }
                val hotGame = hotGames[index]
                // The key joins the package name and index with no separator, so a package "p" at
                // index 2 gives "p2".
                return hotGame.pkgName + index
            }

            override fun getRecyclerView(): ViewGroup? {
                return mRecycleView
            }

        })
    }

    override fun onBindData(item: IViewType?, position: Int) {
        mTopicHotListItem = item as TopicHotListItem
        // The non-null assertion relies on onBindView having run before any data is bound.
        mTitleText!!.setText(R.string.mini_top_topic_title_hot)
        if (UIUtils.isNightMode(rootView.context)) {
            mTitleText?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_name))
        } else {
            mTitleText?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_black))
        }

        // Each bind replaces all rows in the adapter, so rows from an earlier item do not carry
        // over to the next one.
        val gameBeans = item.hotGames
        val singleLineItems: MutableList<SingleLineItem> = ArrayList()
        for (bean in gameBeans) {
            val singleLineItem = SingleLineItem(bean)
            val keyTopicItem: BaseModuleItem = KeyTopicItem(mTopicHotListItem!!.topicId)
            // indexOf returns the first match, so if the same bean appears twice, both rows are
            // tagged with the first row's position.
            val exposureItem: BaseExposureItem = ExposureTopicItem(
                bean.pkgName,
                gameBeans.indexOf(bean).toString(),
                "0"
            )
            singleLineItem.exposureModule = keyTopicItem
            singleLineItem.exposureItem = exposureItem
            singleLineItem.setHidePlayCount()
            singleLineItems.add(singleLineItem)
        }

        // The listeners are set again on every bind, and each one replaces the listener the
        // adapter held before.
        mAdapter?.setItemClickListener(object : Listener.OnItemClickListener<Any> {
            override fun onItemClick(bean: IViewType?, vh: View, position: Int, viewType: Int) {
                onItemClick(bean, viewType)
            }
        })
        mAdapter?.setItemChildClickListener(object : Listener.OnItemChildClickListener<Any> {
            override fun onItemChildClick(
                bean: IViewType?,
                vh: View,
                view1: View,
                position: Int,
                viewType: Int
            ) {
                onItemClick(bean, viewType)
            }
        })
        mAdapter?.setDataList(singleLineItems)
    }

    /**
     * Builds the report map only from the tags set in onBindData, so a row with other tag types is
     * reported with fewer keys but still starts its game.
     */
    private fun onItemClick(bean: IViewType?, viewType: Int) {
        // 21 is the single-line game item type
        if (viewType == 21 && bean is SingleLineItem) {
            val map: HashMap<String, String?> = HashMap()
            if (bean.exposureModule is KeyTopicItem) {
                map["topic_id"] = (bean.exposureModule as KeyTopicItem).topicId
            }
            if (bean.exposureItem is ExposureTopicItem) {
                map["package"] = (bean.exposureItem as ExposureTopicItem).gamePkg
                map["order"] = (bean.exposureItem as ExposureTopicItem).gamePos
                map["is_hot"] = (bean.exposureItem as ExposureTopicItem).isHot
            }
            // The event is reported with the map holding topic_id, package, order and is_hot
            // before the game is started.
            DataReportUtils.onTraceImmediateEvent(
                "007|002|01|172",
                2,
                map
            )
            GameStartHelper.startGame(rootView.context, bean.pkgName, "topic_detail", null)
            // Saves the history entry after startGame has been called with the "topic_detail"
            // source.
            GameStartHelper.saveHistoryBeforeStart(bean as GameBean?)
        }
    }

}
