/*
 * Shows a home-page module as a four-column grid of games, with a title and a "more" link that
 * opens the full game list. onBindView looks up the child views once, sets up the grid, and, when
 * the root is an ExposureRelativeLayout, installs a data provider that reports which games were
 * shown. onBindData then stores the module bean, colours the text for day or night mode and
 * attaches a fresh adapter whose clicks launch the game. The more-link listener and the exposure
 * provider both read mTopModuleBean when they run, so they follow whichever module was bound last.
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
import com.vivo.minigamecenter.top.adapter.FourItemAdapter
import com.vivo.minigamecenter.top.bean.GameBeanWrapper
import com.vivo.minigamecenter.top.bean.TopModuleBean
import com.vivo.minigamecenter.top.exposure.KeyTopModuleItem
import com.vivo.minigamecenter.top.item.TopModuleItem
import com.vivo.minigamecenter.top.view.GridSpaceItemDecoration
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperGridLayoutManager

/**
 * @desc ：双排四格
 */
class FourTwoRowsItemViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<TopModuleItem>(parent, layoutId) {

    private var mTitleText: TextView? = null
    private var mRecycleView: RecyclerView? = null
    private var mMoreImage: LinearLayout? = null
    private var mTvMore: TextView? = null
    /**
     * Shared by onBindData, the click listeners and the exposure provider; it stays null until the
     * first bind.
     */
    internal var mTopModuleBean: TopModuleBean? = null

    /**
     * Dereferences the views with !!, so onBindView must already have run on this holder.
     */
    override fun onBindData(item: IViewType?, position: Int) {
        mTopModuleBean = (item as TopModuleItem).topModule
        val gameComponent: List<GameBeanWrapper>? = mTopModuleBean!!.gameComponent
        mTitleText!!.text = mTopModuleBean!!.title
        // Picks the colours on every bind because the theme can differ between binds.
        if (UIUtils.isNightMode(rootView.context)) {
            mTitleText?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_name))
            mTvMore?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_61FFFFFF))
        } else {
            mTitleText?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_333333))
            mTvMore?.setTextColor(rootView.context.resources.getColor(R.color.mini_widgets_color_999999))
        }

        mMoreImage!!.setOnClickListener {
            // The extras tell the list screen which module to load, its report source and its
            // name, and whether to open in night mode.
            VRouter.navigation(rootView.context, "/gameList") {
                intercept {
                    it.putExtra("module_id", mTopModuleBean!!.moduleId.toString())
                    it.putExtra("module_source_type", "m_shuangpaisige")
                    it.putExtra("module_name", mTopModuleBean!!.title)
                    it.putExtra("night_mode", UIUtils.isNightMode(rootView.context))
                }
            }
        }
        // A new adapter is built on every bind and replaces the one set for the previous module.
        val adapter = FourItemAdapter(rootView.context, gameComponent!!, 8)
        adapter.setOnItemClickListener(object : FourItemAdapter.OnItemClickListener {
            override fun onItemClick(itemPosition: Int, gameWrapper: GameBeanWrapper) {
                // adapterPosition is this module's row in the outer list, and itemPosition is the
                // game's cell inside the grid.
                val info = ModuleRpkReportInfo(
                    gameWrapper.quickgame!!.pkgName,
                    mTopModuleBean!!.moduleId.toString(),
                    adapterPosition, itemPosition
                )
                info.sourceType = "m_shuangpaisige"
                CommonStartHelper.startModuleRpk(rootView.context, info)
                // The history entry is saved after the start request has been issued.
                GameStartHelper.saveHistoryBeforeStart(gameWrapper.quickgame)
            }
        })
        mRecycleView!!.adapter = adapter
    }

    override fun onBindView(itemView: View) {
        mTitleText = itemView.findViewById(R.id.tv_title)
        mMoreImage = itemView.findViewById(R.id.lly_more)
        mTvMore = itemView.findViewById(R.id.tv_game_look_for_more)
        mRecycleView = itemView.findViewById(R.id.rv_game_list)
        mRecycleView?.layoutManager = SuperGridLayoutManager(rootView.context, 4)
        // Kept out of onBindData, since every addItemDecoration call stacks one more decoration.
        mRecycleView?.addItemDecoration(
            GridSpaceItemDecoration(
                UIUtils.dp2px(rootView.context, 90f),
                4
            )
        )
        if (itemView is ExposureRelativeLayout) {
            itemView.setDataProvider(object : IDataProvider {
                override fun getExposureItem(index: Int): List<BaseExposureItem>? {
                    // Returns null before any bind, or when an index falls outside the bound
                    // module's game list.
                    if (mTopModuleBean == null || index < 0 || index >= mTopModuleBean!!.gameComponent!!.size) {
                        return null
                    }
                    val exposureItem = ExposureGameItem(
                        mTopModuleBean!!.gameComponent!![index].quickgame!!.pkgName,
                        index.toString(),
                        if (mTopModuleBean!!.gameComponent!![index].quickgame?.recommendSentence == null) "0" else "1",
                        mTopModuleBean!!.gameComponent!![index].quickgame?.gameps
                    )
                    val list = ArrayList<BaseExposureItem>()
                    list.add(exposureItem)
                    return list
                }

                override fun getItemKey(index: Int): String? {
                    // The key joins the package name and the index, so package "abc" at index 3
                    // gives "abc3", and the same game in two cells gets two keys.
                    return if (mTopModuleBean == null || index < 0 || index >= mTopModuleBean!!.gameComponent!!.size) {
                        null
                    } else StringBuilder(mTopModuleBean!!.gameComponent!![index].quickgame!!.pkgName)
                        .append(index).toString()
                }

                // Built on each call, so it carries the module's current adapterPosition and its
                // allowedLabel.
                override fun getModuleItem(): BaseModuleItem? {
                    return if (mTopModuleBean == null) {
                        null
                    } else KeyTopModuleItem(
                        mTopModuleBean!!.moduleId,
                        adapterPosition, mTopModuleBean!!.allowedLabel
                    )
                }

                // Hands the exposure layout the inner grid, the view whose cells the indices above
                // refer to.
                override fun getRecyclerView(): ViewGroup? {
                    return mRecycleView
                }
            })
        }
    }
}
