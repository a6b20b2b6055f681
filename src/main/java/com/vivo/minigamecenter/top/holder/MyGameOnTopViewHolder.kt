/*
 * Binds a "my games" row to a horizontal list of up to 15 games, with a title, a "more" icon and a
 * temporary new-bubble. The path starts in onBindView, which finds the views, builds the adapter
 * and registers an exposure data provider. onBindData then removes duplicate packages from the
 * item's own list, caps it and hands it to the adapter. itemClick and the exposure provider both
 * read that same mutated list through mMyGameItem, so their indices line up with the adapter's
 * rows only after onBindData has run.
 */
package com.vivo.minigamecenter.top.holder

import android.os.Handler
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
import com.vivo.minigamecenter.common.utils.CommonPreferencesManager
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.WorkerThread
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.core.utils.exposure.interf.IDataProvider
import com.vivo.minigamecenter.core.utils.exposure.item.ExposureGameItem
import com.vivo.minigamecenter.core.utils.exposure.widget.ExposureRelativeLayout
import com.vivo.minigamecenter.routerapi.VRouter
import com.vivo.minigamecenter.routerapi.solution.navigation
import com.vivo.minigamecenter.top.TopFragment
import com.vivo.minigamecenter.top.childpage.mygame.data.FavoriteBean
import com.vivo.minigamecenter.top.childpage.mygame.decoration.HorizontalListDecoration
import com.vivo.minigamecenter.top.exposure.KeyTopModuleItem
import com.vivo.minigamecenter.top.myminigame.MyGameItem
import com.vivo.minigamecenter.top.myminigame.MyGameTopListAdapter
import com.vivo.minigamecenter.top.myminigame.MySubSingleLineItem
import com.vivo.minigamecenter.top.utils.TopPreferencesManager
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperLinearLayoutManager
import com.vivo.minigamecenter.widgets.recycler.listener.Listener

class MyGameOnTopViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<MyGameItem>(parent, layoutId) {

    private var mMyGameRecycler: RecyclerView? = null
    private var mAdapter: MyGameTopListAdapter? = null

    private var mTvTitle: TextView? = null
    private var mIvMoreGame: ImageView? = null
    private var mIvBubble: ImageView? = null
    /**
     * The last bound item, kept so that the exposure provider, which is created once in
     * onBindView, reads the current data on each call.
     */
    private var mMyGameItem: MyGameItem? = null

    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * holder; it is used only for the delayed bubble hide.
     */
    private val handler = Handler()

    companion object {
        // The module id shared by the click report and the exposure module item, so that both
        // report under the same module.
        private const val MODULE_MY_GAME = "-4"
        private const val MAX_GAME_COUNT = 15
    }


    /**
     * The index comes from the adapter, and the adapter's rows were built from the first entries
     * of the deduplicated favoriteLineList, so the same index picks the matching game here.
     */
    private fun itemClick(item: MyGameItem, data: Any?, view: View, index: Int, viewType: Int) {
        val gameBean = item.favoriteLineList[index]!!
        val reportInfo = ModuleRpkReportInfo(
            gameBean.pkgName,
            MODULE_MY_GAME,
            adapterPosition,
            index
        )
        reportInfo.sourceType = "m_mycollection"
        CommonStartHelper.startModuleRpk(rootView.context, reportInfo)
        // Saves the game to history after the start request has been issued, using the same list
        // entry that was reported.
        GameStartHelper.saveHistoryBeforeStart(item.favoriteLineList[index] as GameBean)
    }

    override fun onBindData(item: IViewType?, index: Int) {
        val context = rootView.context
        if (UIUtils.isNightMode(context)) {
            mTvTitle?.setTextColor(context.resources.getColor(R.color.mini_common_night_top_module_game_name))
        } else {
            mTvTitle?.setTextColor(context.resources.getColor(R.color.mini_top_mine_about_title))
        }

        // 更多游戏的icon点击事件
        mIvMoreGame!!.setOnClickListener {
            VRouter.navigation(rootView.context, "/favor")
        }

        // Created on each bind; posting it hides the bubble again after the delay.
        val removeBubble = Runnable { mIvBubble!!.visibility = View.GONE }
        val globalConfig = CommonPreferencesManager.getGlobalConfig()

        // 更多游戏和更多游戏的new小气泡
        if (globalConfig?.redEnvelopeStatus == "1" ||
            globalConfig?.redEnvelopeStatus == "0") {

            mIvBubble!!.visibility = View.GONE
        } else {
            // Under planA, the bubble shows once, until the saved status flag is set, and then
            // hides after 3000 ms. The status is then saved off the main thread, so later binds
            // keep it hidden.
            if (TopFragment.sIsPlanA) {
                if (TopPreferencesManager.getTopBubbleStatus()) {
                    mIvBubble!!.visibility = View.GONE
                } else {
                    mIvBubble!!.visibility = View.VISIBLE
                    handler.postDelayed(removeBubble, 3000L)
                }
                WorkerThread.run { TopPreferencesManager.saveTopBubbleStatus() }
            }
        }

        mMyGameItem = item as MyGameItem?

        val childList: MutableList<MySubSingleLineItem> = ArrayList()

        val originList = mMyGameItem?.favoriteLineList
        val singleFavoriteLineListItem = mMyGameItem?.singleFavoriteLineListItem
        val singleGameSize = singleFavoriteLineListItem?.favoriteLineListItem?.size ?: 0

        // With no list, the method returns before the click listener and data are set, so the
        // adapter keeps whatever it showed before; the colour and bubble changes above still
        // apply.
        if (originList == null) {
            return
        }

        // Keeps the first entry for each package name by nulling every later match. For example,
        // [A, B, A, C] becomes [A, B, null, C], and the removeAll below turns it into [A, B, C].
        // The item's own list is changed in place.
        for (i in originList.indices) {
            for (j in i + 1 until originList.size) {
                if (originList[j] != null && originList[i] != null
                    && originList[i]!!.pkgName == originList[j]!!.pkgName
                ) {
                    originList[j] = null
                }
            }
        }

        val deleteNullList = listOf(null)
        originList.removeAll(deleteNullList)

        // Shows only the first 15 games. isFavorite marks positions below singleGameSize. Because
        // k never exceeds 14, the branch for singleGameSize >= 15 gives the same result as k <
        // singleGameSize. For example, with 20 games and singleGameSize 4, rows 0 to 3 are flagged
        // and rows 4 to 14 are not. singleGameSize is counted from a separate list before
        // deduplication, so the flag follows position, not package.
        if (originList.size > MAX_GAME_COUNT) {
            for (k in 0 until MAX_GAME_COUNT) {
                val bean = originList[k]
                val singleLineItem = MySubSingleLineItem(bean)
                if (singleGameSize >= MAX_GAME_COUNT) {
                    singleLineItem.isFavorite = true
                } else {
                    singleLineItem.isFavorite = k < singleGameSize
                }
                childList.add(singleLineItem)
            }
        } else {
            for (index in originList.indices) {
                val bean = originList[index]
                val singleLineItem = MySubSingleLineItem(bean)
                singleLineItem.isFavorite = index < singleGameSize
                childList.add(singleLineItem)
            }
        }

        // The listener is replaced on each bind, so clicks use the item from the latest bind.
        mAdapter!!.setItemClickListener(object : Listener.OnItemClickListener<Any?> {
            override fun onItemClick(data: IViewType?, view: View, index: Int, viewType: Int) {
                itemClick(item!! as MyGameItem, data, view, index, viewType)
            }
        })

        mAdapter!!.setDataList(childList)

    }

    override fun onBindView(itemView: View) {
        mTvTitle = itemView.findViewById(R.id.tv_title)
        mIvMoreGame = itemView.findViewById(R.id.mini_my_mini_game_more_top)
        mIvBubble = itemView.findViewById(R.id.mini_bubble_on_top)
        mMyGameRecycler = itemView.findViewById(R.id.mini_my_game_recycler_top)

        // Starts hidden; only onBindData can show it.
        mIvBubble?.visibility = View.GONE

        mAdapter = MyGameTopListAdapter()
        // Turns off the adapter's load-more and status views, since the list is fixed per bind.
        mAdapter!!.isOpenLoadMore(false).isOpenStatusView(false)

        val manager = SuperLinearLayoutManager(rootView.context)
        manager.orientation = LinearLayoutManager.HORIZONTAL

        mMyGameRecycler?.layoutManager = manager
        mMyGameRecycler?.addItemDecoration(HorizontalListDecoration())
        mMyGameRecycler?.adapter = mAdapter

        // Exposure reporting is wired only when the layout root is an ExposureRelativeLayout;
        // otherwise no provider is set.
        if (itemView is ExposureRelativeLayout) {
            itemView.setDataProvider(
                object : IDataProvider {
                    override fun getRecyclerView(): ViewGroup? {
                        return mMyGameRecycler
                    }

                    // The key is the package name followed by the index, for example "x" at index
                    // 2 gives "x2". It is null when no item is bound or the index is out of range.
                    override fun getItemKey(index: Int): String? {
                        val myGameItem = mMyGameItem
                        if (myGameItem != null && index >= 0) {
                            val gameList = myGameItem.favoriteLineList
                            if (index < gameList.size) {
                                val pkgName: String = gameList[index]!!.pkgName + index
                                return pkgName
                            }
                        }
                        return null
                    }

                    // Returns a single-entry list for the game at the given index. recWord is "1"
                    // when a recommend sentence exists and "0" otherwise, and gamePos is the index
                    // as text.
                    override fun getExposureItem(index: Int): MutableList<BaseExposureItem>? {
                        val myGameItem = mMyGameItem
                        if (myGameItem != null) {
                            // 曝光上报
                            val favoriteLineList = myGameItem.favoriteLineList
                            if (index < favoriteLineList.size) {
                                val item = listOf(
                                    ExposureGameItem(
                                        gamePkg = favoriteLineList[index]!!.pkgName,
                                        gamePos = index.toString(),
                                        recWord = if (favoriteLineList[index]?.recommendSentence == null) "0" else "1",
                                        gamePs = favoriteLineList[index]?.gameps,
                                    )
                                )
                                return ArrayList(item)
                            }
                        }
                        return null
                    }

                    // Reports the module under MODULE_MY_GAME, using the holder's current adapter
                    // position, and reports nothing until an item has been bound.
                    override fun getModuleItem(): BaseModuleItem? {
                        // 曝光上报
                        return if (mMyGameItem == null) {
                            null
                        } else {
                            KeyTopModuleItem(
                                MODULE_MY_GAME,
                                adapterPosition.toString(),
                                "0",
                            )
                        }
                    }
                },
                true
            )
        }
    }
}
