/*
 * Builds and updates the game center's top page. getTopData starts three parallel IO requests
 * (recently played, page data, favorites), merges recently played items and page data into view
 * items, shows them on the main thread, then adds the favorite and history rows. Parsing turns
 * banners, modules and a base game list into items: games are cut into rows of four, and module
 * cards are inserted at their sort positions. Modules placed past the end are held in mTailList
 * until getHotModuleGame loads later pages, and mDataSet gathers every game shown so their ids go
 * with each next-page request. For store and builtin flavors, history arrives in a Hybrid callback
 * and reaches the waiting coroutine through mChannel.
 */
package com.vivo.minigamecenter.top

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import android.widget.Toast

import com.vivo.analytics.VivoTracker
import com.vivo.game.os.R
import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.common.bean.GameListBean
import com.vivo.minigamecenter.common.bean.GlobalConfigBean
import com.vivo.minigamecenter.common.request.RequestUrls
import com.vivo.minigamecenter.common.task.TaskManager
import com.vivo.minigamecenter.common.utils.CommonPreferencesManager
import com.vivo.minigamecenter.core.api.buildconfig.BuildConfigServiceFactory
import com.vivo.minigamecenter.core.base.BaseApplication
import com.vivo.minigamecenter.core.base.BaseMVPPresenter
import com.vivo.minigamecenter.core.bean.MiniGameResponseBaseBean
import com.vivo.minigamecenter.core.net.NetWork
import com.vivo.minigamecenter.core.utils.BBKAccountManager
import com.vivo.minigamecenter.core.utils.HybridUtil
import com.vivo.minigamecenter.core.utils.WorkerThread
import com.vivo.minigamecenter.core.utils.exposure.report.DataReportUtils
import com.vivo.minigamecenter.core.utils.permission.ICallBack
import com.vivo.minigamecenter.core.utils.permission.PermissionManager
import com.vivo.minigamecenter.hybrid.sdk.Hybrid
import com.vivo.minigamecenter.hybrid.sdk.Request
import com.vivo.minigamecenter.top.bean.RecentLovePlayBean
import com.vivo.minigamecenter.top.bean.TopBaseFourItemBean
import com.vivo.minigamecenter.top.bean.TopBaseListItemBean
import com.vivo.minigamecenter.top.bean.TopModuleBean
import com.vivo.minigamecenter.top.bean.TopPageDataBean
import com.vivo.minigamecenter.top.childpage.mygame.data.FavoriteListBean
import com.vivo.minigamecenter.top.favorite.SingleFavoriteLineListItem
import com.vivo.minigamecenter.top.item.BannerItem
import com.vivo.minigamecenter.top.item.HistoryGameItem
import com.vivo.minigamecenter.top.item.RecentLovePlayItem
import com.vivo.minigamecenter.top.item.TopBaseFourItem
import com.vivo.minigamecenter.top.item.TopModuleItem
import com.vivo.minigamecenter.top.myminigame.MyGameItem
import com.vivo.minigamecenter.top.utils.TopPreferencesManager
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils
import com.vivo.minigamecenter.widgets.recycler.util.TopRefreshUtils

import util.log.StaticFlagHolder

import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.json.JSONArray

/**
 * context is force-unwrapped, so constructing with a null context throws immediately.
 */
class TopPresenter(context: Context?, view: ITopView?) : BaseMVPPresenter<ITopView?>(context!!, view) {
    private val TAG = "TopPresenter"

    // 平台标识BuildFLavor
    private val mBuildFlavor = BuildConfigServiceFactory.newInstance().buildConfig

    /**
     * Insertion-ordered and duplicate-free by GameBean equality. It is written from IO coroutines
     * and network callbacks, and getHotModuleGame iterates it inside synchronized(mDataSet),
     * because iterating a synchronized set needs that manual lock.
     */
    private val mDataSet: MutableSet<GameBean> = Collections.synchronizedSet(LinkedHashSet<GameBean>())

    private var mRecentLovePlayItem: RecentLovePlayItem? = null

    private var mMyGameItem: MyGameItem? = null

    private var mHistoryGameItem: HistoryGameItem? = null

    /**
     * Holds the base list's moduleId, and later each next page's moduleId; it is sent as
     * topModuleId when requesting the next page.
     */
    private var mLastModuleId: String? = null

    /**
     * Starts at 2 because the first page comes with the top data. It grows only when a next page
     * yields at least one full row.
     */
    private var mPageIndex = START_PAGE_INDEX

    private var mLastModulePosition = 0

    /**
     * Modules whose sort position lay past the rows loaded so far; they are offered again when the
     * next page arrives.
     */
    private var mTailList: MutableList<TopModuleItem> = mutableListOf()

    // page data
    private var mIsTopDataLoaded = false
    private var mAdapterDataList = arrayListOf<IViewType?>()
    private var mTopData = arrayListOf<IViewType?>()
    /**
     * The merged first page; its size is passed as the position offset when later pages are
     * merged.
     */
    private var mBaseListAndModuleList: List<IViewType> = arrayListOf()
    private var mIsFailed = false
    /**
     * Base list of the last parsed page; showTop reads hasNext from it to close loading when there
     * are no more pages.
     */
    var mBaseList: TopBaseListItemBean? = null

    /**
     * Default Channel() is rendezvous, so each send suspends until getHistoryData receives; every
     * callback outcome sends exactly one value so the receiver always resumes.
     */
    internal val mChannel = Channel<String>()

    companion object {
        private const val OPEN_ID = "openid"
        private const val START_PAGE_INDEX = 2
        private const val BASE_LIST_COLUMN_NUMB = 4
    }

    /**
     * Adds the quickgame of the big card, each small card and each game component; components
     * without a quickgame are skipped, and games already in the set are not duplicated.
     */
    private fun addModuleGameToSet(topModuleBean: TopModuleBean) {
        topModuleBean.bigCardComponent?.run {
            quickgame?.run {
                mDataSet.add(this)
            }
        }
        topModuleBean.smallCardComponent?.forEach {
            it.quickgame?.run {
                mDataSet.add(this)
            }
        }
        topModuleBean.gameComponent?.forEach {
            it.quickgame?.run {
                mDataSet.add(this)
            }
        }
    }

    /**
     * Runs the request synchronously on the caller's thread and picks the open id source by
     * flavor. On a response it wraps the games and caches the response off-thread; with no
     * response it falls back to cached favorites.
     */
    private fun getFavoriteData(): SingleFavoriteLineListItem? {
        val openId: String? = when (mBuildFlavor) {
            "common" -> CommonPreferencesManager.getUserInfoBean().openId
            "store", "builtin" -> BBKAccountManager.getInstance(BaseApplication.instance)?.openid
            else -> null
        }

        // With no open id, nothing is requested and no favorite row is shown.
        openId ?: return null

        val params = HashMap<String, String?>()
        params[OPEN_ID] = openId

        return NetWork.url(RequestUrls.GET_MY_GAME)
            .requestData(params)
            .reponseClass(FavoriteListBean::class.java)
            .executeSync { _: Int, _: String ->
                if (!isViewAttached()) {
                    return@executeSync
                }
                // Logs the failure only while a view is attached; the result then comes from the
                // cache fallback below.
                StaticFlagHolder.logInfo(TAG, "Get Favorite Data Error")
            }?.run {
                // Null games become an empty list, so a response always yields an item, unlike the
                // cache path, which returns null when empty.
                val dataList = quickgames ?: arrayListOf()
                SingleFavoriteLineListItem(dataList).also {
                    run {
                        WorkerThread.run(Runnable {
                            // this is the FavoriteListBean from the response, saved on a worker
                            // thread so disk writes do not delay the result.
                            TopPreferencesManager.saveFavoriteData(this)
                        })
                    }
                }
            } ?: TopPreferencesManager.getFavoriteGame().run {
                if (ListUtils.isNullOrEmpty(quickgames).not()) {
                    SingleFavoriteLineListItem(quickgames!!)
                } else {
                    null
                }
            }
    }

    /**
     * Uses GlobalScope on the IO dispatcher, so the work is not cancelled with the presenter.
     */
    private fun getFavoriteDataAsync(): Deferred<SingleFavoriteLineListItem?> {
        return GlobalScope.async(Dispatchers.IO) {
            getFavoriteData()
        }
    }

    // 历史游戏：common 取本地历史，store/builtin 取平台历史（经 mChannel）
    private suspend fun getHistoryData(): HistoryGameItem? = when (mBuildFlavor) {
        "common" -> CommonPreferencesManager.getHistoryData().quickgames?.let { HistoryGameItem(it) }
        "store", "builtin" -> {
            // The Hybrid request must start before receive, otherwise receive would wait with no
            // sender.
            getHistoryListStoreAndBuiltin()
            parseHistoryData(mChannel.receive())
        }
        else -> null
    }

    private fun getRecentLovePlayAsync(isRetry: Boolean) : Deferred<RecentLovePlayItem?> {
        return GlobalScope.async(Dispatchers.IO) {
            getRecentLovePlayData()
        }
    }

    /**
     * Reads the response as the generic base bean, then reserializes it with gson and parses it
     * again as RecentLovePlayBean to get typed data. A null response serializes to "null" and
     * parses back to null, giving an item with null data, which parseTopPageData then leaves out.
     */
    private fun getRecentLovePlayData() : RecentLovePlayItem {
        val params = hashMapOf<String, String?>()
        val result = NetWork.url(RequestUrls.GET_TOP_RECENT_LOVE_PLAY_LIST)
            .requestData(params)
            .reponseClass(MiniGameResponseBaseBean::class.java)
            .executeSync { code: Int, error: String ->
                if (!isViewAttached()) return@executeSync
                StaticFlagHolder.logInfo(TAG, "get recent love play data error! $code + $error")
            }
        val jsonStr = BaseApplication.gson.toJson(result)
        val entity = BaseApplication.gson.fromJson(jsonStr, RecentLovePlayBean::class.java)
        return RecentLovePlayItem(entity?.data)
    }

    /**
     * Base64-decodes the text of each clipboard item and keeps the decoded text that contains the
     * scheme; a later match replaces an earlier one. When a match exists, the clipboard is
     * rewritten without matched items, so the same link is not handled twice.
     */
    private fun getSkipKey() : String? {
        if (!isViewAttached()) return null

        val clipboardManager =
            mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // No clipboard service or no primary clip means no link.
        if (clipboardManager == null || !clipboardManager.hasPrimaryClip()) {
            return null
        }

        var targetKey: String? = null

        val clipData = clipboardManager.primaryClip
        val clipDescription = clipboardManager.primaryClipDescription
        if (clipData != null && clipDescription != null) {
            // 剪切板的条目数量
            StaticFlagHolder.logInfo(TAG, "Clipboard data count is ${clipData.itemCount}")
            val itemList = mutableListOf<ClipData.Item>()
            // 遍历剪切板的条目数据
            for (i in 0 until clipData.itemCount) {
                val clipDataItem = clipData.getItemAt(i) ?: continue
                // item.text是在文本中检索样式文本
                if (clipDataItem.text == null) {
                    // 没有文本则是非平台文本数据
                    itemList.add(clipDataItem)
                    continue
                }

                val contentToBeBase64Decode = clipDataItem.text.toString()
                // Text that is not valid Base64 throws IllegalArgumentException here;
                // handleClipboard catches it.
                val contentBytes = Base64.decode(contentToBeBase64Decode, Base64.DEFAULT)
                val decodedContent = String(contentBytes)
                StaticFlagHolder.logInfo(TAG, "cur content is $decodedContent")
                if (decodedContent.contains("vminigame://app/")) {
                    // 找出含有本平台的base64文本数据
                    targetKey = decodedContent
                } else {
                    // 继续添加其他非平台的item和base64文本数据
                    itemList.add(clipDataItem)
                    continue
                }
            }

            if (!TextUtils.isEmpty(targetKey)) {
                if (itemList.isEmpty()) {
                    // 若当前不存在非平台文本数据，新建一个
                    val emptyItem = ClipData.Item("")
                    itemList.add(emptyItem)
                }

                // The first kept item seeds the clip and the rest are appended in their original
                // order.
                val clipData0 = ClipData(clipDescription, itemList[0])
                // 将其它条目重新添加到剪切板中
                for (i in 1 until itemList.size) {
                    clipData0.addItem(itemList[i])
                }
                clipboardManager.setPrimaryClip(clipData0)
            }
            // Without a match the clipboard is left unchanged and null is returned.
            return targetKey
        }

        return null
    }

    private fun getTopDataAsync(isRetry: Boolean): Deferred<TopPageDataBean?> {
        return GlobalScope.async(Dispatchers.IO) {
            getTopPageData(isRetry)
        }
    }

    /**
     * Saves the request time first, then requests synchronously. A null response, or one whose
     * modules, banners and base games are all empty, falls back to the cached home page, which may
     * also be null. Any other response is cached on a worker thread and returned.
     */
    private fun getTopPageData(isRetry: Boolean) : TopPageDataBean? {
        TopRefreshUtils.saveRequestTime()

        val topPageData = NetWork.url(RequestUrls.GET_TOP_PAGE_BASE_LIST)
            .requestData(null)
            .reponseClass(TopPageDataBean::class.java)
            .executeSync { _: Int, _: String ->
                if (!isViewAttached()) {
                    return@executeSync
                }
            }
        if (topPageData != null) {
            if (ListUtils.isNullOrEmpty(topPageData.moduleList) && ListUtils.isNullOrEmpty(topPageData.banners) && ListUtils.isNullOrEmpty(topPageData.baseList?.quickgames)) {
                return TopPreferencesManager.getHomePage()
            }
            WorkerThread.run(Runnable {
                TopPreferencesManager.saveHomePage(topPageData)
            })
            return topPageData
        }
        return TopPreferencesManager.getHomePage()
    }

    /**
     * Cuts games into rows of four and drops the remainder. For example, 10 games give remainder
     * 2, the first 8 are kept, and two rows are built.
     */
    private fun handleTopBaseList(remoteQuickGames: List<GameBean>, moduleId: Int): MutableList<TopBaseFourItem> {
        val dataList = arrayListOf<TopBaseFourItem>()

        // Fewer than four games cannot fill a row, so no rows are returned; with 3 games the list
        // is empty.
        if (remoteQuickGames.size < BASE_LIST_COLUMN_NUMB) return dataList

        // 余数
        val remainder = (remoteQuickGames.size) % BASE_LIST_COLUMN_NUMB

        // 去掉余数的数据
        val quickGames = if (remainder == 0) remoteQuickGames else remoteQuickGames.subList(0, (remoteQuickGames.size - remainder))
        (quickGames.indices step BASE_LIST_COLUMN_NUMB).forEach {
            // it steps 0, 4, 8, and so on over a trimmed list whose length is a multiple of four,
            // so it + 3 stays in range.
            val bean = TopBaseFourItemBean(
                quickGames[it],
                quickGames[it + 1],
                quickGames[it + 2],
                quickGames[it + 3]
            )
            dataList.add(TopBaseFourItem(bean, moduleId))
        }
        return dataList
    }

    private fun handleTopModule(entity: TopPageDataBean): MutableList<TopModuleItem> {
        val dataList = arrayListOf<TopModuleItem>()
        entity.moduleList?.forEach {
            // Games are added to mDataSet before the view-type check, so games of modules dropped
            // below still go out in next-page id lists.
            addModuleGameToSet(it)
            TopModuleItem(it).run {
                // Modules whose item view type is 100 are left out of the list.
                if (getItemViewType() == 100) return@forEach
                dataList.add(this)
            }
        }
        return dataList
    }

    /**
     * Builds a GameBean from each entry whose appType is 2. Any failure, such as null or invalid
     * JSON or a missing key, discards the whole list and returns null; an empty array gives an
     * item with an empty list.
     */
    private fun parseHistoryData(resultJson: String?): HistoryGameItem? {
        try {
            val jsonArray = JSONArray(resultJson)
            val size = jsonArray.length()
            val gameList = arrayListOf<GameBean>()
            for (i in 0 until size) {
                val jsonObj = jsonArray.getJSONObject(i)
                // 只处理快游戏（应用类型为2）
                val appType = jsonObj.getInt("appType")
                if (appType != 2) {
                    continue
                }

                val pkgName = jsonObj.getString("package_name")
                val gameName = jsonObj.getString("title_zh")
                val iconUrl = jsonObj.getString("icon_url")

                GameBean().also {
                    it.gameName = gameName
                    it.icon = iconUrl
                    it.pkgName = pkgName
                }.run {
                    gameList.add(this)
                }
            }

            return HistoryGameItem(gameList)
        } catch (e: Exception) {
            StaticFlagHolder.logInfo(TAG, "parse History Data Error")
            return null
        }
    }

    // 解析首页数据
    // 包括轮播、运营配置、底部列表、最近常玩
    internal fun parseTopPageData(topPageDataBean: TopPageDataBean?): ArrayList<IViewType?> {
        // Order of the result: banner, module and row mix, with the recently played item inserted
        // afterwards.
        val dataList = arrayListOf<IViewType?>()

        if (topPageDataBean != null) {
            // 轮播
            val bannerList = topPageDataBean.banners
            if (!ListUtils.isNullOrEmpty(bannerList)) {
                val bannerItem = BannerItem(bannerList!!)
                dataList.add(bannerItem)
            }

            // 运营配置
            val moduleList = handleTopModule(topPageDataBean)

            // 底部列表数据
            val baseList = topPageDataBean.baseList
            mBaseList = baseList
            val quickGames = baseList?.quickgames
            // Rows are built only from a non-empty game list; load-more follows hasNext, and an
            // empty or missing list turns load-more off.
            val basics = if (baseList != null && quickGames != null && quickGames.isNotEmpty()) {
                mLastModuleId = baseList.moduleId.toString()
                if (baseList.hasNext) {
                    mView!!.setHasLoadMore(true)
                } else {
                    mView!!.setHasLoadMore(false)
                }
                // 存入mDataSet
                mDataSet.addAll(quickGames)
                handleTopBaseList(quickGames, baseList.moduleId)
            } else {
                mView!!.setHasLoadMore(false)
                arrayListOf<TopBaseFourItem>()

            }

            // 合并运营配置和底部列表
            mBaseListAndModuleList = insertModuleListIntoBaseList(moduleList, basics, hasNexPage = (baseList?.hasNext ?: false))
            dataList.addAll(mBaseListAndModuleList)
        }


        // 最近常玩
        mRecentLovePlayItem?.apply {
            // 若无列表数据则不显示该模块
            if (ListUtils.isNullOrEmpty(gameList) == false) {
                // Runs even when the page data is null, so the result may hold only this item.
                if (dataList.size < 1) {
                    dataList.add(this)
                } else if (dataList[0] is BannerItem) {
                    // banner数据存在则在banner后一位显示最近常玩
                    dataList.add(1, this)
                } else {
                    // banner数据不存在则在首位显示最近常玩
                    dataList.add(0, this)
                }
            }
        }

        // Returned list and stored list are the same instance.
        mAdapterDataList = dataList
        return dataList
    }

    // 展示顶部页面数据并上报加载结果
    internal fun showTop(topData: ArrayList<IViewType?>) {
        val params = hashMapOf<String, String>()
        params["page_id"] = "001"
        params["page_type"] = "native"

        if (!ListUtils.isNullOrEmpty(topData)) {
            // More than two items counts as success. With one or two items, for example a banner
            // and the recently played item only, the data is still shown together with the
            // fallback error state, and the load is reported as failed.
            if (topData.size > 2) {
                mView!!.updateTopData(topData)
                // With no further pages, an empty call with false ends load-more on the view.
                if (mBaseList?.hasNext == false) {
                    mView!!.showHotGameData(arrayListOf(), false)
                }
                params["is_success"] = "true"
            } else {
                // 数据不足
                mView!!.updateTopData(topData)
                mView!!.showErrorPlanB()
                params["is_success"] = "false"
            }
        } else {
            // 无数据
            mView!!.showNetErrorView()
            params["is_success"] = "false"
        }

        // Reports the result with page id, page type and success flag.
        DataReportUtils.onSingleImmediateEvent("00006|172", params)
    }

    /**
     * Asynchronous request; failures are ignored. On success the fetch time is stamped into the
     * bean before it is saved on a worker thread.
     */
    fun getGlobalConfig() {
        val params = hashMapOf<String, String?>()
        NetWork.url(RequestUrls.GLOBAL_CONFIG)
            .requestData(params)
            .reponseClass(GlobalConfigBean::class.java)
            .callBack(object : NetWork.ICallBack<GlobalConfigBean> {
                override fun onRequestFail(code: Int, error: String?) {
                    if (!isViewAttached()) {
                        return
                    }
                }

                override fun onRequestFinish(entity: GlobalConfigBean) {
                    entity.currentTime = System.currentTimeMillis()
                    WorkerThread.run(Runnable {
                        CommonPreferencesManager.saveGlobalConfig(entity)
                    })
                }

                override fun onRequestComplete() {}
            }).execute()
    }

    // 获取历史游戏列表，发送到mChannel并缓存
    internal suspend fun getHistoryListStoreAndBuiltin() {
        // Asks for the history list with these parameters; the result comes back only through the
        // callback.
        Request("getHistoryHybridList").apply {
            addParam("hybrid_count", 0)
            addParam("asc", false)
        }.also {
            Hybrid.execute(mContext, it, Hybrid.Callback { code, resultJson ->
                if (code != 0) {
                    // Sends come from new IO coroutines because a rendezvous send suspends, and
                    // the callback cannot suspend.
                    GlobalScope.launch(Dispatchers.IO) { mChannel.send("") }
                    return@Callback
                }
                if (!isViewAttached()) {
                    GlobalScope.launch(Dispatchers.IO) { mChannel.send("") }
                    return@Callback
                }
                GlobalScope.launch(Dispatchers.IO) {
                    mChannel.send(resultJson as String)
                    // Saving runs after send returns, that is, after the receiver has taken the
                    // JSON.
                    TopPreferencesManager.saveLastPlayData(resultJson as String)
                }
            })
        }
    }

    // 上拉加载更多：请求下一页底部列表数据
    fun getHotModuleGame() {
        // Builds the next-page request from the last module id, the page index and the ids already
        // shown.
        val params = hashMapOf<String, String?>()
        params["topModuleId"] = mLastModuleId
        params["pageIndex"] = mPageIndex.toString()
        // Joins every shown game id with commas, for example "12,34,56", under the set's lock so
        // other threads cannot change it mid-iteration.
        synchronized(mDataSet) {
            val idList = mutableListOf<String>()
            mDataSet.forEach {
                idList.add(it.id.toString())
            }
            params["idList"] = idList.joinToString(separator = ",")
        }

        NetWork.url(RequestUrls.GET_TOP_PAGE_BASE_LIST_NEXT)
            .requestData(params)
            .reponseClass(GameListBean::class.java)
            .callBack(object : NetWork.ICallBack<GameListBean> {
                override fun onRequestFail(code: Int, error: String?) {
                    if (!isViewAttached()) {
                        return
                    }
                    // Only this path sets the failure flag, and it reports the failure to the
                    // view.
                    mIsFailed = true
                    mView!!.getSubPageDataFailed()
                }

                override fun onRequestFinish(entity: GameListBean) {
                    if (!isViewAttached()) {
                        return
                    }
                    mIsFailed = false
                    mLastModuleId = entity.moduleId.toString()

                    val quickgames = entity.quickgames ?: arrayListOf()
                    // Games of the new page are recorded before rows are built, including the
                    // remainder games that do not fill a row.
                    mDataSet.addAll(quickgames)

                    val dataList = handleTopBaseList(quickgames, entity.moduleId)
                    if (!ListUtils.isNullOrEmpty(dataList)) {
                        // Pending tail modules are merged into the new rows using the first page's
                        // size as offset; hasNext is passed so modules still out of reach stay
                        // pending.
                        val listData = insertModuleListIntoBaseList(mTailList, dataList, mBaseListAndModuleList.size, entity.hasNext)
                        mView!!.showHotGameData(listData, entity.hasNext)
                        // Advances only when rows were produced, so a page with fewer than four
                        // games is not counted.
                        mPageIndex++
                    } else {
                        // No full row: pending modules are shown as they are and load-more is
                        // ended with false.
                        val listData = insertModuleListIntoBaseList(mTailList, arrayListOf(), mBaseListAndModuleList.size, false)
                        mView!!.showHotGameData(listData, false)
                    }
                }

                override fun onRequestComplete() {
                }
            })
            .execute()

    }

    /**
     * Runs the three requests concurrently, then parses and shows results on the main thread.
     * Favorites and history are loaded only after the main data is known to be non-empty.
     */
    fun getTopData(isRetry: Boolean) {
        if (isRetry) {
            // On a retry, a network error toast is shown before the new requests start.
            Toast.makeText(mContext, R.string.mini_common_net_error_tips, Toast.LENGTH_SHORT).show()
        }

        // 异步请求最近常玩
        val recentLovePlayDeferred = getRecentLovePlayAsync(isRetry)
        // 异步请求顶部页面数据
        val topDeferred = getTopDataAsync(isRetry)
        // 异步请求收藏
        val favoriteDeferred = getFavoriteDataAsync()


        GlobalScope.launch(Dispatchers.IO) {
            // 待所有异步请求结束 解析数据
            runBlocking {
                mRecentLovePlayItem = recentLovePlayDeferred.await()
                mTopData = topDeferred.await().run {
                    parseTopPageData(this)
                }
            }

            // 待数据解析完成 更新view
            withContext(Dispatchers.Main) {
                // showTop touches the view, so it runs on the main dispatcher.
                showTop(mTopData)
            }

            // 首页有数据后插入收藏、历史（我的游戏）行
            if (ListUtils.isNullOrEmpty(mTopData)) return@launch
            val favoriteItem = favoriteDeferred.await()
            // For store and builtin, this suspends until the Hybrid callback sends on mChannel.
            mHistoryGameItem = getHistoryData()
            withContext(Dispatchers.Main) {
                // The view may have detached during the waits, so it is checked before updating.
                if (isViewAttached()) {
                    mView!!.showListData(favoriteItem)
                    mView!!.updateHistoryData(mHistoryGameItem)
                }
            }
        }
    }


    // 处理剪切板数据
    // （对剪切板中的每一个文本分别进行base64解密，然后检测是否包含字符串"vminigame://app/"。
    // 如果包含，取该字符串中的RPK名称，调用后续相关方法跳转对应的平台。）
    fun handleClipboard() {
        // Every failure, including invalid Base64 and launch errors, is caught and logged.
        try {
            val content = getSkipKey()
            StaticFlagHolder.logInfo(TAG, "targetKey:$content")
            if (TextUtils.isEmpty(content)) {
                return
            }

            val pkgName = content!!.substring("vminigame://app/".length)

            HybridUtil.isPlatformInstalled
            // The daily task is updated only when the launch callback reports code 0.
            HybridUtil.launchCommonMiniApp(pkgName, 4.toString(), Hybrid.Callback { code: Int, _: String ->
                if (code != 0) return@Callback
                // 更新每日任务
                TaskManager.updateDailyTask(pkgName)
            })
        } catch (e: Exception) {
            StaticFlagHolder.logError(TAG, "handleClipboard error", e)
        }
    }

    // 将运营配置按照顺序插入到按钮下方列表的对应位置
    fun insertModuleListIntoBaseList(
        moduleList: List<TopModuleItem>, baseList: List<TopBaseFourItem>,
        positionOffset: Int = 0, hasNexPage: Boolean = false
    ): List<IViewType> {
        // Module positions are one-based within the rows of the current page, after the offset is
        // subtracted.
        val dataList = arrayListOf<IViewType>()

        // 空数据
        if (moduleList.isEmpty() && baseList.isEmpty()) {
            return dataList
        }

        // 仅运营配置
        if (baseList.isEmpty()) {
            // With no rows, all modules are returned as they are, and mTailList is left untouched.
            dataList.addAll(moduleList)
            return dataList
        }

        // 仅底部列表
        if (moduleList.isEmpty()) {
            dataList.addAll(baseList)
            return dataList
        }

        // 运营配置 + 底部列表
        dataList.addAll(baseList)
        val emptyCardList = arrayListOf<TopModuleItem>()
        moduleList.forEach {
            // Example: 3 rows, offset 0. A module with sort 2 goes to index 1 (size 4), a module
            // with sort 5 equals size + 1 and is appended, and a module with sort 9 is held back.
            val position = it.topModule.sort - positionOffset
            // 位置无效则跳过
            if (position <= 0) return@forEach
            when {
                position > dataList.size + 1 -> {
                    // 位置超出当前列表长度的暂存，避免数组下标越界
                    emptyCardList.add(it)
                }
                position == dataList.size + 1 -> {
                    dataList.add(it)
                }
                else -> {
                    dataList.add(position - 1, it)
                }
            }
        }

        // The tail is cleared only in this mixed case. Clearing after the loop keeps this safe
        // when moduleList is mTailList itself.
        mTailList.clear()
        if (emptyCardList.isEmpty().not()) {
            // Modules held back wait for the next page when more pages exist; otherwise they are
            // appended at the end.
            if (hasNexPage) {
                mTailList.addAll(emptyCardList)
            } else {
                dataList.addAll(emptyCardList)
            }
        }

        return dataList
    }

    /**
     * Stores the index of the last item for a list of the given size; for example, 10 gives 9.
     */
    fun setLastModulePosition(listSize : Int) {
        mLastModulePosition = listSize - 1
    }

    /**
     * Asks for READ_PHONE_STATE. When granted, the tracker refreshes its IMEI, and the view is
     * told only if it is still attached.
     */
    fun requestBasePermission() {
        if (!isViewAttached()) return
        PermissionManager.obtain(mContext)
            .permission(arrayOf(Manifest.permission.READ_PHONE_STATE))
            .onGranted(object : ICallBack<List<String>> {
                override fun onCallBack(data: List<String>) {
                    if (data.contains(Manifest.permission.READ_PHONE_STATE)) {
                        VivoTracker.refreshImei()
                        if (isViewAttached()) {
                            mView!!.onReadPhoneStateGranted()
                        }
                    }
                }
            })
            .start()
    }
}
