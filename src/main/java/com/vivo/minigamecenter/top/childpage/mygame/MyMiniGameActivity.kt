/*
 * Shows the user's favourite mini games and recently played games as two four-column grids, driven
 * by MyGamePresenter through the IMyMiniGameView callbacks. init wires both adapters, the click
 * and long-click handlers and exposure tracking, then sends the first request to the presenter.
 * The show and empty methods below then fill, size or hide each section. The cached favourite list
 * is shared state: a long press on a history item checks it to decide whether to offer removing or
 * adding the game. Page-level reporting waits for the first data or error callback, tracked by
 * mHasDataLoaded, and onResume asks for the history list again each time the page resumes.
 */
package com.vivo.minigamecenter.top.childpage.mygame

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vivo.game.os.R
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.core.base.BaseMVPActivity
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.Exposure
import com.vivo.minigamecenter.core.utils.exposure.report.DataReportUtils
import com.vivo.minigamecenter.top.childpage.mygame.data.SingleFavoriteItem
import com.vivo.minigamecenter.top.childpage.mygame.data.SingleHistoryItem
import com.vivo.minigamecenter.top.childpage.mygame.historydata.HistoryListAdapter
import com.vivo.minigamecenter.top.exposure.mygame.ExposureMyGameItem
import com.vivo.minigamecenter.top.exposure.mygame.KeyMyGameItem
import com.vivo.minigamecenter.top.utils.TopPreferencesManager
import com.vivo.minigamecenter.top.widget.MyGamePopupWindow
import com.vivo.minigamecenter.widgets.HeaderTitleView
import com.vivo.minigamecenter.widgets.MiniLoadErrorView
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperGridLayoutManager
import com.vivo.minigamecenter.widgets.recycler.listener.Listener
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils

class MyMiniGameActivity : BaseMVPActivity<MyGamePresenter>(), IMyMiniGameView {
    private var mRecyclerViewFavorite: RecyclerView? = null
    private var mRecyclerViewHistory: RecyclerView? = null
    private var mFavoriteListAdapter: FavoriteListAdapter? = null
    private var mHistoryListAdapter: HistoryListAdapter? = null
    /**
     * Full lists from the last show callbacks, kept before they are cut down to MAX_HISTORY_COUNT
     * and MAX_FAVORITE_COUNT for the adapters; the empty-view callbacks set them to null.
     */
    private var mSingleHistoryItemList: List<SingleHistoryItem>? = null
    private var mSingleFavoriteItemList: List<SingleFavoriteItem>? = null
    private var mRlMiniGameDefault: RelativeLayout? = null
    private var mRlMyFavorite: RelativeLayout? = null
    private var mRlHistory: RelativeLayout? = null
    private var mTvFavoriteDefault: TextView? = null
    private var mTvHistoryDefault: TextView? = null
    private var mIvBubbleFavorite: ImageView? = null
    private var mIvBubbleHistory: ImageView? = null
    /**
     * Posts the delayed runnables that hide the guide bubbles; the no-argument Handler constructor
     * binds it to the looper of the thread that creates the activity.
     */
    private val mHandleBubble: Handler = Handler()
    /**
     * Becomes true on the first list or error callback; until then onResume skips the page report,
     * so the first page report waits for data.
     */
    private var mHasDataLoaded = false
    override fun provideContentViewId(): Int {
        return R.layout.mini_top_my_mini_game_activity_view
    }

    override fun bindView() {
        val headTitle = findViewById<HeaderTitleView>(R.id.mini_my_favorite_title)
        mRecyclerViewFavorite = findViewById(R.id.mini_my_favorite_rl)
        mRecyclerViewHistory = findViewById(R.id.mini_my_favorite_container)
        mRlMyFavorite = findViewById(R.id.rl_mini_my_favorite)
        mRlHistory = findViewById(R.id.rl_my_history)
        mRlMiniGameDefault = findViewById(R.id.rl_mini_game_default)
        mTvFavoriteDefault = findViewById(R.id.tv_mini_my_favorite_default)
        mTvHistoryDefault = findViewById(R.id.tv_mini_my_history_default)
        mIvBubbleFavorite = findViewById(R.id.mini_my_game_page_bubble)
        mIvBubbleHistory = findViewById(R.id.mini_my_game_page_bubble_history)
        headTitle.setTitleText(UIUtils.getString(R.string.mini_top_my_mini_game_title))
    }

    override fun init() {
        setStatusBarDefault()
        mFavoriteListAdapter = FavoriteListAdapter()
        mHistoryListAdapter = HistoryListAdapter()
        // Only the favourite adapter gets loading, empty and load-failure views; load-more is off
        // on both adapters, and each list is handed over whole through addData.
        mFavoriteListAdapter!!.isOpenStatusView(true)
        mFavoriteListAdapter!!.isOpenLoadMore(false)
        mHistoryListAdapter!!.isOpenLoadMore(false)
        mHistoryListAdapter!!.isOpenStatusView(true)
        mRecyclerViewFavorite!!.adapter = mFavoriteListAdapter
        mRecyclerViewFavorite!!.itemAnimator = null
        mFavoriteListAdapter!!.setLoadingView(R.layout.mini_common_view_list_loading, this)
        mFavoriteListAdapter!!.setDataEmptyView(R.layout.mini_top_view_list_data_empty, this)
        // The reload callback shows the loading view again and repeats the request with its first
        // flag set to true, whereas the initial request at the end of init passes false for both
        // flags.
        val miniLoadErrorView = MiniLoadErrorView.obtain(this, object : MiniLoadErrorView.CallBack {
            override fun onReload() {
                mFavoriteListAdapter!!.showLoading()
                mPresenter!!.getMyGame(true, false)
            }
        })
        mFavoriteListAdapter!!.setLoadFailedView(miniLoadErrorView.getErrorView())
        mFavoriteListAdapter!!.setItemClickListener(object : Listener.OnItemClickListener<SingleFavoriteItem> {
            override fun onItemClick(data: IViewType?, view: View, position: Int, viewType: Int) {
                // module_id comes from a KeyMyGameItem module item, and package and position come
                // from an ExposureMyGameItem exposure item; either part is left out when the item
                // has another type, so the reported map can be empty.
                val map = HashMap<String, String>()
                val singleFavoriteItem = data as SingleFavoriteItem
                val baseModuleItem = singleFavoriteItem.baseModuleItem
                if (baseModuleItem is KeyMyGameItem) {
                    val keyMyGameItem = baseModuleItem
                    map["module_id"] = keyMyGameItem.moduleId.toString()
                }
                val baseExposureItem = singleFavoriteItem.baseExposureItem
                if (baseExposureItem is ExposureMyGameItem) {
                    map["package"] = baseExposureItem.gamePkg.toString()
                    map["position"] = baseExposureItem.gamePos.toString()
                }
                DataReportUtils.onTraceImmediateEvent("012|002|01|172", 2, map)
                // The game is started with the source tag m_mycollection and then saved to
                // history; history clicks use the same tag and the same event id.
                val pkgName = singleFavoriteItem.favoriteBean!!.pkgName
                GameStartHelper.startGame(this@MyMiniGameActivity, pkgName, "m_mycollection", null)
                GameStartHelper.saveHistoryBeforeStart(singleFavoriteItem.favoriteBean)
            }
        })

        //我的收藏对应的长点击事件
        mFavoriteListAdapter!!.setItemLongClickListener(object : Listener.OnItemLongClickListener<SingleFavoriteItem> {
            // Offers a single popup entry that cancels the favourite; items without a bean or
            // package name are skipped, and true is returned on every path.
            override fun onItemLongClick(data: IViewType?, view: View, adapterPosition: Int, viewType: Int): Boolean {
                val singleFavoriteItem = data as SingleFavoriteItem?
                if (singleFavoriteItem?.favoriteBean == null) {
                    return true
                }
                val pkgName: String = singleFavoriteItem?.favoriteBean!!.pkgName
                if (TextUtils.isEmpty(pkgName)) {
                    return true
                }
                val itemName: String = resources.getString(R.string.mini_top_my_game_cancel_collection_game)
                val popupWindow = MyGamePopupWindow(this@MyMiniGameActivity, itemName)
                popupWindow.setOnMenuItemClickListener(object : MyGamePopupWindow.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: View): Boolean {
                        // The remove tap is reported first, then the presenter is asked to remove
                        // the game.
                        reportRemove(pkgName, MODULE_FAVORITE)
                        mPresenter!!.removeGame(pkgName)
                        return true
                    }
                })
                popupWindow.show(view)
                // Reports that the menu was shown, separately from the tap report sent by
                // reportRemove.
                reportRemoveMenuShow(pkgName, MODULE_FAVORITE)
                return true
            }
        })
        mRecyclerViewHistory!!.adapter = mHistoryListAdapter
        mRecyclerViewHistory!!.itemAnimator = null

        //近期玩过对应的单点击事件
        mHistoryListAdapter!!.setItemClickListener(object : Listener.OnItemClickListener<SingleHistoryItem> {
            override fun onItemClick(data: IViewType?, view: View, position: Int, viewType: Int) {
                //非常规上报，点击曝光复合上报
                val map = HashMap<String, String>()
                val singleHistoryItem = data as SingleHistoryItem

                //模块信息上报
                val baseModuleItem = singleHistoryItem.baseModuleItem
                if (baseModuleItem is KeyMyGameItem) {
                    val keyMyGameItem = baseModuleItem
                    map["module_id"] = keyMyGameItem.moduleId.toString()
                }

                //曝光信息上报
                val baseExposureItem = singleHistoryItem.baseExposureItem
                if (baseExposureItem is ExposureMyGameItem) {
                    map["package"] = baseExposureItem.gamePkg.toString()
                    map["position"] = baseExposureItem.gamePos.toString()
                }
                DataReportUtils.onTraceImmediateEvent("012|002|01|172", 2, map)
                //直接启动游戏
                val pkgName = singleHistoryItem.historyBean!!.pkgName
                GameStartHelper.startGame(this@MyMiniGameActivity, pkgName, "m_mycollection", null)
                GameStartHelper.saveHistoryBeforeStart(singleHistoryItem.historyBean)
            }
        })
        mHistoryListAdapter!!.setItemLongClickListener(object : Listener.OnItemLongClickListener<SingleHistoryItem> {
            override fun onItemLongClick(data: IViewType?, view: View, adapterPosition: Int, viewType: Int): Boolean {
                val singleHistoryItem = data as SingleHistoryItem?
                if (singleHistoryItem?.historyBean == null) {
                    return true
                }
                val pkgName: String = singleHistoryItem?.historyBean!!.pkgName
                if (TextUtils.isEmpty(pkgName)) {
                    return true
                }
                // The popup depends on the cached favourite list: a collected game gets the cancel
                // entry, reported under MODULE_HISTORY, and any other game gets the collect entry,
                // which calls addGame.
                if (isGameCollected(pkgName)) {
                    //已收藏，取消收藏
                    val itemName: String = resources.getString(R.string.mini_top_my_game_cancel_collection_game)
                    val popupWindow = MyGamePopupWindow(this@MyMiniGameActivity, itemName)
                    popupWindow.setOnMenuItemClickListener(object : MyGamePopupWindow.OnMenuItemClickListener {
                        override fun onMenuItemClick(item: View): Boolean {
                            reportRemove(pkgName, MODULE_HISTORY)
                            mPresenter!!.removeGame(pkgName)
                            return true
                        }
                    })
                    popupWindow.show(view)
                    reportRemoveMenuShow(pkgName, MODULE_HISTORY)
                    return true
                } else {
                    val itemName: String = resources.getString(R.string.mini_top_my_game_collect_game)
                    val popupWindow = MyGamePopupWindow(this@MyMiniGameActivity, itemName)
                    popupWindow.setOnMenuItemClickListener(object : MyGamePopupWindow.OnMenuItemClickListener {
                        override fun onMenuItemClick(item: View): Boolean {
                            // This tap report for adding has the same shape as reportRemove, but
                            // with TYPE_ADD and MODULE_HISTORY.
                            val map = HashMap<String, String>()
                            map["package"] = pkgName
                            map["module_id"] = MODULE_HISTORY
                            map["operation_type"] = TYPE_ADD
                            DataReportUtils.onTraceImmediateEvent("012|003|01|172", 2, map)
                            mPresenter!!.addGame(pkgName)
                            return true
                        }
                    })
                    popupWindow.show(view)
                    // The menu-shown report for the add entry is built inline, because
                    // reportRemoveMenuShow always sends TYPE_REMOVE.
                    val map = HashMap<String, String>()
                    map["package"] = singleHistoryItem?.historyBean!!.pkgName
                    map["module_id"] = MODULE_HISTORY
                    map["operation_type"] = TYPE_ADD
                    reportAddRemoveButtonExplode(map)
                }
                return true
            }
        })
        // Each grid registers under its own exposure tag; the same tags are used later to pause,
        // resume, finish loading and destroy tracking.
        Exposure.with(Exposure_TAG_FAVORITE)?.attachExposure(mRecyclerViewFavorite)
        Exposure.with(Exposure_TAG_HISTORY)!!.attachExposure(mRecyclerViewHistory)
        // Both grids get four columns, each through its own layout manager instance, since a
        // RecyclerView cannot share one with another RecyclerView.
        val layoutManager = SuperGridLayoutManager(this, 4)
        mRecyclerViewFavorite!!.layoutManager = layoutManager
        val layoutManager1 = SuperGridLayoutManager(this, 4)
        mRecyclerViewHistory!!.layoutManager = layoutManager1
        // Initial request to the presenter; the show and empty methods further down are where
        // results for the two grids are displayed.
        mPresenter!!.getMyGame(false, false)
    }

    /**
     * Linear scan of the full cached favourite list, not the truncated adapter data, so a game
     * beyond the 50 shown still counts as collected. Returns false when the list is null or empty,
     * as after showAllEmptyView or showFavEmptyView.
     */
    private fun isGameCollected(pkgName: String): Boolean {
        if (ListUtils.isNullOrEmpty(mSingleFavoriteItemList)) {
            return false
        }
        for (itemName in mSingleFavoriteItemList!!) {
            if (pkgName == itemName.favoriteBean!!.pkgName) {
                return true
            }
        }
        return false
    }

    /**
     * Shared sender for menu-shown events; it passes 1 as the second argument, where the tap
     * reports pass 2.
     */
    private fun reportAddRemoveButtonExplode(params: HashMap<String, String>) {
        DataReportUtils.onTraceImmediateEvent("012|003|02|172", 1, params)
    }

    private fun reportRemoveMenuShow(pkgName: String, moduleId: String) {
        val map = HashMap<String, String>()
        map["package"] = pkgName
        map["module_id"] = moduleId
        map["operation_type"] = TYPE_REMOVE
        reportAddRemoveButtonExplode(map)
    }

    /**
     * Releases both exposure trackers after the base class teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        Exposure.with(Exposure_TAG_FAVORITE)!!.destroy()
        Exposure.with(Exposure_TAG_HISTORY)?.destroy()
    }

    /**
     * Stops view-tree exposure tracking while the page is paused; onResume turns it back on.
     */
    override fun onPause() {
        super.onPause()
        Exposure.with(Exposure_TAG_FAVORITE)?.trackViewTree(false)
        Exposure.with(Exposure_TAG_HISTORY)!!.trackViewTree(false)
    }

    /**
     * The page event repeats only on resumes after data has loaded, while the history list is
     * requested on every resume, including the first.
     */
    override fun onResume() {
        super.onResume()
        if (mHasDataLoaded) {
            reportPageExplode()
        }
        mPresenter!!.getHistoryList()
        Exposure.with(Exposure_TAG_FAVORITE)!!.trackViewTree(true)
        Exposure.with(Exposure_TAG_HISTORY)?.trackViewTree(true)
    }

    /**
     * Uses the delayed trace call with an empty parameter map, unlike the immediate events sent
     * for clicks and menus.
     */
    private fun reportPageExplode() {
        DataReportUtils.onTraceDelayEvent("012|001|02|172", 1, HashMap<String, String>())
    }

    /**
     * Tap report for a remove entry; moduleId tells which grid it came from.
     */
    private fun reportRemove(pkgName: String, moduleId: String) {
        val map = HashMap<String, String>()
        map["package"] = pkgName
        map["module_id"] = moduleId
        map["operation_type"] = TYPE_REMOVE
        DataReportUtils.onTraceImmediateEvent("012|003|01|172", 2, map)
    }
    override fun createPresenter(): MyGamePresenter {
        return MyGamePresenter(this, this)
    }

    /**
     * A failed load still counts as loaded, so the page event is reported now and again on later
     * resumes.
     */
    override fun showListError() {
        mHasDataLoaded = true
        reportPageExplode()
        if (mFavoriteListAdapter == null) {
            return
        }
        if (mHistoryListAdapter == null) {
            return
        }
    }

    /**
     * Shows the history section, clears the old adapter data and adds at most MAX_HISTORY_COUNT
     * items; for 45 items, indices 0 to 29 are added. The page event is reported only on the first
     * load, unlike showListData, which reports on every call.
     */
    override fun showHistoryData(historyGameItem: List<SingleHistoryItem>?) {
        mSingleHistoryItemList = historyGameItem
        mRlMiniGameDefault!!.visibility = View.GONE
        mRlHistory!!.visibility = View.VISIBLE
        mTvHistoryDefault!!.visibility = View.GONE
        mRecyclerViewHistory!!.visibility = View.VISIBLE
        if (!ListUtils.isNullOrEmpty(mHistoryListAdapter!!.dataList)) {
            mHistoryListAdapter!!.dataList.clear()
        }
        val interceptList: MutableList<SingleHistoryItem> = ArrayList()
        if (mSingleHistoryItemList!!.size > MAX_HISTORY_COUNT) {
            for (i in 0 until MAX_HISTORY_COUNT) {
                interceptList.add(mSingleHistoryItemList!![i])
            }
            mHistoryListAdapter!!.addData(interceptList)
        } else {
            mHistoryListAdapter!!.addData(mSingleHistoryItemList)
        }
        if (!mHasDataLoaded) {
            mHasDataLoaded = true
            reportPageExplode()
        }
        Exposure.with(Exposure_TAG_HISTORY)?.loadDataFinish()
    }

    /**
     * The argument must not be null, because its size is read with !!. Up to
     * MAX_FAVORITE_HEIGHT_WARP_CONTENT_AMOUNT items, two rows of four columns, the grid wraps its
     * content; more items get a fixed 240 dp height, so 9 favourites give a 240 dp grid.
     */
    override fun showListData(singleFavoriteItemList: List<SingleFavoriteItem>?) {
        mSingleFavoriteItemList = singleFavoriteItemList
        mRlMiniGameDefault!!.visibility = View.GONE
        mRlMyFavorite!!.visibility = View.VISIBLE
        mTvFavoriteDefault!!.visibility = View.GONE
        mRecyclerViewFavorite!!.visibility = View.VISIBLE
        val params = mRecyclerViewFavorite!!.layoutParams
        if (mSingleFavoriteItemList!!.size <= MAX_FAVORITE_HEIGHT_WARP_CONTENT_AMOUNT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            params.height = UIUtils.dp2px(this, 240f)
        }
        mRecyclerViewFavorite!!.layoutParams = params
        // At most MAX_FAVORITE_COUNT items go into the adapter, while mSingleFavoriteItemList
        // keeps all of them for isGameCollected.
        mFavoriteListAdapter!!.dataList.clear()
        val interceptList: MutableList<SingleFavoriteItem> = ArrayList()
        if (mSingleFavoriteItemList!!.size > MAX_FAVORITE_COUNT) {
            for (i in 0 until MAX_FAVORITE_COUNT) {
                interceptList.add(mSingleFavoriteItemList!![i])
            }
            mFavoriteListAdapter!!.addData(interceptList)
        } else {
            mFavoriteListAdapter!!.addData(mSingleFavoriteItemList)
        }
        // Sets the loaded flag and reports the page on every call, so each favourites refresh
        // sends a page event.
        mHasDataLoaded = true
        reportPageExplode()
        Exposure.with(Exposure_TAG_FAVORITE)?.loadDataFinish()
    }

    /**
     * Shows the shared default view in place of both sections; only the favourite cache is cleared
     * here.
     */
    override fun showAllEmptyView() {
        mSingleFavoriteItemList = null
        mRlMiniGameDefault!!.visibility = View.VISIBLE
        mRlMyFavorite!!.visibility = View.GONE
        mRlHistory!!.visibility = View.GONE
    }

    /**
     * Clears both caches, while only the favourite grid is replaced by its default text;
     * isGameCollected then returns false for every package.
     */
    override fun showFavEmptyView() {
        mSingleHistoryItemList = null
        mSingleFavoriteItemList = null
        mTvFavoriteDefault!!.visibility = View.VISIBLE
        mRecyclerViewFavorite!!.visibility = View.GONE
    }

    /**
     * Clears the history cache and swaps the history grid for its default text, leaving the
     * favourite section as it is.
     */
    override fun showHisEmptyView() {
        mSingleHistoryItemList = null
        mTvHistoryDefault!!.visibility = View.VISIBLE
        mRecyclerViewHistory!!.visibility = View.GONE
    }

    /**
     * The bubble appears only while the stored bubble status is unset, and hides itself after 2000
     * ms; the status is saved on every call that passes the null check, and both bubble methods
     * read and save that same status.
     */
    override fun showFavBubble() {
        if (mIvBubbleFavorite == null) {
            return
        }
        if (!TopPreferencesManager.getMyGameBubbleStatus()) {
            mIvBubbleFavorite!!.visibility = View.VISIBLE
            mHandleBubble.postDelayed(getRunnable(mIvBubbleFavorite!!), 2000)
        }
        TopPreferencesManager.saveMyGameBubbleStatus()
    }

    /**
     * Same flow as showFavBubble, for the history bubble view.
     */
    override fun showHistoryBubble() {
        if (mIvBubbleHistory == null) {
            return
        }
        if (!TopPreferencesManager.getMyGameBubbleStatus()) {
            mIvBubbleHistory!!.visibility = View.VISIBLE
            mHandleBubble.postDelayed(getRunnable(mIvBubbleHistory!!), 2000)
        }
        TopPreferencesManager.saveMyGameBubbleStatus()
    }

    /**
     * Builds the hide action that the bubble methods post; it captures the given view.
     */
    private fun getRunnable(ivBubble: ImageView): Runnable {
        val runnable = Runnable {
            ivBubble.visibility = View.GONE
        }
        return runnable
    }

    companion object {
        private const val TAG = "MyMiniGameActivity"
        /**
         * Module ids sent as module_id in the add and remove reports, and used to build the
         * exposure tags.
         */
        private const val MODULE_FAVORITE = "-2"
        private const val MODULE_HISTORY = "-1"
        /**
         * Values for operation_type in the add and remove reports.
         */
        private const val TYPE_ADD = "1"
        private const val TYPE_REMOVE = "0"
        /**
         * Caps on the items added to each adapter; the cached lists are not capped.
         */
        private const val MAX_FAVORITE_COUNT = 50
        private const val MAX_HISTORY_COUNT = 30
        /**
         * Favourite count up to which the grid wraps its content; with four columns that is two
         * rows.
         */
        private const val MAX_FAVORITE_HEIGHT_WARP_CONTENT_AMOUNT = 8
        /**
         * These evaluate to MyMiniGameActivity_-2 and MyMiniGameActivity_-1, the keys passed to
         * Exposure.with.
         */
        private const val Exposure_TAG_FAVORITE = "MyMiniGameActivity_$MODULE_FAVORITE"
        private const val Exposure_TAG_HISTORY = "MyMiniGameActivity_$MODULE_HISTORY"
    }
}
