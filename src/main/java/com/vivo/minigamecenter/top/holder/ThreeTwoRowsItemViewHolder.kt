/*
 * Shows a home-page module as a titled three-column game grid with a "more" link, launches games
 * from it, and supplies exposure data for its items. onBindView finds the views, sets up the grid
 * and attaches the exposure provider. onBindData stores the bound module in mTopModuleBean and
 * fills those views, dereferencing them with !!. The click handlers and the exposure provider read
 * mTopModuleBean when they run, so they always use the most recently bound module.
 */
package com.vivo.minigamecenter.top.holder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vivo.game.os.R
import com.vivo.minigamecenter.common.CommonStartHelper
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.common.info.ModuleRpkReportInfo
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.core.utils.exposure.interf.IDataProvider
import com.vivo.minigamecenter.core.utils.exposure.item.ExposureGameItem
import com.vivo.minigamecenter.core.utils.exposure.widget.ExposureRelativeLayout
import com.vivo.minigamecenter.routerapi.VRouter
import com.vivo.minigamecenter.routerapi.solution.navigation
import com.vivo.minigamecenter.top.adapter.ThreeItemAdapter
import com.vivo.minigamecenter.top.bean.GameBeanWrapper
import com.vivo.minigamecenter.top.bean.TopModuleBean
import com.vivo.minigamecenter.top.exposure.KeyTopModuleItem
import com.vivo.minigamecenter.top.item.TopModuleItem
import com.vivo.minigamecenter.top.view.GridSpaceItemDecoration
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperGridLayoutManager

import java.util.ArrayList

class ThreeTwoRowsItemViewHolder(parent: ViewGroup, layout: Int) : BaseViewHolder<TopModuleItem>(parent, layout) {

    private var mTitleText: TextView? = null
    private var mTvMore: TextView? = null
    private var mMoreImage: LinearLayout? = null
    private var mRecycleView: RecyclerView? = null
    /**
     * Replaced on every bind; stays null until the first bind, and the exposure provider returns
     * null while it is null.
     */
    var mTopModuleBean: TopModuleBean? = null

    override fun onBindData(data: IViewType?, position: Int) {
        // Throws if data is null or not a TopModuleItem.
        mTopModuleBean = (data as TopModuleItem).topModule
        val component = mTopModuleBean!!.gameComponent
        mTitleText?.text = mTopModuleBean?.title
        // Both branches set both colours, so a recycled holder never keeps colours from an earlier
        // bind in the other mode.
        if (UIUtils.isNightMode(rootView.context)) {
            mTitleText?.setTextColor(
                rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_name))
            mTvMore?.setTextColor(
                rootView.context.resources.getColor(R.color.mini_common_color_61FFFFFF))
        } else {
            mTitleText?.setTextColor(
                rootView.context.resources.getColor(R.color.mini_common_color_333333))
            mTvMore?.setTextColor(
                rootView.context.resources.getColor(R.color.mini_widgets_color_999999))
        }
        // Setting the listener again on each bind replaces the previous one; the module id and
        // title are read when the click happens, not when it is bound.
        mMoreImage!!.setOnClickListener {
            VRouter.navigation(rootView.context, "/gameList") {
                intercept { intent ->
                    intent.putExtra("module_id", mTopModuleBean!!.moduleId.toString())
                    // This source type is the same one the game click report uses below, so both
                    // paths are tagged with one module type.
                    intent.putExtra("module_source_type", "m_three_two_rows")
                    intent.putExtra("module_name", mTopModuleBean!!.title)
                    intent.putExtra("night_mode", UIUtils.isNightMode(rootView.context))
                }
            }
        }
        // A new adapter is built on every bind; SIX_SIZE with SPAN_COUNT of 3 gives two rows of
        // three.
        val adapter = ThreeItemAdapter(rootView.context, component!!, SIX_SIZE)
        adapter.setOnItemClickListener(object : ThreeItemAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, gameBeanWrapper: GameBeanWrapper) {
                // Two positions are reported: adapterPosition is this module's place in the outer
                // list, and position is the game's place inside the grid.
                val module = ModuleRpkReportInfo(
                    gameBeanWrapper.quickgame!!.pkgName,
                    mTopModuleBean!!.moduleId.toString(), adapterPosition, position)
                module.sourceType = "m_three_two_rows"
                module.gamePs = gameBeanWrapper.quickgame?.gameps
                // "1" means the game has a recommendation sentence, otherwise "0"; the exposure
                // item below uses the same rule.
                module.recWord = if (gameBeanWrapper.quickgame?.recommendSentence == null) {
                    "0"
                } else "1"
                module.recOpen = mTopModuleBean?.allowedLabel?.toString()
                // The game is started first, then saved to history.
                CommonStartHelper.startModuleRpk(rootView.context, module)
                GameStartHelper.saveHistoryBeforeStart(gameBeanWrapper.quickgame)
            }
        })
        mRecycleView!!.adapter = adapter
    }

    override fun onBindView(itemView: View) {
        mTitleText = itemView.findViewById(R.id.tv_title)
        mMoreImage = itemView.findViewById(R.id.lly_more)
        mTvMore = itemView.findViewById(R.id.tv_game_look_for_more)
        mRecycleView = itemView.findViewById(R.id.rv_game_list)
        // Turning off nested scrolling keeps the inner grid from scrolling separately inside the
        // outer list.
        mRecycleView?.isNestedScrollingEnabled = false
        mRecycleView?.layoutManager = SuperGridLayoutManager(rootView.context, SPAN_COUNT)
        // The 124 dp spacing is converted to pixels for the current screen before the decoration
        // is added.
        mRecycleView?.addItemDecoration(GridSpaceItemDecoration(UIUtils.dp2px(rootView.context,
        HeightRATIO
        ), SPAN_COUNT))
        // Exposure reporting is wired up only when the item root is an ExposureRelativeLayout;
        // other roots get no provider.
        if (itemView is ExposureRelativeLayout) {
            itemView.setDataProvider(object : IDataProvider {
                override fun getExposureItem(position: Int): MutableList<BaseExposureItem>? {
                    mTopModuleBean?.let {
                        // Returns a one-element list for an index inside the game list, and null
                        // for an out-of-range index or when no module is bound.
                        if (position >= 0 && position < it.gameComponent!!.size) {
                            val exposureGameItem = ExposureGameItem(
                                it.gameComponent!![position].quickgame!!.pkgName, position.toString(),
                                if (it.gameComponent!![position].quickgame?.recommendSentence == null) "0" else "1",
                                it.gameComponent!![position].quickgame?.gameps)
                            val list = ArrayList<BaseExposureItem>()
                            list.add(exposureGameItem)
                            return list
                        }
                        return null
                    }
                    return null
                }

                override fun getModuleItem(): BaseModuleItem? {
                    // Pairs the module id with this holder's current position in the outer list.
                    return mTopModuleBean?.let { KeyTopModuleItem(it.moduleId, adapterPosition, it.allowedLabel) }
                }

                override fun getRecyclerView(): ViewGroup? {
                    return mRecycleView
                }

                override fun getItemKey(position: Int): String? {
                    mTopModuleBean?.let {
                        if (position >= 0 && position < it.gameComponent!!.size) {
                            // The key joins the package name and index, so package "pkg" at index
                            // 2 gives "pkg2".
                            return it.gameComponent!![position].quickgame!!.pkgName + position
                        }
                    }
                    return null
                }
            })
        }
    }

    companion object {
        const val SIX_SIZE = 6
        const val HeightRATIO = 124F
        const val SPAN_COUNT = 3
    }
}
