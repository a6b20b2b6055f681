/*
 * Shows a favorite game's icon and name in a list row and, when the row is an
 * ExposureRelativeLayout, feeds it to exposure tracking. onBindView runs first: it finds the icon
 * and name views and installs a data provider. onBindData then stores the bound FavoriteBean. The
 * provider reads that field only when it is queried, so each report describes the item bound most
 * recently.
 */
package com.vivo.minigamecenter.top.childpage.mygame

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
import com.vivo.minigamecenter.top.childpage.mygame.data.FavoriteBean
import com.vivo.minigamecenter.top.childpage.mygame.data.SingleFavoriteItem
import com.vivo.minigamecenter.top.exposure.mygame.KeyMyGameItem
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType

class MyGameViewHolder(parent: ViewGroup?, layoutId: Int) : BaseViewHolder<SingleFavoriteItem>(parent!!, layoutId) {

    companion object {
        private const val MODULE_FAVORITE = "-2"
    }

    /**
     * Shared state between onBindData and the provider; while it is null, the provider reports no
     * module item and an empty exposure list.
     */
    private var mFavoriteBean: FavoriteBean? = null
    private var mGameIcon: ImageView? = null
    private var mGameName: TextView? = null

    override fun onBindData(item: IViewType?, position: Int) {
        val singleFavoriteItem = item as SingleFavoriteItem?
        if (singleFavoriteItem == null) return
        mFavoriteBean = singleFavoriteItem?.favoriteBean
        // The placeholder icon follows night mode, and the corner radius comes from the 12-size
        // dimen.
        ImageLoader.loadCornerImage(mGameIcon!!.context, mGameIcon, singleFavoriteItem.favoriteBean.icon,
            if(UIUtils.isNightMode(rootView.context)) R.drawable.mini_common_night_default_game_icon else R.drawable.mini_common_default_game_icon,
            UIUtils.getDimens(R.dimen.mini_widgets_base_size_12)
        )
        mGameName!!.text = singleFavoriteItem.favoriteBean.gameName
    }

    override fun onBindView(itemView: View) {
        mGameIcon = itemView.findViewById(R.id.iv_icon)
        mGameName = itemView.findViewById(R.id.tv_game_name)
        if (itemView is ExposureRelativeLayout) {
            itemView.setDataProvider(object : IDataProvider {
                override fun getModuleItem(): BaseModuleItem? {
                    // The position is read when the provider is queried, not when the view is
                    // bound; for example, the third row reports "2".
                    return if (mFavoriteBean == null) null else KeyMyGameItem(MODULE_FAVORITE, adapterPosition.toString())
                }

                override fun getExposureItem(pos: Int): List<BaseExposureItem> {
                    // "1" marks a game that carries a recommend sentence
                    return if (mFavoriteBean == null) emptyList()
                    else mutableListOf<BaseExposureItem>().apply {
                        // Fields in order: package name, position as a string, the
                        // recommend-sentence flag and gameps.
                        add(ExposureGameItem(mFavoriteBean!!.pkgName,
                        adapterPosition.toString(),
                        if (mFavoriteBean?.recommendSentence == null) "0" else "1", mFavoriteBean?.gameps))

                    }
                }

                // Returns the package name as the key, or null before anything is bound.
                override fun getItemKey(pos: Int): String? {
                    return  mFavoriteBean?.pkgName
                }

                override fun getRecyclerView(): ViewGroup? {
                    return null
                }

            })
        }
    }
}
