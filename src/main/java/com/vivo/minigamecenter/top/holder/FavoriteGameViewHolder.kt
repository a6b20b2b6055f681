/*
 * Binds one list row that shows the user's favorite games as a horizontal list with a title and a
 * "more" button. onBindView runs first: it finds the views, builds the adapter with a horizontal
 * layout manager, and registers an exposure data provider. onBindData then copies at most 15
 * favorites into mShowFavoriteList, wires the item-click and "more" actions, and hands the list to
 * the adapter. Both methods share mShowFavoriteList, which the exposure provider reads later.
 * onBindData needs onBindView to have run already, because it dereferences mIvGetMore and mAdapter
 * with !!.
 */
package com.vivo.minigamecenter.top.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vivo.game.os.R
import com.vivo.minigamecenter.common.CommonStartHelper
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.common.info.ModuleRpkReportInfo
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.core.utils.exposure.interf.IDataProvider
import com.vivo.minigamecenter.core.utils.exposure.item.ExposureGameItem
import com.vivo.minigamecenter.core.utils.exposure.widget.ExposureRelativeLayout
import com.vivo.minigamecenter.routerapi.VRouter
import com.vivo.minigamecenter.routerapi.solution.navigation
import com.vivo.minigamecenter.top.childpage.mygame.decoration.HorizontalListDecoration
import com.vivo.minigamecenter.top.exposure.KeyTopModuleItem
import com.vivo.minigamecenter.top.favorite.FavoriteGameTopListAdapter
import com.vivo.minigamecenter.top.favorite.SingleFavoriteLineItem
import com.vivo.minigamecenter.top.favorite.SingleFavoriteLineListItem
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperLinearLayoutManager
import com.vivo.minigamecenter.widgets.recycler.listener.Listener
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils

class FavoriteGameViewHolder(parent: ViewGroup, layoutId: Int) :
    BaseViewHolder<SingleFavoriteLineListItem>(parent, layoutId) {

    private var mTvTitle: TextView? = null
    private var mIvGetMore: ImageView? = null
    /**
     * Wrapped copy of the favorites currently on screen, written by onBindData and read by the
     * exposure provider, so it must stay in step with what the adapter shows.
     */
    private var mShowFavoriteList: ArrayList<SingleFavoriteLineItem?>? = null
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: FavoriteGameTopListAdapter? = null


    override fun onBindData(item: IViewType?, position: Int) {
        // The color is chosen again on every bind because a recycled holder may have been bound
        // under the other theme.
        if (UIUtils.isNightMode(rootView.context)){
            mTvTitle?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_name))
        }else{
            mTvTitle?.setTextColor(rootView.context.resources.getColor(R.color.mini_top_mine_about_title))
        }

        // The "more" icon opens the "/favor" route through VRouter.
        mIvGetMore!!.setOnClickListener {
            VRouter.navigation(rootView.context, "/favor")
        }
        // The same list object is kept and cleared rather than replaced, so the exposure provider
        // and the adapter keep seeing a single instance.
        if (mShowFavoriteList == null) {
            mShowFavoriteList = arrayListOf()
        } else {
            mShowFavoriteList?.clear()
        }
        item as SingleFavoriteLineListItem
        // Show at most the first 15 favorites
        if (item.favoriteLineListItem.size > 15) {
            // With 20 favorites, only indices 0 to 14 are wrapped, giving 15 rows. With 15 or
            // fewer, every entry is wrapped in its original order.
            for (data in 0..14) {
                val singleFavoriteLineItem: SingleFavoriteLineItem = SingleFavoriteLineItem(
                    item.favoriteLineListItem[data]
                )
                mShowFavoriteList?.add(singleFavoriteLineItem)
            }
        } else {
            for (data in item.favoriteLineListItem) {
                val singleFavoriteLineItem: SingleFavoriteLineItem = SingleFavoriteLineItem(data)
                mShowFavoriteList?.add(singleFavoriteLineItem)
            }
        }
        // The listener is set again on each bind so that it captures this bind's item. The click
        // position indexes the source list directly, which works because the shown entries are its
        // first ones in the same order.
        mAdapter!!.setItemClickListener(object : Listener.OnItemClickListener<Any> {
            override fun onItemClick(model: IViewType?, v: View, position: Int, viewType: Int) {
                // adapterPosition is this row's place in the outer list, and position is the
                // tapped game's place inside the horizontal list. The -2 matches the module id
                // used in getModuleItem.
                val info: ModuleRpkReportInfo = ModuleRpkReportInfo(
                    item.favoriteLineListItem[position].pkgName, (-2).toString(),
                    adapterPosition, position
                )
                info.sourceType = "m_mycollection"
                CommonStartHelper.startModuleRpk(
                    rootView.context,
                    info
                )
                // Visit history is saved after the start call has been issued.
                GameStartHelper.saveHistoryBeforeStart(item.favoriteLineListItem[position] as GameBean)
            }
        })


        // The cast changes only the static type, so the adapter receives the holder's own list
        // object.
        mAdapter!!.setDataList(mShowFavoriteList as ArrayList<IViewType?>)
    }

    override fun onBindView(itemView: View) {
        mTvTitle = itemView.findViewById(R.id.tv_title);

        mIvGetMore = itemView.findViewById(R.id.mini_my_mini_game_more_favorite)
        mRecyclerView = itemView.findViewById(R.id.mini_favorite_recycler_top)
        mAdapter = FavoriteGameTopListAdapter()
        // Paging and empty or error status views are turned off, because the row shows a fixed,
        // short list.
        mAdapter!!.isOpenLoadMore(false).isOpenStatusView(false)
        val linearLayoutManager = SuperLinearLayoutManager(rootView.context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mRecyclerView?.layoutManager = linearLayoutManager
        mRecyclerView?.addItemDecoration(HorizontalListDecoration())
        mRecyclerView?.adapter = mAdapter

        // Exposure reporting is set up only when the row's root view is an ExposureRelativeLayout.
        if (itemView is ExposureRelativeLayout) {
            (itemView as ExposureRelativeLayout).setDataProvider(object : IDataProvider {
                override fun getExposureItem(parentPos: Int): MutableList<BaseExposureItem>? {
                    // Reports nothing before the first bind or when there are no favorites.
                    if (ListUtils.isNullOrEmpty(mShowFavoriteList)) {
                        return null
                    }
                    return mutableListOf<BaseExposureItem>().apply {
                        // Each shown game is reported with its index as a string, flagged "1" if
                        // it has a recommend sentence and "0" otherwise.
                        for (i in mShowFavoriteList!!.indices) {
                            add(
                                ExposureGameItem(
                                    mShowFavoriteList!![i]!!.pkgName,
                                    i.toString(),
                                    if (mShowFavoriteList!![i]?.recommendSentence == null) "0" else "1",
                                    mShowFavoriteList!![i]?.gameps
                                )
                            )
                        }
                    }
                }

                override fun getItemKey(parentPos: Int): String? {
                    // A parentPos outside the shown list yields null instead of a key.
                    if (ListUtils.isNullOrEmpty(mShowFavoriteList) || parentPos < 0 || parentPos >= mShowFavoriteList!!.size) {
                        return null
                    }
                    // The key is the package name followed by the index, so a game "abc" at index
                    // 3 gives "abc3".
                    return StringBuilder(mShowFavoriteList!![parentPos]!!.pkgName).append(parentPos)
                        .toString()
                }

                override fun getModuleItem(): BaseModuleItem {

                    // Reports module -2 at this row's current adapter position.
                    return KeyTopModuleItem(-2, adapterPosition, 0)
                }

                override fun getRecyclerView(): ViewGroup? {

                   // Exposure is measured on the inner horizontal list rather than on the row
                   // itself.
                   return mRecyclerView
                }
            }, true)
        }
    }
}
