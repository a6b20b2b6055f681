/*
 * Renders one top-page module as a title above an embedded game list and reports which games in it
 * are seen and tapped. onBindView runs first: it finds the views, builds the inner adapter and,
 * when the root is an exposure layout, attaches a provider that turns list indices into exposure
 * records. onBindData then stores the module bean, which is the shared state read by that
 * provider, by the module key and by the click handler. Until that first data bind, the provider
 * returns null. A tap on a row or on one of its child views launches that game with a module
 * report and records it in history.
 */
package com.vivo.minigamecenter.top.holder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vivo.game.os.R
import com.vivo.minigamecenter.common.CommonStartHelper
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.common.info.ModuleRpkReportInfo
import com.vivo.minigamecenter.common.item.SingleLineItem
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.core.utils.exposure.interf.IDataProvider
import com.vivo.minigamecenter.core.utils.exposure.item.ExposureGameItem
import com.vivo.minigamecenter.core.utils.exposure.widget.ExposureRelativeLayout
import com.vivo.minigamecenter.top.bean.GameBeanWrapper
import com.vivo.minigamecenter.top.bean.TopModuleBean
import com.vivo.minigamecenter.top.childpage.gamelist.GameListAdapter
import com.vivo.minigamecenter.top.exposure.KeyTopModuleItem
import com.vivo.minigamecenter.top.item.TopModuleItem
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperLinearLayoutManager
import com.vivo.minigamecenter.widgets.recycler.listener.Listener

class CommonListItemViewHolder(parent: ViewGroup, layoutRes: Int) :
        BaseViewHolder<TopModuleItem>(parent, layoutRes) {

    /**
     * These view references are null until onBindView has run, so onBindData must come after it.
     */
    private var mTitleText: TextView? = null
    private var mMoreImage: LinearLayout? = null
    private var mRecycleView: RecyclerView? = null

    /**
     * Set on each onBindData and read later by the exposure callbacks and by itemClick, so they
     * always see the module from the latest bind.
     */
    private var mTopModuleBean: TopModuleBean? = null

    private var mTvMore: TextView? = null

    override fun onBindView(itemView: View) {
        mTitleText = itemView.findViewById(R.id.tv_title)
        mMoreImage = itemView.findViewById(R.id.lly_more)
        mTvMore = itemView.findViewById(R.id.tv_game_look_for_more)
        // This class only ever hides the more container and never shows it again.
        mMoreImage?.visibility = View.GONE
        mRecycleView = itemView.findViewById(R.id.rv_game_list)
        mRecycleView?.run {
            layoutManager = SuperLinearLayoutManager(itemView.context)
        }
        mAdapter = GameListAdapter()
        // Load-more and status views are switched off, so the list shows only the items passed to
        // setDataList.
        mAdapter!!.isOpenLoadMore(false).isOpenStatusView(false)
        mRecycleView?.adapter = mAdapter
        // The layout must hold rv_game_list as a child of a RelativeLayout, or this cast throws.
        val layoutParams: RelativeLayout.LayoutParams = mRecycleView?.layoutParams as RelativeLayout.LayoutParams
        // The left and right margins are cleared just below, so the list sits flush within its
        // parent.
        layoutParams.bottomMargin = UIUtils.dp2px(rootView.context, 0f)
        layoutParams.leftMargin = 0
        layoutParams.rightMargin = 0

        // With any other root view type, no provider is attached.
        if (itemView is ExposureRelativeLayout) {
            itemView.setDataProvider(object : IDataProvider {

                override fun getExposureItem(index: Int): MutableList<BaseExposureItem>? {
                    // Indices outside gameComponent yield null. For example, with 3 games, index 3
                    // returns null and index 2 builds a record.
                    if (mTopModuleBean != null && index >= 0 && index < mTopModuleBean!!.gameComponent!!.size) {
                        val pkgName: String = mTopModuleBean!!.gameComponent!![index].quickgame!!.pkgName
                        // The flag is "1" when the game has a recommend sentence and "0"
                        // otherwise.
                        val recommend: String =
                            if (mTopModuleBean!!.gameComponent!![index].quickgame?.recommendSentence == null
                            ) "0" else "1"
                        val pos = index.toString()
                        val gamePs: String? = mTopModuleBean!!.gameComponent!![index].quickgame?.gameps
                        val itemList = mutableListOf<BaseExposureItem>()
                        val exposureItem = ExposureGameItem(pkgName, pos, recommend, gamePs)
                        itemList.add(exposureItem)
                        return itemList
                    }
                    return null
                }

                override fun getModuleItem(): BaseModuleItem? {
                    // The module key pairs the module id with this holder's adapter position, so
                    // the same module can be told apart at different list slots.
                    return if (mTopModuleBean != null) KeyTopModuleItem(
                        mTopModuleBean!!.moduleId,
                        adapterPosition,
                        mTopModuleBean!!.allowedLabel
                    ) else null
                }

                override fun getRecyclerView(): ViewGroup? {
                    return mRecycleView
                }

                override fun getItemKey(index: Int): String? {
                    return if (mTopModuleBean != null && index >= 0 && index < mTopModuleBean!!.gameComponent!!.size) {
                        val pkgName: String = mTopModuleBean!!.gameComponent!![index].quickgame!!.pkgName
                        // The key joins the package name and the index, e.g. "pkg" at index 2
                        // gives "pkg2", so one game repeated at two positions gets two keys.
                        pkgName + index
                    } else null
                }
            })
        }
    }

    private var mAdapter: GameListAdapter? = null

    override fun onBindData(item: IViewType?, position: Int) {
        // The item must be a non-null TopModuleItem; anything else makes this cast throw.
        mTopModuleBean = (item as TopModuleItem).topModule
        mTitleText!!.text = mTopModuleBean!!.title
        // Title and more-text colours follow the night-mode setting on every bind.
        if (UIUtils.isNightMode(rootView.context)) {
            mTitleText?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_name))
            mTvMore?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_61FFFFFF))
        } else {
            mTitleText?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_333333))
            mTvMore?.setTextColor(rootView.context.resources.getColor(R.color.mini_widgets_color_999999))
        }

        // This list is captured by both listeners below, so each click indexes the list from the
        // bind that set the listener.
        val gameBeanList: List<GameBeanWrapper>? = mTopModuleBean!!.gameComponent
        val gameList: MutableList<SingleLineItem> = mutableListOf()
        // Items are wrapped in source order, so an adapter position equals the same index in
        // gameBeanList.
        gameBeanList!!.forEach {
            gameList.add(SingleLineItem(it.quickgame))
        }
        mAdapter!!.setItemClickListener(object : Listener.OnItemClickListener<Any> {
            override fun onItemClick(data: IViewType?, view: View, position: Int, viewType: Int) {
                itemClick(gameBeanList, data, view, position, viewType)
            }
        })
        // Child-view taps go through the same path as whole-row taps.
        mAdapter!!.setItemChildClickListener(object : Listener.OnItemChildClickListener<Any> {
            override fun onItemChildClick(data: IViewType?, parentView: View, itemView: View, position: Int, viewType: Int) {
                itemClick(gameBeanList, data, itemView, position, viewType)
            }
        })
        mAdapter!!.setDataList(gameList)
    }

    /**
     * The report carries the package, the module id as text, this holder's adapter position and
     * the row position. For example, row 1 in the module at slot 4 reports 4 and 1, tagged
     * m_longlist, then the game is started and saved to history.
     */
    private fun itemClick(gameBeanList: List<GameBeanWrapper>?, data: IViewType?, view: View?, position: Int, viewType: Int) {
        val pkgName: String = gameBeanList!![position].quickgame!!.pkgName
        val info = ModuleRpkReportInfo(pkgName, mTopModuleBean!!.moduleId.toString(),adapterPosition,position)
        info.sourceType = "m_longlist"
        CommonStartHelper.startModuleRpk(rootView.context, info)
        GameStartHelper.saveHistoryBeforeStart(gameBeanList[position].quickgame)
    }

}
