/*
 * Binds a topic card row to two cover images, a title and a "more" button, and sets up click
 * routing and exposure reporting for them. onBindView runs first: it looks up the child views,
 * installs an exposure data provider on the root view when the root is an ExposureRelativeLayout,
 * and adds a one-shot pre-draw hook that sizes the images from the container's measured width.
 * onBindData then stores the item in mData and fills the views from either a TopModuleItem or a
 * TopicCardListItem. The exposure provider and the "more" click handler both read mData later, so
 * they act on whichever item was bound most recently.
 */
package com.vivo.minigamecenter.top.childpage.topic.holder

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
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

import util.log.StaticFlagHolder

class TopicMediumCardViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<IViewType>(parent, layoutId) {

    companion object {
        private const val TAG = "TopicMediumCardViewHolder"
        /**
         * Used both as the minimum number of cards a row needs and as the divisor that splits the
         * container width between the two images.
         */
        private const val COUNT_NUMB = 2
        private const val RATIO = 0.41358024F
        private const val DIVIDE = 7
        private const val RADIO = 6f
    }

    private var mTvTitle: TextView? = null
    var mIvContent1: ImageView? = null
    var mIvContent1Mask: ImageView? = null
    var mIvContent2: ImageView? = null
    var mIvContent2Mask: ImageView? = null
    private var mIvMore: LinearLayout? = null
    private var mRlContent: RelativeLayout? = null
    private var mData: IViewType? = null

    override fun onBindView(itemView: View) {
        mTvTitle = itemView.findViewById(R.id.tv_title)
        mIvMore = itemView.findViewById(R.id.lly_more)
        mIvContent1 = itemView.findViewById(R.id.iv_topic_1)
        mIvContent2 = itemView.findViewById(R.id.iv_topic_2)
        mIvContent1Mask = itemView.findViewById(R.id.iv_topic_1_mask)
        mIvContent2Mask = itemView.findViewById(R.id.iv_topic_2_mask)
        mRlContent = itemView.findViewById(R.id.rl_image_container)
        if (itemView is ExposureRelativeLayout) {
            // getModuleItem always returns null; its only effect is to record exposures on
            // Exposure.getInstance(), and that happens only when mData is a TopicCardListItem.
            itemView.setDataProvider(object : IDataProvider {
                override fun getModuleItem(): BaseModuleItem? {
                    if(mData is TopicCardListItem){
                        // The "more" button exposure is recorded only when
                        // Exposure.checkExposureViewDimension accepts mIvMore, so it is
                        // independent of the card checks below.
                        if (Exposure.checkExposureViewDimension(mIvMore)) {
                            val item = KeyTopicMoreButtonItem((mData as TopicCardListItem).topicId, (mData as TopicCardListItem).isDefaultPage)
                            Exposure.getInstance().addGameModuleExposure(item, null)
                        }
                        val cardList = (mData as TopicCardListItem).cardList
                        // With fewer than two cards, no topic exposure is recorded, but a "more"
                        // exposure recorded above is kept.
                        if (cardList == null || cardList.size < COUNT_NUMB) {
                            StaticFlagHolder.log(TAG, "bind data failed, item number error")
                            return null
                        }
                        val topic1 = cardList[0]
                        val topic2 = cardList[1]
                        // A null entry in the list skips only that card's exposure.
                        topic1?.let {
                            val item = KeyTopicMoreItem(topic1.topicId.toString(), (mData as TopicCardListItem).isDefaultPage)
                            Exposure.getInstance().addGameModuleExposure(item, null)
                        }
                        topic2?.let {
                            val item = KeyTopicMoreItem(topic2.topicId.toString(), (mData as TopicCardListItem).isDefaultPage)
                            Exposure.getInstance().addGameModuleExposure(item, null)
                        }
                    }
                    return null
                }

                override fun getExposureItem(pos: Int): MutableList<BaseExposureItem>? {
                    return null
                }

                override fun getRecyclerView(): ViewGroup? {
                    return null
                }

                override fun getItemKey(pos: Int): String? {
                    return null
                }
            })
        }
        // Registered once per holder view, not per bind, so a recycled holder keeps the sizes from
        // the first pass.
        mRlContent?.let {
            // 监听layout完成，获取到宽度数值后设置view宽高
            it.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    adapterChildWidthAndHeight(mIvContent1)
                    adapterChildWidthAndHeight(mIvContent2)
                    adapterChildWidthAndHeight(mIvContent1Mask)
                    adapterChildWidthAndHeight(mIvContent2Mask)
                    // The listener removes itself so the resize runs only once. Returning false
                    // cancels this frame's draw, and the next frame draws with the new layout
                    // params.
                    it.viewTreeObserver.removeOnPreDrawListener(this)
                    return false
                }
            })
        }

    }

    /**
     * 根据容器宽度计算并设置子view宽高
     */
    fun adapterChildWidthAndHeight(view: View?) {
        mRlContent?.let {
            // Example: with a measured width of 1000 px and dp2px(7) giving 21, perfectWidth is
            // 979, each view gets width 489 and height (979 / 2 * 0.41358024 + 0.5) = 202.9475,
            // which is truncated to 202.
            val perfectWidth = it.measuredWidth - UIUtils.dp2px(DIVIDE.toFloat()) // 主卡片总宽度
            if (view != null) {
                val params = view.layoutParams
                //圆角矩形宽度为小卡片宽度的一半
                params.width = perfectWidth / COUNT_NUMB
                // 按所需比例设定圆角矩形高度
                params.height = (perfectWidth * 1.0f / COUNT_NUMB * RATIO + 0.5f).toInt()
                // Reassigning layoutParams makes the view request a new layout, which a direct
                // field change alone would not do.
                view.layoutParams = params
            }
        }
    }

    override fun onBindData(item: IViewType?, position: Int) {
        // A null item leaves mData and every view as they were from the previous bind.
        if (item == null) {
            StaticFlagHolder.log(TAG, "bind data failed, item error")
            return
        }
        // mData is set before the type and size checks. An item of another type, or one with too
        // few cards, is still kept for the exposure provider and the "more" click handler even
        // though no views are filled.
        mData = item
        var cardItemList: List<TopicCardBean>? = null
        var moduleId: String? = null
        val hasTitle = item is TopModuleItem
        when {
            hasTitle -> {
                cardItemList = (item as TopModuleItem).topModule.topicComponent
                moduleId = (item as TopModuleItem).topModule.moduleId.toString()
                // Only the TopModuleItem path clears the root padding; TopicCardListItem rows keep
                // the padding from the layout.
                itemView.setPadding(0, 0, 0, 0)
            }
            item is TopicCardListItem -> {
                cardItemList = (item as TopicCardListItem).cardList
                moduleId = (item as TopicCardListItem).moduleId
            }
        }
        // Both branches need at least two cards, because only indices 0 and 1 are shown and any
        // extra cards are ignored.
        if (cardItemList == null || cardItemList.size < COUNT_NUMB) {
            StaticFlagHolder.log(TAG, "bind data failed, item number error")
            return
        }
        val topic1 = cardItemList[0]
        val topic2 = cardItemList[1]

        mTvTitle?.let {
            // A TopModuleItem shows its module's title; any other item shows the fixed "more
            // topics" string resource.
            if (hasTitle) {
                val topicName = (item as TopModuleItem).topModule.title
                it.text = topicName
            } else {
                it.setText(R.string.mini_top_topic_more)
            }
        }
        // Copied into a val so the click lambdas below capture the module id from this bind.
        val curMoudleId = moduleId
        mIvMore?.let {
            it.visibility = View.VISIBLE
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // The trace event is sent only when mData is a TopicCardListItem at click
                    // time. Navigation to the topic list happens for every click either way.
                    if(mData is TopicCardListItem){
                        val map = hashMapOf<String,String>()
                        map["is_default"] = if ((mData as TopicCardListItem).isDefaultPage) "1" else "0"
                        map["topic_id"] = (mData as TopicCardListItem).topicId.toString()
                        DataReportUtils.onTraceImmediateEvent("007|004|01|172", 2, map);
                    }
                    VRouter.navigation(rootView.context, "/topicList") {
                        intercept { intent ->
                            intent.putExtra("module_id", curMoudleId)
                            intent.putExtra("night_mode", UIUtils.isNightMode(rootView.context))
                        }
                    }
                }
            })
        }
        mIvContent1?.let { imageView ->
            val content = topic1.outerCard
            // The placeholder drawable follows night mode as read at bind time; the corner radius
            // is RADIO (6 dp) converted to pixels.
            var rid: Int = if (UIUtils.isNightMode(rootView.context)) {
                R.drawable.mini_top_night_topic_medium_card_background_default
            } else {
                R.drawable.mini_top_topic_medium_card_background_default
            }
            ImageLoader.loadCornerImage(
                mIvContent1!!.context,
                imageView,
                content,
                rid,
                UIUtils.dp2px(RADIO)
            )
        }
        mIvContent1Mask?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // item is captured from this bind. A TopicCardListItem passes its default-page
                    // flag and true for fromTopicPage, so openTopic sends a trace event. Other
                    // items pass false for both, so no event is sent.
                    if(item is TopicCardListItem){
                        openTopic(curMoudleId,topic1.topicId.toString(),item.isDefaultPage,true)
                    }else{
                        openTopic(curMoudleId,topic1.topicId.toString(),false,false)
                    }
                }
            })
        }
        // Same loading rules as the first image, applied to the second card.
        mIvContent2?.let { imageView ->
           val content = topic2.outerCard
            var rid: Int = if (UIUtils.isNightMode(rootView.context)) {
                R.drawable.mini_top_night_topic_medium_card_background_default
            } else {
                R.drawable.mini_top_topic_medium_card_background_default
            }
            ImageLoader.loadCornerImage(
                mIvContent2!!.context,
                imageView,
                content,
                rid,
                UIUtils.dp2px(RADIO)
            )
        }

        mIvContent2Mask?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Same routing as the first mask, using the second card's topic id.
                    if(item is TopicCardListItem){
                        openTopic(curMoudleId,topic2.topicId.toString(),item.isDefaultPage,true)
                    }else{
                        openTopic(curMoudleId,topic2.topicId.toString(),false,false)
                    }
                }
            })
        }
        // The title colour is set again on every bind so a reused holder matches the current night
        // mode.
        if(UIUtils.isNightMode(rootView.context)){
            mTvTitle?.apply {
                setTextColor(this@TopicMediumCardViewHolder.rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_name))
            }
        }else{
            mTvTitle?.apply {
                setTextColor(this@TopicMediumCardViewHolder.rootView.context.resources.getColor(R.color.mini_common_black))
            }
        }
    }

    /**
     * Opens the topic detail page for one card, passing the module id, the topic id and the
     * current night-mode flag as intent extras. The trace event is sent only when fromTopicPage is
     * true; defaultPage sets "is_default" to "1" or "0".
     */
    private fun openTopic(moduleId:String?,topicId:String,defaultPage:Boolean,fromTopicPage:Boolean){
        if (fromTopicPage){
            val map =  hashMapOf<String,String>()
            map["is_default"] = if (defaultPage) "1" else "0"
            map["topic_id"] =  topicId
            DataReportUtils.onTraceImmediateEvent("007|003|01|172", 2, map)
        }
        // Navigation runs whether or not the trace event was sent.
        VRouter.navigation(rootView.context, "/topicDetail") {
            intercept { intent ->
                intent.putExtra("module_id", moduleId)
                intent.putExtra("topicId", topicId)
                intent.putExtra("night_mode", UIUtils.isNightMode(rootView.context))
            }
        }
    }
}
