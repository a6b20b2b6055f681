/*
 * Binds one favorite game row and reports its exposure. onBindView looks up the icon and name
 * views, and when the root is an ExposureRelativeLayout it installs a data provider. onBindData
 * then stores the current item, and the provider reads that item each time it is asked, so
 * exposure always reflects the most recently bound game. Before any bind, the provider returns an
 * empty list and no module item.
 */
package com.vivo.minigamecenter.top.favorite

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

class SingleLineFavoriteViewHolder(parent: ViewGroup, layoutId: Int) :
    BaseViewHolder<SingleFavoriteLineItem>(parent, layoutId) {
    companion object {
        /**
         * Passed as moduleId to KeyMyGameItem for every row.
         */
        private const val MODULE_FAVORITE = "-2"
    }

    private var mTvGameName: TextView? = null
    private var mIvGameIcon: ImageView? = null
    /**
     * The item last passed to onBindData, shared with the exposure provider.
     */
    private var mSingleFavoriteLineListItem: SingleFavoriteLineItem? = null


    override fun onBindData(data: IViewType?, position: Int) {
        if (data == null) {
            return
        }
        // onBindView must run first, because the !! on mTvGameName throws if the view was never
        // looked up; the cast expects the adapter to pass this holder only SingleFavoriteLineItem
        // data.
        mSingleFavoriteLineListItem = data as SingleFavoriteLineItem
        mTvGameName!!.text = mSingleFavoriteLineListItem?.gameName
        // Night mode selects the night placeholder icon here and the night name colour below; 21
        // is passed unchanged as the last argument to loadCornerImage.
        ImageLoader.loadCornerImage(
            rootView.context, mIvGameIcon, mSingleFavoriteLineListItem?.icon,
            if (UIUtils.isNightMode(rootView.context)) {
                R.drawable.mini_common_night_default_game_icon
            } else {
                R.drawable.mini_common_default_game_icon
            }
            , 21
        )
        if (UIUtils.isNightMode(rootView.context)) {
            mTvGameName?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_name))
        } else {
            mTvGameName?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_content_color))
        }
    }

    override fun onBindView(itemView: View) {
        mIvGameIcon = itemView.findViewById(R.id.iv_icon)
        mTvGameName = itemView.findViewById(R.id.tv_game_name)
        //设置曝光上报
        if (itemView is ExposureRelativeLayout) {
            itemView.setDataProvider(object : IDataProvider {

                override fun getExposureItem(index: Int): MutableList<out BaseExposureItem?> {
                    if (mSingleFavoriteLineListItem == null) {
                        return mutableListOf()
                    }
                    // 模块内曝光
                    //是否有推荐语
                    val isRecommend = if (mSingleFavoriteLineListItem?.recommendSentence == null) {
                        "0"
                    } else {
                        "1"
                    }
                    // isRecommend is "1" whenever recommendSentence is non-null, even if it is
                    // empty, and "0" otherwise; pkgName is read with !!, while gameps may be null.
                    val exposureItem: BaseExposureItem = ExposureGameItem(
                        mSingleFavoriteLineListItem!!.pkgName, "0", isRecommend,
                        mSingleFavoriteLineListItem?.gameps
                    )
                    return mutableListOf(exposureItem)
                }

                // Returns pkgName as the key, or null before any bind.
                override fun getItemKey(index: Int): String? {
                    return mSingleFavoriteLineListItem?.pkgName
                }

                override fun getRecyclerView(): ViewGroup? {
                    return null
                }

                // The module item is built only once data is bound, with adapterPosition as its
                // m_position, so the fourth row reports "3".
                override fun getModuleItem(): BaseModuleItem? {
                    return mSingleFavoriteLineListItem?.let {
                        //模块曝光
                        KeyMyGameItem(MODULE_FAVORITE, adapterPosition.toString())
                    }
                }
            })
        }
    }
}
