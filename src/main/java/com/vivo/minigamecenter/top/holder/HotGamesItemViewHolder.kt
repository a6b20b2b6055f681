/*
 * Shows a top-page module of popular games as a horizontally scrolling grid, with a title, a
 * "more" link and per-game launch and exposure reporting. onBindView finds the views, sets up the
 * grid, snapping, touch handling and the exposure data provider, and must run before onBindData,
 * which dereferences those views with !!. onBindData stores the module in mTopModuleBean, sets
 * colours and the "more" link, and builds a fresh adapter. The "more" listener, the game-click
 * listener and the exposure provider all read mTopModuleBean when they run, so they follow the
 * most recently bound module.
 */
package com.vivo.minigamecenter.top.holder

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vivo.game.os.R
import com.vivo.minigamecenter.common.CommonStartHelper
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.common.info.ModuleRpkReportInfo
import com.vivo.minigamecenter.core.utils.GravitySnapUtils
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.core.utils.exposure.interf.IDataProvider
import com.vivo.minigamecenter.core.utils.exposure.item.ExposureGameItem
import com.vivo.minigamecenter.core.utils.exposure.widget.ExposureRelativeLayout
import com.vivo.minigamecenter.routerapi.VRouter
import com.vivo.minigamecenter.routerapi.solution.navigation
import com.vivo.minigamecenter.top.adapter.HotGamesItemAdapter
import com.vivo.minigamecenter.top.bean.GameBeanWrapper
import com.vivo.minigamecenter.top.bean.TopModuleBean
import com.vivo.minigamecenter.top.exposure.KeyTopModuleItem
import com.vivo.minigamecenter.top.item.TopModuleItem
import com.vivo.minigamecenter.top.view.HotGameItemDecoration
import com.vivo.minigamecenter.widgets.HorizontalRecycleListener
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperGridLayoutManager
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils
import android.view.View

/**
 * @Desc:人气游戏
 */
class HotGamesItemViewHolder(
    parent: ViewGroup,
    viewId: Int
) :
    BaseViewHolder<TopModuleItem>(parent, viewId) {
    private var mRecyclerView: RecyclerView? = null
    private var mMoreImage: LinearLayout? = null
    /**
     * Null until the first onBindData; the exposure provider checks it for null before reading the
     * game list.
     */
    internal var mTopModuleBean: TopModuleBean? = null
    private var mTitleText: TextView? = null
    private var mTvMore: TextView? = null

    /**
     * The item is cast to TopModuleItem, so a null item or any other type fails here before
     * anything is bound.
     */
    override fun onBindData(item: IViewType?, position: Int) {
        mTopModuleBean = (item as TopModuleItem).topModule
        val gameComponent = mTopModuleBean!!.gameComponent

        mTitleText!!.text = mTopModuleBean!!.title
        // Colours are picked again on every bind, so a night-mode change shows up on the next
        // bind.
        if (UIUtils.isNightMode(rootView.context)) {
            mTitleText?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_name))
            mTvMore?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_61FFFFFF))
        } else {
            mTitleText?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_333333))
            mTvMore?.setTextColor(rootView.context.resources.getColor(R.color.mini_widgets_color_999999))
        }
        mMoreImage!!.setOnClickListener {
            VRouter.navigation(rootView.context, "/gameList") {
                intercept {
                    // Evaluated at click time, so these extras describe whatever module is bound
                    // when the user taps.
                    it.putExtra("module_id", mTopModuleBean!!.moduleId.toString())
                    it.putExtra("module_source_type", "m_tophot")
                    it.putExtra("module_name", mTopModuleBean!!.title)
                    it.putExtra("night_mode", UIUtils.isNightMode(rootView.context))
                }
            }
        }

        //6,9,12  其他人气游戏显示个数
        var maxItemCount = 0
        // The game count is rounded down to a multiple of three between 6 and 12, which fits the
        // three-span grid. For example, 5 games give 0, 8 give 6, 11 give 9 and 20 give 12. A null
        // or empty list keeps 0.
        if (!ListUtils.isNullOrEmpty(gameComponent)) {
            maxItemCount =
                if (null != gameComponent && gameComponent.size < 6) {
                    0
                } else if (null != gameComponent && gameComponent.size >= 6 && gameComponent.size < 9) {
                    6
                } else if (null != gameComponent && gameComponent.size >= 9 && gameComponent.size < 12) {
                    9
                } else {
                    12
                }
        }

        // A null game list throws at gameComponent!!. An empty list reaches the adapter with a
        // maximum of 0.
        val adapter = HotGamesItemAdapter(
            rootView.context,
            gameComponent!!, maxItemCount
        )
        //RecyclerView的监听
        val itemClickListener: HotGamesItemAdapter.OnItemClickListener =
            object : HotGamesItemAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, gameBeanWrapper: GameBeanWrapper) {
                    val pkgName: String = gameBeanWrapper.quickgame!!.pkgName

                    // adapterPosition is this module's position in the outer list, and position is
                    // the game's index inside the grid. So the report places the tap in both
                    // lists.
                    val info = ModuleRpkReportInfo(
                        pkgName,
                        mTopModuleBean!!.moduleId.toString(),
                        adapterPosition,
                        position
                    )
                    info.sourceType = "m_tophot"
                    info.gamePs = gameBeanWrapper.quickgame?.gameps
                    // "1" means the game has a recommendation sentence. The exposure item applies
                    // the same rule.
                    info.recWord = if (gameBeanWrapper.quickgame?.recommendSentence == null) "0" else "1"
                    info.recOpen = mTopModuleBean?.allowedLabel?.toString()
                    CommonStartHelper.startModuleRpk(rootView.context, info)
                    // The launch is requested before the history entry is saved.
                    GameStartHelper.saveHistoryBeforeStart(gameBeanWrapper.quickgame)
                }
            }
        adapter.setOnItemClickListener(itemClickListener)
        // A new adapter replaces the old one on each bind, so no item state carries over between
        // modules.
        mRecyclerView?.adapter = adapter
    }


    override fun onBindView(itemView: View) {
        mTitleText = itemView.findViewById(R.id.mini_top_hot_games_title_text)
        mMoreImage = itemView.findViewById(R.id.lly_more)
        mTvMore = itemView.findViewById(R.id.tv_game_look_for_more)
        mRecyclerView = itemView.findViewById(R.id.mini_top_hot_games_recycler_view)
        // Three spans in horizontal orientation, with items filling columns that scroll sideways.
        val layoutManager = SuperGridLayoutManager(
            rootView.context,
            3,
            RecyclerView.HORIZONTAL,
            false
        )
        mRecyclerView?.layoutManager = layoutManager
        mRecyclerView?.addItemDecoration(HotGameItemDecoration())
        //横向滑动顶部对齐
        mRecyclerView?.let { GravitySnapUtils.setGravitySnap(it) }
        // The lambda looks up the RecyclerView's parent each time it is called, not once during
        // setup.
        mRecyclerView?.addOnItemTouchListener(
            HorizontalRecycleListener(itemView.context) {
                mRecyclerView?.parent
            })

        // The provider is installed only when the root view is an ExposureRelativeLayout. Any
        // other root gets no exposure reporting from this holder.
        if (itemView is ExposureRelativeLayout) {
            itemView.setDataProvider(object : IDataProvider {
                override fun getExposureItem(index: Int): MutableList<BaseExposureItem>? {
                    // The provider returns null before the first bind and for indices outside the
                    // game list. A null game list still throws at gameComponent!!.
                    if (mTopModuleBean == null || (index < 0 || index >= mTopModuleBean!!.gameComponent!!.size)) {
                        return null
                    }
                    // Each index yields a one-item list holding the package name, the index as a
                    // string, the recommendation flag and gameps.
                    val item: BaseExposureItem = ExposureGameItem(
                        mTopModuleBean!!.gameComponent!![index].quickgame!!.pkgName,
                        index.toString(),
                        if (mTopModuleBean!!.gameComponent!![index].quickgame?.recommendSentence == null) "0" else "1",
                        mTopModuleBean!!.gameComponent!![index].quickgame?.gameps,
                    )
                    val itemList: MutableList<BaseExposureItem> = java.util.ArrayList()
                    itemList.add(item)
                    return itemList
                }

                override fun getRecyclerView(): ViewGroup? {
                    return mRecyclerView
                }

                override fun getModuleItem(): BaseModuleItem? {
                    // Returns null until a module is bound. After that, it pairs the module id
                    // with this holder's current adapter position and the allowed label.
                    return if (mTopModuleBean == null) {
                        null
                    } else KeyTopModuleItem(
                        mTopModuleBean!!.moduleId,
                        adapterPosition,
                        mTopModuleBean!!.allowedLabel,
                    )
                }

                override fun getItemKey(index: Int): String? {
                    // The key joins the package name and index with no separator, so "com.a.b" at
                    // index 3 becomes "com.a.b3".
                    return if (mTopModuleBean == null || (index < 0 || index >= mTopModuleBean!!.gameComponent!!.size)) {
                        null
                    } else mTopModuleBean!!.gameComponent!![index].quickgame!!.pkgName + index
                }
            })
        }
    }


}
