/*
 * Binds a topic header item: it loads the inner card image and sets the edit recommendation text.
 * The placeholder drawable and the text colour depend on whether the context is in night mode.
 * onBindView must run before onBindData, because it caches the two views that onBindData writes
 * to. A null item is logged and skipped.
 */
package com.vivo.minigamecenter.top.childpage.topic.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.vivo.game.os.R
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.image.ImageLoader
import com.vivo.minigamecenter.top.childpage.topic.item.TopicTitleItem
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType

import util.log.StaticFlagHolder

class TopicTopTitleViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<TopicTitleItem>(parent, layoutId) {

    private var mIvContent: ImageView? = null
    private var mTvRecommend: TextView? = null

    override fun onBindData(item: IViewType?, position: Int) {
        val titleItem = item as TopicTitleItem?
        if (titleItem == null) {
            StaticFlagHolder.c(TAG, "bind data failed, item error")
            return
        }
        mIvContent?.let {
            val nightMode = UIUtils.isNightMode(rootView.context)
            val defId = if (nightMode) R.drawable.mini_top_night_default_big_card
            else R.drawable.mini_top_default_big_card
            // Unlike the small card, this uses plain loadImage with no corner rounding.
            ImageLoader.loadImage(it.context, it, titleItem.innerCard, defId)
        }
        mTvRecommend?.text = titleItem.editRecommend

        // 暗黑模式下颜色设置
        if (UIUtils.isNightMode(rootView.context)) {
            // The colour is set on every bind, so a recycled holder takes on the current mode's
            // colour rather than keeping an old one.
            mTvRecommend?.setTextColor(
                rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_name)
            )
        } else {
            mTvRecommend?.setTextColor(
                rootView.context.resources.getColor(R.color.mini_top_topic_edit_recommend_text_color)
            )
        }
    }

    override fun onBindView(itemView: View) {
        mIvContent = itemView.findViewById(R.id.iv_content)
        mTvRecommend = itemView.findViewById(R.id.tv_recommend)
    }

    companion object {
        private const val TAG = "TopicTopTitleViewHolder"
    }
}
