/*
 * Shows one game in the my-game strip as an icon with rounded corners, a favorite badge and the
 * name, coloured for day or night mode. onBindView looks up the child views once. When the root is
 * an ExposureRelativeLayout, it also installs an exposure data provider. onBindData later stores
 * the bound item in mMySubSingleLineItem, and the provider reads that field on every query. Until
 * the first bind, the provider returns null for the module, the exposure items and the item key.
 */
package com.vivo.minigamecenter.top.myminigame

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vivo.game.os.R
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.core.utils.exposure.interf.IDataProvider
import com.vivo.minigamecenter.core.utils.exposure.item.ExposureGameItem
import com.vivo.minigamecenter.core.utils.exposure.widget.ExposureRelativeLayout
import com.vivo.minigamecenter.core.utils.image.ImageLoader
import com.vivo.minigamecenter.top.exposure.mygame.KeyMyGameItem
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType

class MyGameSubItemViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<MySubSingleLineItem>(parent, layoutId) {
    private var mIvGameIcon: ImageView? = null
    private var mBgLabel: ImageView? = null
    private var mTvGameName: TextView? = null
    /**
     * Holds the last bound item and is shared with the exposure provider, so its answers follow
     * each rebind of this recycled holder.
     */
    private var mMySubSingleLineItem: MySubSingleLineItem? = null

    override fun onBindData(item: IViewType?, position: Int) {
        // A null item leaves the views showing the previous binding, and mMySubSingleLineItem
        // keeps the previous item.
        item ?: return
        // Any other IViewType throws ClassCastException here; the adapter registers this holder
        // only under the type that MySubSingleLineItem reports.
        val mySubSingleLineItem = item as MySubSingleLineItem
        mMySubSingleLineItem = mySubSingleLineItem

        // The badge shows only for favorites; GONE rather than INVISIBLE means it takes no layout
        // space when hidden.
        if (mySubSingleLineItem.isFavorite) {
            mBgLabel!!.visibility = View.VISIBLE
        } else {
            mBgLabel!!.visibility = View.GONE
        }
        mTvGameName!!.text = mySubSingleLineItem.gameName
        val defaultIconResId: Int = if (UIUtils.isNightMode(rootView.context)) {
            R.drawable.mini_common_night_default_game_icon
        } else {
            R.drawable.mini_common_default_game_icon
        }
        // The placeholder icon follows night mode, and the corner radius of 14 dp is converted to
        // pixels for the current screen density.
        ImageLoader.loadCornerImage(rootView.context,
            mIvGameIcon,
            mySubSingleLineItem.icon,
            defaultIconResId,
            UIUtils.dp2px(rootView.context, 14f))
        // Both branches set the text colour on every bind, so a recycled view never keeps the
        // other mode's colour.
        if (UIUtils.isNightMode(rootView.context)) {
            if (mTvGameName != null) {
                mTvGameName!!.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_name))
            }
        } else {
            if (mTvGameName != null) {
                mTvGameName!!.setTextColor(rootView.context.resources.getColor(R.color.mini_common_content_color))
            }
        }
    }

    override fun onBindView(itemView: View) {
        mIvGameIcon = itemView.findViewById<View>(R.id.iv_icon) as ImageView
        mBgLabel = itemView.findViewById<View>(R.id.mini_favorite_label) as ImageView
        mTvGameName = itemView.findViewById<View>(R.id.tv_game_name) as TextView
        if (itemView is ExposureRelativeLayout) {
            (itemView as ExposureRelativeLayout).setDataProvider(object : IDataProvider {
                override fun getModuleItem(): BaseModuleItem? {
                    if (mMySubSingleLineItem == null) {
                        return null
                    }
                    // Builds the module key from the fixed id "-4" and the holder's adapter
                    // position as a string; for example, position 3 gives "-4" and "3".
                    return KeyMyGameItem(MODULE_MY_GAME, adapterPosition.toString())
                }

                override fun getExposureItem(key: Int): List<BaseExposureItem>? {
                    if (mMySubSingleLineItem == null) {
                        return null
                    }
                    // The third exposure field is "1" whenever recommendSentence is non-null, even
                    // when it is empty, and "0" otherwise.
                    val exitItem: String?
                    exitItem = if (mMySubSingleLineItem!!.recommendSentence == null) {
                        "0"
                    } else {
                        "1"
                    }
                    val item = ExposureGameItem(
                        mMySubSingleLineItem!!.pkgName,
                        "0",
                        exitItem,
                        if (mMySubSingleLineItem != null) mMySubSingleLineItem!!.gameps else null)
                    val exposureList = ArrayList<BaseExposureItem>()
                    exposureList.add(item)
                    return exposureList
                }

                // This holder supplies no recycler view to the exposure code.
                override fun getRecyclerView(): ViewGroup? {
                    return null
                }

                // Exposure is keyed by package name, so two entries for the same game share one
                // key.
                override fun getItemKey(key: Int): String? {
                    return if (mMySubSingleLineItem == null) {
                        null
                    } else mMySubSingleLineItem!!.pkgName
                }
            })
        }
    }

    companion object {
        private const val MODULE_MY_GAME = "-4"
    }
}
