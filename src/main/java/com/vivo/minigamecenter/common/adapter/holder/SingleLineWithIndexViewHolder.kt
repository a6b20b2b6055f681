/*
 * Binds one row of a ranked game list, showing the game's icon, name, type label and description
 * next to its rank. onBindView runs first: it caches the child views, registers the fast-open
 * button as clickable and, when the root is an ExposureRelativeLayout, attaches an exposure data
 * provider. onBindData then fills the views for each item and position. The bound item is kept in
 * a field that the exposure provider reads lazily, so exposure reports follow whichever item was
 * bound last.
 */
package com.vivo.minigamecenter.common.adapter.holder

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.vivo.game.os.R
import com.vivo.minigamecenter.common.item.SingleLineItem
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.core.utils.exposure.interf.IDataProvider
import com.vivo.minigamecenter.core.utils.exposure.widget.ExposureRelativeLayout
import com.vivo.minigamecenter.core.utils.image.ImageLoader
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType

import java.util.ArrayList

class SingleLineWithIndexViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<SingleLineItem>(parent, layoutId) {
    private var mLayoutGameInfo: View? = null
    private var mIndexView: TextView? = null
    private var mIndexImage: ImageView? = null
    private var mIvIcon: ImageView? = null
    private var mTvTitle: TextView? = null
    private var mTvLabel: TextView? = null
    private var mTvDesc: TextView? = null
    private var mTvFastOpen: LinearLayout? = null

    /**
     * Last item passed to onBindData; null until the first bind, in which case the exposure
     * provider reports nothing.
     */
    private var mSingleGameItem: SingleLineItem? = null


    override fun onBindData(item: IViewType?, position: Int) {
        if (item == null) {
            return
        }
        // Stored before any view is filled so the exposure provider sees the current item even
        // while this bind is running.
        mSingleGameItem = item as SingleLineItem?
        ImageLoader.loadCornerImage(rootView.context, mIvIcon, item.icon, R.drawable.mini_common_default_game_icon, UIUtils.getDimens(R.dimen.mini_widgets_base_size_14))
        mLayoutGameInfo?.setVisibility(View.VISIBLE)
        mTvTitle?.setText(item.gameName)
        val recommendSentence = item.recommendSentence
        // Falls back to the editor recommendation only when the recommend sentence is null; an
        // empty sentence is still shown.
        mTvDesc?.setText(recommendSentence ?: item.editorRecommend)
        mTvLabel?.setText(item.gameTypeLabel)
        // Each branch below gets the rank view's layout params and resizes them in place, so every
        // rebind must set width, height and margin again to undo values left by a previously bound
        // position.
        var params: RelativeLayout.LayoutParams? = null

        // The first three ranks show a medal image, the rest show their number as text
        when (position) {
            0 -> {
                mIndexView?.setVisibility(View.GONE)
                mIndexImage?.setVisibility(View.VISIBLE)
                // The medal image takes the text view's params object with its own size and start
                // margin, so it sits in the same spot as the rank number.
                params = mIndexView?.layoutParams as RelativeLayout.LayoutParams?
                params?.width = UIUtils.dp2px(rootView.context, 20.33f)
                params?.height = UIUtils.dp2px(rootView.context, 47f)
                params?.marginStart = UIUtils.dp2px(rootView.context, 17.67f)
                mIndexImage?.setBackgroundResource(R.drawable.mini_common_item_index_one_icon)
                mIndexImage?.setLayoutParams(params)
            }

            1 -> {
                mIndexView?.setVisibility(View.GONE)
                mIndexImage?.setVisibility(View.VISIBLE)
                params = mIndexView?.layoutParams as RelativeLayout.LayoutParams?
                params?.width = UIUtils.dp2px(rootView.context, 32.67f)
                params?.height = UIUtils.dp2px(rootView.context, 39.33f)
                params?.marginStart = UIUtils.dp2px(rootView.context, 9.67f)
                mIndexImage?.setBackgroundResource(R.drawable.mini_common_item_index_two_icon)
                mIndexImage?.setLayoutParams(params)
            }

            2 -> {
                mIndexView?.setVisibility(View.GONE)
                mIndexImage?.setVisibility(View.VISIBLE)
                params = mIndexView?.layoutParams as RelativeLayout.LayoutParams?
                params?.width = UIUtils.dp2px(rootView.context, 32.33f)
                params?.height = UIUtils.dp2px(rootView.context, 38.67f)
                params?.marginStart = UIUtils.dp2px(rootView.context, 7.67f)
                mIndexImage?.setBackgroundResource(R.drawable.mini_common_item_index_three_icon)
                mIndexImage?.setLayoutParams(params)
            }

            else -> {
                mIndexView?.setVisibility(View.VISIBLE)
                mIndexImage?.setVisibility(View.GONE)
                // The typeface is loaded from assets on every bind of a rank at position 3 or
                // later.
                mIndexView?.setTypeface(Typeface.createFromAsset(rootView.context.assets, "fonts/rom9-medium.ttf"))
                mIndexView?.setText((position + 1).toString())
                params = mIndexView?.layoutParams as RelativeLayout.LayoutParams?
                params?.width = UIUtils.dp2px(rootView.context, 48f)
                // Width is fixed at 48 dp so one- and two-digit ranks share a column, and the
                // start margin is cleared because a medal position may have set one on the same
                // params object.
                params?.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                params?.marginStart = 0
            }
        }
        // Colors are set on every bind, not only once, so a recycled row picks up the current
        // night-mode state.
        if (UIUtils.isNightMode(rootView.context)) {
            mIndexView?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_99FFFFFF))
            mTvTitle?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_name))
            mTvDesc?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_99FFFFFF))
        } else {
            mIndexView?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_item_index_text_color))
            mTvTitle?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_333333))
            mTvDesc?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_5A462D))
        }
    }

    override fun onBindView(itemView: View) {
        mLayoutGameInfo = itemView.findViewById(R.id.layout_game_info)
        mIndexView = itemView.findViewById(R.id.tv_game_index)
        mIndexImage = itemView.findViewById(R.id.iv_game_index)
        mIvIcon = itemView.findViewById(R.id.iv_game_icon)
        mTvTitle = itemView.findViewById(R.id.tv_title)
        mTvLabel = itemView.findViewById(R.id.tv_label)
        mTvDesc = itemView.findViewById(R.id.tv_desc)
        mTvFastOpen = itemView.findViewById(R.id.tv_fast_open)
        // Throws if the layout has no tv_fast_open view, so every layout given to this holder must
        // contain one.
        addChickableView(mTvFastOpen!!)
        // Only rows whose root is an ExposureRelativeLayout report exposure; other layouts bind
        // normally with no provider.
        if (itemView is ExposureRelativeLayout) {
            itemView.setDataProvider(object : IDataProvider {
                override fun getExposureItem(index: Int): List<BaseExposureItem>? {
                    // Returns a one-element list holding the bound item's exposure entry, or null
                    // when nothing has been bound or the item carries no exposure entry; the index
                    // argument is ignored.
                    if (mSingleGameItem != null && mSingleGameItem!!.exposureItem != null) {
                        val baseExposureItems: MutableList<BaseExposureItem> = ArrayList()
                        baseExposureItems.add(mSingleGameItem!!.exposureItem!!)
                        return baseExposureItems
                    }
                    return null
                }

                override fun getModuleItem(): BaseModuleItem? {
                    return if (mSingleGameItem == null) null else mSingleGameItem!!.exposureModule
                }

                // Null key and null recycler view leave it to the exposure layout to track this
                // row on its own.
                override fun getItemKey(index: Int): String? {
                    return null
                }

                override fun getRecyclerView(): ViewGroup? {
                    return null
                }
            })
        }
    }
}
