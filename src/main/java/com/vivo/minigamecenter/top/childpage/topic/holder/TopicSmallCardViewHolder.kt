/*
 * Binds a topic entry to a small card, showing the entry's outer image with rounded corners, and
 * opens the topic detail page when the card's mask view is tapped. onBindView runs first and
 * caches the image views. onBindData reads the cached views on each bind. If the item or its
 * cardItem is missing, bind logs and returns before loading or changing the click handler, so a
 * reused holder keeps its previous image and listener.
 */
package com.vivo.minigamecenter.top.childpage.topic.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.vivo.game.os.R
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.core.utils.exposure.interf.IDataProvider
import com.vivo.minigamecenter.core.utils.exposure.widget.ExposureRelativeLayout
import com.vivo.minigamecenter.core.utils.image.ImageLoader
import com.vivo.minigamecenter.routerapi.VRouter
import com.vivo.minigamecenter.routerapi.solution.navigation
import com.vivo.minigamecenter.top.childpage.topic.item.TopicCardItem
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType

import util.log.StaticFlagHolder

class TopicSmallCardViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<TopicCardItem>(parent, layoutId) {

    /**
     * Filled by onBindView; null until then, so each use in onBindData goes through a safe call.
     */
    private var mIvContent: ImageView? = null
    private var mIvContentMask: ImageView? = null

    /**
     * The cast accepts null, and the following check turns a null item or null cardItem into a
     * logged early return.
     */
    override fun onBindData(item: IViewType?, position: Int) {
        val topicCardItem = item as TopicCardItem?
        if (topicCardItem?.cardItem == null) {
            StaticFlagHolder.c(TAG, "bind data failed, item error")
            return
        }
        val cardBean = topicCardItem?.cardItem
        val bgUrl = cardBean?.outerCard
        mIvContent?.let {
            // Night mode picks the placeholder drawable shown while outerCard loads or if it is
            // absent.
            val nightMode = UIUtils.isNightMode(rootView.context)
            val defId = if (nightMode) R.drawable.mini_top_night_topic_small_card_background_default
            else R.drawable.mini_top_topic_small_card_background_default
            // RADIO goes through dp2px, so the 5 dp corner radius becomes 5 times the display
            // density in pixels.
            ImageLoader.loadCornerImage(it.context, it, bgUrl, defId, UIUtils.dp2px(RADIO))
        }
        // Each bind replaces the listener, so a click always uses the item from the most recent
        // successful bind.
        mIvContentMask?.setOnClickListener {
            VRouter.navigation(rootView.context, "/topicDetail") {
                intercept { intent ->
                    intent.putExtra("module_id", topicCardItem?.moduleId)
                    // topicId is converted with toString before it is put in the intent, so the
                    // detail page receives a string extra.
                    intent.putExtra("topicId", cardBean?.topicId.toString())
                    // Night mode is read again when the user clicks, not reused from bind time.
                    intent.putExtra("night_mode", UIUtils.isNightMode(rootView.context))
                }
            }
        }
    }

    override fun onBindView(itemView: View) {
        mIvContent = itemView.findViewById(R.id.iv_content)
        mIvContentMask = itemView.findViewById(R.id.iv_content_mask)
        if (itemView is ExposureRelativeLayout) {
            // The provider gives a null key, recycler view and module, and an empty exposure list,
            // for every index.
            itemView.setDataProvider(object : IDataProvider {

                override fun getItemKey(index: Int): String? {
                    return null
                }

                override fun getRecyclerView(): ViewGroup? {
                    return null
                }

                override fun getExposureItem(index: Int): List<BaseExposureItem> {
                    return emptyList()
                }

                override fun getModuleItem(): BaseModuleItem? {
                    return null
                }

            })
        }
    }

    companion object {
        /**
         * Corner radius in dp, converted to pixels by UIUtils.dp2px when loading.
         */
        private const val RADIO = 5f
        private const val TAG = "TopicSmallCardViewHolder"
    }
}
