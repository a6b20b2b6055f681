/*
 * Binds one game row of a recycler list. onBindView looks up the child views once and registers
 * the fast-open button. onBindData fills those views from a SingleLineItem each time the row is
 * bound. The row switches between a lone title and a detail block with play count, description and
 * type label, then sets day or night colors. For an ExposureRelativeLayout root, a data provider
 * reads the last bound item so exposure reporting sees that item and its module.
 */
package com.vivo.minigamecenter.common.adapter.holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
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

class SingleLineViewHolder : BaseViewHolder<SingleLineItem> {

    private var mLayoutGameInfo: View? = null
    private var mIvIcon: ImageView? = null
    private var mTvTitle: TextView? = null
    private var mTvLabel: TextView? = null
    private var mTvPlayCount: TextView? = null
    private var mTvDesc: TextView? = null
    private var mTvTitleSingle: TextView? = null
    private var mTvFastOpen: LinearLayout? = null
    /**
     * Last bound item, read by the exposure provider; it is null until the first onBindData.
     */
    private var mSingleLineItem: SingleLineItem? = null

    constructor(parent: ViewGroup, layoutId: Int) : super(parent, layoutId)

    override fun onBindView(itemView: View) {
        mLayoutGameInfo = itemView.findViewById(R.id.layout_game_info)
        mIvIcon = itemView.findViewById(R.id.iv_game_icon)
        mTvTitle = itemView.findViewById(R.id.tv_title)
        mTvLabel = itemView.findViewById(R.id.tv_label)
        mTvPlayCount = itemView.findViewById(R.id.tv_play_count)
        mTvDesc = itemView.findViewById(R.id.tv_desc)
        mTvTitleSingle = itemView.findViewById(R.id.tv_title_single)
        mTvFastOpen = itemView.findViewById(R.id.tv_fast_open)
        // The layout must contain tv_fast_open, or the assertion throws here.
        addChickableView(mTvFastOpen!!)

        if (itemView is ExposureRelativeLayout) {
            itemView.setDataProvider(object : IDataProvider {
                override fun getRecyclerView(): ViewGroup? {
                    return null
                }

                // The index is ignored: the result is a one-element list with this row's exposure
                // item, or null when no item is bound or it has none.
                override fun getExposureItem(index: Int): List<BaseExposureItem?>? {
                    mSingleLineItem?.exposureItem?.let {
                        val list = mutableListOf<BaseExposureItem?>()
                        list.add(mSingleLineItem?.exposureItem)
                        return list
                    }
                    return null
                }

                override fun getModuleItem(): BaseModuleItem? {
                    // After the first bind, this returns the bound item's exposure module, which
                    // may itself be null.
                    mSingleLineItem?.let {
                        return mSingleLineItem?.exposureModule
                    }
                    return null
                }

                override fun getItemKey(index: Int): String? {
                    return null
                }
            })
        }
    }

    override fun onBindData(data: IViewType?, position: Int) {
        // A null item resets nothing, so the views keep their previous content.
        if (data == null) {
            return
        }
        // Any non-null item that is not a SingleLineItem makes this cast throw ClassCastException.
        val singleLineItem = data as SingleLineItem
        mSingleLineItem = singleLineItem
        // The icon loads with corners sized by mini_widgets_base_size_14, and the default icon is
        // picked by night or day mode.
        ImageLoader.loadCornerImage(
            mIvIcon!!.context, mIvIcon,
            singleLineItem.icon,
            if (UIUtils.isNightMode(rootView.context)) {
                R.drawable.mini_common_night_default_game_icon
            } else {
                R.drawable.mini_common_default_game_icon
            },
            UIUtils.getDimens(R.dimen.mini_widgets_base_size_14)
        )
        // A null or empty playCountDesc shows only the single-line title. Otherwise the detail
        // block shows the name, formatted play count, recommendation and type label.
        if (TextUtils.isEmpty(singleLineItem.playCountDesc)) {
            mLayoutGameInfo!!.visibility = View.GONE
            mTvTitleSingle!!.visibility = View.VISIBLE
            mTvTitleSingle!!.text = singleLineItem.gameName
        } else {
            mLayoutGameInfo!!.visibility = View.VISIBLE
            mTvTitleSingle!!.visibility = View.GONE
            mTvTitle!!.text = singleLineItem.gameName
            mTvPlayCount!!.text =
                String.format(
                    UIUtils.getString(R.string.mini_common_play_num),
                    singleLineItem.playCountDesc
                )
            mTvDesc!!.text = singleLineItem.editorRecommend
            mTvLabel!!.text = singleLineItem.gameTypeLabel
        }
        // This runs after both branches, so it overrides either layout. INVISIBLE keeps the play
        // count's space in the row, unlike GONE.
        if (mSingleLineItem!!.needHidePlayCount()) {
            mTvPlayCount?.visibility = View.INVISIBLE
        } else {
            mTvPlayCount?.visibility = View.VISIBLE
        }
        // Both branches set colors on all five text views, so a recycled row matches the current
        // mode whichever layout it last used.
        if (UIUtils.isNightMode(rootView.context)) {
            mTvTitle?.setTextColor(
                rootView.context.resources
                    .getColor(R.color.mini_common_night_top_module_game_name)
            )
            mTvPlayCount?.setTextColor(
                rootView.context.resources
                    .getColor(R.color.mini_common_night_top_module_game_desc)
            )
            mTvDesc?.setTextColor(
                rootView.context.resources
                    .getColor(R.color.mini_common_night_top_module_game_desc)
            )
            mTvLabel?.setTextColor(
                rootView.context.resources
                    .getColor(R.color.mini_common_night_top_module_game_label)
            )
            mTvLabel?.setBackgroundResource(R.drawable.mini_common_night_game_label_stroke)
            mTvTitleSingle?.setTextColor(
                rootView.context.resources
                    .getColor(R.color.mini_common_night_top_module_game_desc)
            )
        } else {
            mTvTitle?.setTextColor(
                rootView.context.resources
                    .getColor(R.color.mini_common_title_text)
            )
            mTvPlayCount?.setTextColor(
                rootView.context.resources
                    .getColor(R.color.mini_common_single_line_label)
            )
            mTvDesc?.setTextColor(
                rootView.context.resources
                    .getColor(R.color.mini_common_single_line_label)
            )
            mTvLabel?.setTextColor(
                rootView.context.resources
                    .getColor(R.color.mini_common_single_line_label)
            )
            mTvLabel?.setBackgroundResource(R.drawable.mini_common_game_label_stroke)
            mTvTitleSingle?.setTextColor(
                rootView.context.resources
                    .getColor(R.color.mini_common_title_text)
            );
        }
    }

}
