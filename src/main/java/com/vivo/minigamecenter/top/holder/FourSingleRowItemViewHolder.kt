/*
 * Binds one top-page module row: a title, a "more" link and a four-column grid of games.
 * onBindView looks up the child views and sets the grid's layout manager and spacing. If the root
 * is an ExposureRelativeLayout, it also registers an exposure data provider. onBindData stores the
 * module in mTopModuleBean, recolours the texts for night or day mode, points "more" at the
 * game-list route and attaches a fresh FourItemAdapter whose clicks launch the game. The click
 * handlers and the exposure provider read mTopModuleBean when they run, not when they are created,
 * so they always describe the module bound most recently.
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

class FourSingleRowItemViewHolder(parent: ViewGroup, layoutId: Int) :
    BaseViewHolder<TopModuleItem>(parent, layoutId) {
    private var mRecycleView: RecyclerView? = null
    private var mTitleText: TextView? = null
    /**
     * Written only in onBindData. The exposure provider returns null while it is still null, so no
     * exposure is reported before the first bind.
     */
    private var mTopModuleBean: TopModuleBean? = null
    private var mMoreImage: LinearLayout? = null
    private var mTvMore: TextView? = null
    override fun onBindData(item: IViewType?, position: Int) {
        item as TopModuleItem
        val topModuleBean = item.topModule
        mTopModuleBean = topModuleBean
        // The module and its gameComponent list are force-unwrapped, so a module without a game
        // list throws here or when the adapter is built.
        val bannerList = topModuleBean!!.gameComponent
        mTitleText!!.text = mTopModuleBean!!.title
        // Colours are set on every bind because a reused holder may have been bound under the
        // other mode.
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
        // Replacing the listener on each bind keeps a reused holder from opening the previous
        // module's list.
        mMoreImage!!.setOnClickListener {
            val context = rootView.context
            VRouter.navigation(context, "/gameList") {
                intercept { intent ->
                    intent.putExtra(
                        "module_id", mTopModuleBean!!.moduleId.toString())
                    // The item-click report below uses the same source-type string, so keep the
                    // two in step.
                    intent.putExtra("module_source_type",
                        "m_hengpaisige")
                    intent.putExtra(
                        "module_name", mTopModuleBean!!.title)
                    intent.putExtra("night_mode",
                        UIUtils.isNightMode(rootView.context))
                }
            }
        }
        // A new adapter is built on every bind, so the grid always shows the current module's
        // list.
        val fourItemAdapter = FourItemAdapter(rootView.context, bannerList!!, 4)
        fourItemAdapter.setOnItemClickListener(object : FourItemAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, gameBeanWrapper: GameBeanWrapper) {
                val pkgName = gameBeanWrapper.quickgame!!.pkgName
                // Two positions are reported: adapterPosition is this row's place in the outer
                // list, and position is the game's cell inside the grid.
                val info = ModuleRpkReportInfo(pkgName, mTopModuleBean!!.moduleId.toString(),
                    adapterPosition, position)
                info.sourceType = "m_hengpaisige"
                CommonStartHelper.startModuleRpk(rootView.context, info)
                // History is saved after the start call, with the same quickgame that supplied the
                // package name.
                GameStartHelper.saveHistoryBeforeStart(gameBeanWrapper.quickgame)
            }
        })
        mRecycleView!!.adapter = fourItemAdapter
    }

    /**
     * Layout manager and decoration are set up here, not in onBindData, because addItemDecoration
     * adds another decoration each time it is called.
     */
    override fun onBindView(itemView: View) {
        mTitleText = itemView.findViewById(R.id.tv_title)
        mMoreImage = itemView.findViewById(R.id.lly_more)
        mTvMore = itemView.findViewById(R.id.tv_game_look_for_more)
        mRecycleView = itemView.findViewById(R.id.rv_game_list)
        mRecycleView?.let {
            it.layoutManager =
                SuperGridLayoutManager(rootView.context, 4)
        }
        // Passes a 90dp value, converted to pixels, together with the column count of 4.
        mRecycleView?.addItemDecoration(
            GridSpaceItemDecoration(UIUtils.dp2px(rootView.context, 90f), 4))
        if (itemView is ExposureRelativeLayout) {
            itemView.setDataProvider(object : IDataProvider {
                // This provider supplies no recycler view and no item keys, only exposure items
                // and the module item.
                override fun getRecyclerView(): ViewGroup? {
                    return null
                }

                override fun getExposureItem(index: Int): List<BaseExposureItem>? {
                    if (mTopModuleBean == null) {
                        return null
                    }
                    // The game list is force-unwrapped, so a bound module with a null list throws
                    // here.
                    val gameList: List<GameBeanWrapper> = mTopModuleBean!!.gameComponent!!
                    val itemList: MutableList<BaseExposureItem> = ArrayList<BaseExposureItem>()
                    for (i in gameList.indices) {
                        // Only the first four games are reported. For example, a six-game module
                        // yields items for indices 0 to 3.
                        if (i >= 4) {
                            break
                        }
                        val gameWrapper = gameList[i]
                        val isStatement: String =
                            if (gameWrapper.quickgame?.recommendSentence == null) "0" else "1"
                        val gameItem = ExposureGameItem(
                            gameWrapper.quickgame!!.pkgName,
                            i.toString(), isStatement, gameWrapper.quickgame?.gameps)
                        itemList.add(gameItem)
                    }
                    return itemList
                }

                override fun getModuleItem(): BaseModuleItem? {
                    // adapterPosition is read when the exposure is taken, so it reflects the row's
                    // current position.
                    return if (mTopModuleBean == null) {
                        null
                    } else KeyTopModuleItem(mTopModuleBean!!.moduleId,
                        adapterPosition, mTopModuleBean!!.allowedLabel)
                }

                override fun getItemKey(index: Int): String? {
                    return null
                }
            })
        }
    }
}
