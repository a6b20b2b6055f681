/*
 * Shows one top-page module as a title, a "more" link and a vertical list of games, and reports
 * its exposure and clicks. onBindView runs first: it finds the views, puts a GameListAdapter on a
 * linear layout manager, and attaches an exposure data provider when the root is an
 * ExposureRelativeLayout. onBindData then stores the module bean. The provider, the "more" link
 * and item clicks all read that bean later, at call time. The adapter gets one SingleLineItem per
 * game wrapper, and both item taps and child taps go through itemClick.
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
import com.vivo.minigamecenter.routerapi.VRouter
import com.vivo.minigamecenter.routerapi.solution.navigation
import com.vivo.minigamecenter.top.bean.GameBeanWrapper
import com.vivo.minigamecenter.top.bean.TopModuleBean
import com.vivo.minigamecenter.top.childpage.gamelist.GameListAdapter
import com.vivo.minigamecenter.top.exposure.KeyTopModuleItem
import com.vivo.minigamecenter.top.item.TopModuleItem
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperLinearLayoutManager

class ThreeRowsItemViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<TopModuleItem>(parent, layoutId) {

    private var mTitleText: TextView? = null
    private var mMoreImage: LinearLayout? = null
    private var mTvMore: TextView? = null
    private var mRecycleView: RecyclerView? = null
    private var mAdapter: GameListAdapter? = null
    /**
     * Shared state replaced on every bind; the callbacks read it when they fire, so they see the
     * module bound last.
     */
    var mTopModuleBean: TopModuleBean? = null

    override fun onBindData(item: IViewType?, position: Int) {
        mTopModuleBean = (item as TopModuleItem).topModule
        mTitleText!!.text = mTopModuleBean!!.title
        // Both text colors are set on every bind, so a recycled holder never keeps colors from the
        // other mode.
        if (UIUtils.isNightMode(rootView.context)) {
            mTitleText?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_name))
            mTvMore?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_61FFFFFF))
        } else {
            mTitleText?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_333333))
            mTvMore?.setTextColor(rootView.context.resources.getColor(R.color.mini_widgets_color_999999))
        }

        // "More" opens the full game list page for this module
        mMoreImage!!.setOnClickListener {
            // The extras read mTopModuleBean when tapped, not when bound.
            VRouter.navigation(rootView.context, "/gameList") {
                intercept {
                    it.putExtra("module_id", mTopModuleBean!!.moduleId.toString())
                    // Same source-type literal that itemClick reports.
                    it.putExtra("module_source_type", "m_shupaisanhang")
                    it.putExtra("module_name", mTopModuleBean!!.title)
                    it.putExtra("night_mode", UIUtils.isNightMode(rootView.context))
                }
            }
        }

        // The !! throws if the module has no game list. Adapter index i matches gameBeanList[i],
        // which itemClick relies on.
        val gameBeanList: List<GameBeanWrapper> = mTopModuleBean!!.gameComponent!!
        val singleLineItems = ArrayList<SingleLineItem>()
        for (wrapper in gameBeanList) {
            singleLineItems.add(SingleLineItem(wrapper.quickgame))
        }
        // Each bind replaces both listeners, so clicks index the list from the latest bind.
        mAdapter!!.setItemClickListener { data, view, position, viewType ->
            itemClick(gameBeanList, data, view, position, viewType)
        }
        mAdapter!!.setItemChildClickListener { data, parentView, view, position, viewType ->
            itemClick(gameBeanList, data, view, position, viewType)
        }
        // Set last, after the listeners are in place.
        mAdapter!!.dataList = singleLineItems
    }

    override fun onBindView(itemView: View) {
        mTitleText = itemView.findViewById(R.id.tv_title)
        mMoreImage = itemView.findViewById(R.id.lly_more)
        mTvMore = itemView.findViewById(R.id.tv_game_look_for_more)
        mRecycleView = itemView.findViewById(R.id.rv_game_list)

        mRecycleView?.layoutManager = SuperLinearLayoutManager(itemView.context)
        mAdapter = GameListAdapter()
        // Load-more and status views are turned off, so the list shows only the module's games.
        mAdapter!!.isOpenLoadMore(false).isOpenStatusView(false)
        mRecycleView?.adapter = mAdapter
        // The cast assumes the list's parent is a RelativeLayout; other parents throw. Margins
        // become 5dp top, 12dp bottom, 0 at the sides.
        val paramsRv = mRecycleView?.layoutParams as RelativeLayout.LayoutParams
        paramsRv.topMargin = UIUtils.dp2px(rootView.context, 5f)
        paramsRv.bottomMargin = UIUtils.dp2px(rootView.context, 12f)
        paramsRv.leftMargin = 0
        paramsRv.rightMargin = 0
        // Roots of any other type get no exposure reporting.
        if (itemView is ExposureRelativeLayout) {
            itemView.setDataProvider(object : IDataProvider {
                override fun getExposureItem(index: Int): MutableList<BaseExposureItem>? {
                    mTopModuleBean?.let {
                        // Returns null when nothing is bound or the index is out of range; with 3
                        // games, index 3 gives null.
                        if (index < 0 || index >= it.gameComponent!!.size) return null
                        val pkgName: String = it.gameComponent!![index].quickgame!!.pkgName
                        // Flag is "1" when the game has a recommend sentence, else "0".
                        val sentence =
                            if (it.gameComponent!![index].quickgame?.recommendSentence == null) "0" else "1"
                        val arrows: String? = it.gameComponent!![index].quickgame?.gameps
                        val mModuleGameExposureItem =
                            ExposureGameItem(pkgName, index.toString(), sentence, arrows)
                        val baseExposureItems: MutableList<BaseExposureItem> = ArrayList()
                        baseExposureItems.add(mModuleGameExposureItem)
                        return baseExposureItems
                    }
                    return null
                }

                override fun getItemKey(index: Int): String? {
                    mTopModuleBean?.let {
                        if (index < 0 || index >= it.gameComponent!!.size) return null
                        // Key is the package name followed by the index, so package "a.b" at index
                        // 2 gives "a.b2".
                        return StringBuilder(
                            it.gameComponent!![index].quickgame!!.pkgName
                        ).append(index).toString()
                    }
                    return null
                }

                override fun getModuleItem(): BaseModuleItem? {
                    // Uses adapterPosition at the time of the call as the module's position in the
                    // outer list.
                    return if (mTopModuleBean == null) {
                        null
                    } else KeyTopModuleItem(
                        mTopModuleBean!!.moduleId,
                        adapterPosition,
                        mTopModuleBean!!.allowedLabel
                    )
                }

                // Exposure looks at the children of this inner list.
                override fun getRecyclerView(): ViewGroup? {
                    return mRecycleView
                }
            })
        }
    }

    /**
     * Only position is used; it indexes gameBeanList directly. An index outside the list throws.
     */
    private fun itemClick(
        gameBeanList: List<GameBeanWrapper>,
        data: Any?,
        view: View,
        position: Int,
        viewType: Int
    ) {
        val rpkPkg: String = gameBeanList[position].quickgame!!.pkgName
        CommonStartHelper.startModuleRpk(
            rootView.context,
            ModuleRpkReportInfo(
                rpkPkg,
                mTopModuleBean!!.moduleId.toString(),
                adapterPosition,
                position
            ).also {
                it.sourceType =
                    "m_shupaisanhang"
            })
        // History is saved after the start call has been made.
        GameStartHelper.saveHistoryBeforeStart(gameBeanList[position].quickgame)
    }
}
