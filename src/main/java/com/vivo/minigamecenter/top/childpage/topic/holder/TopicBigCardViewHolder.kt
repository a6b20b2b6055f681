/*
 * Binds one topic card view for two kinds of list item, a top-page module item and a topic card
 * list item, and shows the first card's image with rounded corners, a title and a "more" row.
 * onBindView must run before onBindData, because it looks up the child views that onBindData
 * fills. mData is shared between the bind step, the click listeners and the exposure data
 * provider. A tap on the image opens the topic detail route and a tap on the more row opens the
 * topic list route, and each passes the module id and the current night-mode flag. For topic card
 * list items, each tap first sends a trace event.
 */
package com.vivo.minigamecenter.top.childpage.topic.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vivo.game.os.R
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.Exposure
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.core.utils.exposure.interf.IDataProvider
import com.vivo.minigamecenter.core.utils.exposure.report.DataReportUtils
import com.vivo.minigamecenter.core.utils.exposure.widget.ExposureRelativeLayout
import com.vivo.minigamecenter.core.utils.image.ImageLoader
import com.vivo.minigamecenter.routerapi.VRouter
import com.vivo.minigamecenter.routerapi.solution.navigation
import com.vivo.minigamecenter.top.childpage.topic.bean.TopicCardBean
import com.vivo.minigamecenter.top.childpage.topic.item.TopicCardListItem
import com.vivo.minigamecenter.top.exposure.topic.KeyTopicMoreButtonItem
import com.vivo.minigamecenter.top.exposure.topic.KeyTopicMoreItem
import com.vivo.minigamecenter.top.item.TopModuleItem
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils
import util.log.StaticFlagHolder

class TopicBigCardViewHolder(parent: ViewGroup, layoutId: Int) :
    BaseViewHolder<IViewType>(parent, layoutId) {
    companion object {
        /**
         * Corner radius in dp; it is converted to pixels with the image view's context before the
         * image loads.
         */
        private const val RADIO = 12f
        private const val TAG = "TopicBigCardViewHolder"
    }

    /**
     * Last bound item, read at click time by the more-row listener and at exposure time by the
     * data provider.
     */
    private var mData: IViewType? = null
    private var mTvTitle: TextView? = null
    private var mIvMore: LinearLayout? = null
    private var mTvMore: TextView? = null
    private var mIvContent: ImageView? = null
    private var mIvContentMask: ImageView? = null

    /**
     * Returns early on a null item, an empty card list or a null first card, and the views then
     * keep whatever an earlier bind set.
     */
    override fun onBindData(item: IViewType?, position: Int) {
        if (item == null) {
            StaticFlagHolder.error(TAG, "bind data failed, item error")
            return
        }
        mData = item
        var cardList: List<TopicCardBean>? = null
        var moduleId: String? = null
        // Any other IViewType leaves cardList null and hits the empty-list return below. Top
        // module items get zero padding, and list items make the more row visible.
        if (item is TopModuleItem) {
            cardList = item.topModule.topicComponent
            moduleId = item.topModule.moduleId.toString()
            itemView.setPadding(0, 0, 0, 0)
        } else if (item is TopicCardListItem) {
            mIvMore?.visibility = View.VISIBLE
            cardList = item.cardList
            moduleId = item.moduleId
        }
        if (ListUtils.isNullOrEmpty(cardList)) {
            StaticFlagHolder.error(TAG, "bind data failed, item number error")
            return
        }
        // cardList is non-empty here after the check above, and only its first card is shown.
        val topicCardBean = cardList!![0]
        // The title is set before the null-card check, so it still updates when the first card is
        // null: the module title for top modules, a fixed string otherwise.
        if (mTvTitle != null) {
            if (item is TopModuleItem) {
                mTvTitle?.text = item.topModule.title
            } else {
                mTvTitle?.setText(R.string.mini_top_topic_more)
            }
        }
        if (topicCardBean == null) {
            StaticFlagHolder.error(TAG, "topicCardBean is null")
            return
        }
        val outerCard = topicCardBean.outerCard
        if (mIvContent != null) {
            val context = rootView.context
            // The default drawable handed to the image loader follows the current night mode.
            val defaultRes = if (UIUtils.isNightMode(context)) {
                R.drawable.mini_top_night_topic_big_card_background_default
            } else {
                R.drawable.mini_top_topic_big_card_background_default
            }
            ImageLoader.loadCornerImage(mIvContent!!.context, mIvContent!!, outerCard, defaultRes,
                UIUtils.dp2px(mIvContent!!.context, RADIO))
        }
        // This listener captures item, topicCardBean and moduleId from this bind, and each rebind
        // replaces it. The is_default parameter is "1" or "0".
        mIvContentMask?.setOnClickListener {
            if (item is TopicCardListItem) {
                val params = HashMap<String, String>()
                params["is_default"] = if (item.isDefaultPage) "1" else "0"
                params["topic_id"] = topicCardBean.topicId.toString()
                DataReportUtils.onTraceImmediateEvent("007|003|01|172", 2, params)
            }
            VRouter.navigation(rootView.context, "/topicDetail") {
                intercept { intent ->
                    intent.putExtra("module_id", moduleId)
                    intent.putExtra("topicId", topicCardBean.topicId.toString())
                    intent.putExtra("night_mode", UIUtils.isNightMode(rootView.context))
                }
            }
        }
        // Reads mData at click time, and the reported topic_id is the list item's own topicId, not
        // the card's.
        mIvMore?.setOnClickListener {
            if (mData is TopicCardListItem) {
                val params = HashMap<String, String>()
                params["is_default"] = if ((mData as TopicCardListItem).isDefaultPage) "1" else "0"
                params["topic_id"] = (mData as TopicCardListItem).topicId.toString()
                DataReportUtils.onTraceImmediateEvent("007|004|01|172", 2, params)
            }
            VRouter.navigation(rootView.context, "/topicList") {
                intercept { intent ->
                    intent.putExtra("module_id", moduleId)
                    intent.putExtra("night_mode", UIUtils.isNightMode(rootView.context))
                }
            }
        }
        // Text colors are set on every bind in both branches, so a recycled view does not keep the
        // other mode's colors.
        if (UIUtils.isNightMode(rootView.context)) {
            if (mTvTitle != null) {
                mTvTitle?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_name))
            }
            if (mTvMore != null) {
                mTvMore?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_61FFFFFF))
            }
        } else {
            if (mTvTitle != null) {
                mTvTitle?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_333333))
            }
            if (mTvMore != null) {
                mTvMore?.setTextColor(rootView.context.resources.getColor(R.color.mini_widgets_color_999999))
            }
        }
    }

    /**
     * Any id missing from the layout leaves its field null, and onBindData checks each field
     * before use.
     */
    override fun onBindView(itemView: View) {
        mTvTitle = itemView.findViewById(R.id.tv_title)
        mIvMore = itemView.findViewById(R.id.lly_more)
        mTvMore = itemView.findViewById(R.id.tv_game_look_for_more)
        mIvContent = itemView.findViewById(R.id.iv_content)
        mIvContentMask = itemView.findViewById(R.id.iv_content_mask)
        // Only an ExposureRelativeLayout root gets a data provider; other roots are left without
        // exposure tracking here.
        if (itemView is ExposureRelativeLayout) {
            // The provider gives no item keys, no exposure items and no recycler view, and takes
            // part in exposure only through getModuleItem.
            itemView.setDataProvider(object : IDataProvider {
                override fun getItemKey(index: Int): String? {
                    return null
                }

                override fun getExposureItem(index: Int): List<BaseExposureItem> {
                    return emptyList()
                }

                override fun getRecyclerView(): ViewGroup? {
                    return null
                }

                override fun getModuleItem(): BaseModuleItem? {
                    // Each call for a list item also records a separate more-button module
                    // exposure, with an empty item list, when the more row passes the dimension
                    // check. It then returns the module item.
                    if (mData is TopicCardListItem) {
                        if (Exposure.checkExposureViewDimension(mIvMore)) {
                            Exposure.getInstance().addGameModuleExposure(
                                KeyTopicMoreButtonItem(
                                    (mData as TopicCardListItem).topicId,
                                    (mData as TopicCardListItem).isDefaultPage),
                                emptyList()
                            )
                        }
                        return KeyTopicMoreItem(
                            (mData as TopicCardListItem).topicId,
                            (mData as TopicCardListItem).isDefaultPage
                        )
                    }
                    // Returns null for top module items and before any item has been bound.
                    return null
                }
            })
        }
    }
}
