/*
 * Binds a titled horizontal strip of at most six topic cards. The cards come either from a
 * TopModuleItem, which supplies its own title and resets padding to zero, or from a
 * TopicCardListItem, which uses a fixed "more" title string. onBindView builds the adapter, the
 * horizontal layout manager and the decoration once per holder. Each onBindData then turns the
 * topic beans into TopicCardItems tagged with the module id and replaces the adapter's data. The
 * "more" button opens the "/topicList" route with the module id and night mode. Exposure is handed
 * to the inner RecyclerView, and the holder reports no module or items of its own.
 */
package com.vivo.minigamecenter.top.childpage.topic.holder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vivo.game.os.R
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.core.utils.exposure.interf.IDataProvider
import com.vivo.minigamecenter.core.utils.exposure.widget.ExposureRelativeLayout
import com.vivo.minigamecenter.routerapi.VRouter
import com.vivo.minigamecenter.routerapi.solution.navigation
import com.vivo.minigamecenter.top.childpage.topic.adapter.TopicAdapter
import com.vivo.minigamecenter.top.childpage.topic.bean.TopicCardBean
import com.vivo.minigamecenter.top.childpage.topic.decoration.TopicSmallCardListDecoration
import com.vivo.minigamecenter.top.childpage.topic.item.TopicCardItem
import com.vivo.minigamecenter.top.childpage.topic.item.TopicCardListItem
import com.vivo.minigamecenter.top.item.TopModuleItem
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperLinearLayoutManager

class TopicHorizontalListViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<IViewType>(parent, layoutId) {

    companion object {
        /**
         * Card cap: 10 topics give 6 cards, and 4 topics give 4 cards.
         */
        private const val MAX_COUNT = 6
    }

    private var mTvTitle: TextView? = null
    private var mImgMore: LinearLayout? = null
    private var mTvMore: TextView? = null
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: TopicAdapter? = null

    override fun onBindData(item: IViewType?, position: Int) {
        // Also true for a null item, but topModule is then null, so a null item falls through to
        // the final return.
        val topModuleItem = item == null || item is TopModuleItem
        val topModule = (item as? TopModuleItem)?.topModule
        val topicList: List<TopicCardBean?>?
        val moduleId: String?
        if (topModuleItem && topModule != null) {
            mTvTitle?.text = topModule.title
            topicList = topModule.topicComponent
            moduleId = topModule.moduleId.toString()
            // Padding is zeroed only in this branch.
            itemView.setPadding(0, 0, 0, 0)
        } else if (item is TopicCardListItem) {
            topicList = item.cardList
            mTvTitle?.setText(R.string.mini_top_topic_more)
            moduleId = item.moduleId
        } else {
            // Unknown item types return before any view is touched, so the previously bound
            // content stays on screen.
            return
        }
        // A null topic list also returns before the visibility, colours and adapter data are
        // updated.
        if (topicList == null) {
            return
        }

        val moduleIdFinal = moduleId
        // Shown only with at least two topics, so a single topic hides "more".
        mImgMore?.visibility = if (topicList.size > 1) View.VISIBLE else View.GONE
        mImgMore?.setOnClickListener {
            VRouter.navigation(rootView.context, "/topicList") {
                intercept {
                    // The lambda captures this bind's module id; night mode is read when the
                    // button is clicked, not when the row is bound.
                    it.putExtra("module_id", moduleIdFinal)
                    it.putExtra("night_mode", UIUtils.isNightMode(rootView.context))
                }
            }
        }
        // Colours are reapplied on every bind so a recycled holder follows the current mode.
        if (UIUtils.isNightMode(rootView.context)) {
            mTvTitle?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_name))
            mTvMore?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_61FFFFFF))
        } else {
            mTvTitle?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_333333))
            mTvMore?.setTextColor(rootView.context.resources.getColor(R.color.mini_widgets_color_999999))
        }
        val itemList = mutableListOf<IViewType>()
        val count = if (topicList.size < MAX_COUNT) topicList.size else MAX_COUNT

        for (index in 0 until count) {
            // Each of the first count entries must be non-null, or the !! throws.
            val cardItem = TopicCardItem(topicList[index]!!)
            cardItem.moduleId = moduleId
            itemList.add(cardItem)
        }
        // Replaces the adapter's list with this bind's cards.
        mAdapter!!.setDataList(itemList)
    }


    override fun onBindView(itemView: View) {
        mTvTitle = itemView.findViewById(R.id.tv_title)
        mImgMore = itemView.findViewById(R.id.lly_more)
        mTvMore = itemView.findViewById(R.id.tv_game_look_for_more)
        mRecyclerView = itemView.findViewById(R.id.rv_game_list)
        // The list is fixed, so the status view and load-more are switched off.
        mAdapter = TopicAdapter()
        mAdapter?.isOpenStatusView(false)
        mAdapter?.isOpenLoadMore(false)
        mRecyclerView?.layoutManager = SuperLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // The decoration is added only here, once per holder, so spacing does not stack across
        // binds.
        mRecyclerView?.addItemDecoration(TopicSmallCardListDecoration())
        mRecyclerView?.adapter = mAdapter

        (itemView as? ExposureRelativeLayout)?.setDataProvider(object : IDataProvider {
            override fun getModuleItem(): BaseModuleItem? {
                return null
            }

            override fun getRecyclerView(): ViewGroup? {
                // Exposure tracking looks into the nested card list instead of this row.
                return mRecyclerView
            }

            override fun getExposureItem(parentPosition: Int): List<BaseExposureItem> {
                return emptyList()
            }

            override fun getItemKey(position: Int): String? {
                return null
            }
        })
    }
}
