/*
 * Drives the game search screen as a presenter over an ISearchView. Each public method either
 * forwards straight to the view, or starts a NetWork request whose callback, when the view is
 * still attached, trims the response, passes it to the view and sends a DataReportUtils trace
 * event. Typed input goes to getAssociateResult, which throttles suggestion requests;
 * getSearchResult and loadMoreResultGames page through results using the page index and has-next
 * flag the server returns. Hot games and hot words are saved on a WorkerThread after each
 * non-empty load and read back from SearchPreferencesManager when a request fails. The showing
 * flags and the first-request flag decide whether a failure raises a toast or switches the view to
 * show mode 4.
 */
package com.vivo.minigamecenter.search

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import com.vivo.game.os.R
import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.common.item.SingleLineItem
import com.vivo.minigamecenter.common.request.RequestUrls
import com.vivo.minigamecenter.core.base.BaseMVPPresenter
import com.vivo.minigamecenter.core.net.NetWork
import com.vivo.minigamecenter.core.net.SimpleCallBack
import com.vivo.minigamecenter.core.utils.WorkerThread
import com.vivo.minigamecenter.core.utils.exposure.item.ExposureGameItem
import com.vivo.minigamecenter.core.utils.exposure.report.DataReportUtils
import com.vivo.minigamecenter.search.data.GameSearchResutListBean
import com.vivo.minigamecenter.search.data.HotGameBean
import com.vivo.minigamecenter.search.data.HotWordBean
import com.vivo.minigamecenter.search.exposure.KeySearchResult
import com.vivo.minigamecenter.search.utils.SearchPreferencesManager
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils
import org.json.JSONArray

/**
 * The context must be non-null, because the !! in the superclass call throws before any field is
 * set.
 */
class GameSearchPresenter(context: Context?, view: ISearchView?) :
    BaseMVPPresenter<ISearchView>(context!!, view) {
    companion object {
        private const val TAG = "GameSearchPresenter"
        /**
         * Minimum gap in milliseconds between two suggestion requests that are actually sent. It
         * is compared against differences of System.currentTimeMillis().
         */
        private const val REQUEST_INTERVAL_TIME = 200L
        /**
         * Upper bounds on how many items each list shows and reports. Longer responses are cut
         * with subList, which keeps the first items in server order.
         */
        const val ASSOCIATE_GAMES_LIMIT = 5
        const val HOT_GAMES_LIMIT = 4
        const val HOT_WORDS_LIMIT = 9
        const val DEFAULT_PAGE_HOT_GAMES_LIMIT = 8
    }

    /**
     * Word of the most recent search request, set before its reply arrives. loadMoreResultGames
     * pages on it and defaultPageGames reports it.
     */
    var lastSearchWord: String? = null
        private set
    /**
     * Last non-empty input passed to getAssociateResult, recorded even when the throttle skips its
     * request.
     */
    var lastAssociateWord: String? = null
        private set
    /**
     * Which parts of the idle page are visible. The hot-games and hot-words flags are only ever
     * set to true here. When all three are false, a failed hot-list load with no cache switches
     * the view to show mode 4.
     */
    private var mHistoryShowing = false
    private var mHotGamesShowing = false
    private var mHotWorsShowing = false
    /**
     * True while the input holds text and no search has started. Suggestion replies are shown only
     * while it is set.
     */
    private var mInputWordFlag = false
    /**
     * Time of the last suggestion request actually sent, not of the last call.
     */
    private var mLastAssociateTime: Long = 0L
    /**
     * Next result page to request. It is taken from the server's currentPage and advanced by one
     * after a non-empty page is shown.
     */
    private var mResultCurrentPageIndex = 1
    /**
     * The hasNext value from the latest result reply; loadMoreResultGames does nothing while it is
     * false.
     */
    private var mIsResultHasNext = false
    //首次请求标志位，如果是true，网络请求错误则不弹toast
    private var mIsFirstRequest = false
    /**
     * Running position of search results for exposure reports. It continues across pages and
     * restarts on page 1.
     */
    private var mIndex = 0
    /**
     * Wraps each bean in a SingleLineItem in response order, returning null for a null list and an
     * empty list for an empty one. Exposure data is attached only when pageIndex is positive and
     * queryWord is non-null, so suggestion lists carry none. Example: page 1 with three games
     * gives positions 0, 1 and 2, and page 2 then continues at 3.
     */
    private fun convertBeanToItem(beans: List<GameBean>?, queryWord: String?, pageIndex: Int):
            ArrayList<SingleLineItem>? {
        if (beans == null) {
            return null
        }
        val itemList = ArrayList<SingleLineItem>()
        if (pageIndex == 1) {
            mIndex = 0
        }
        for (bean in beans) {
            val mSingleItem = SingleLineItem(bean)
            if (pageIndex > 0 && queryWord != null) {
                var isRecommend = "0"
                // The recommend flag is "1" whenever the bean has any non-null recommend sentence,
                // including an empty one; otherwise it is "0".
                if (bean.recommendSentence != null) {
                    isRecommend = "1"
                }
                val exposureItem = ExposureGameItem(
                    bean.pkgName,
                    mIndex.toString(),
                    isRecommend,
                    bean.gameps
                )
                val keySearchResult = KeySearchResult(queryWord)
                mSingleItem.exposureModule = keySearchResult
                mSingleItem.exposureItem = exposureItem
                mIndex++
            }
            itemList.add(mSingleItem)
        }
        return itemList
    }

    /**
     * The view-forwarding methods below assume an attached view, since mView!! throws if it is
     * null.
     */
    fun addHistoryWord(historyWord: String?) {
        mView!!.addHistoryWord(historyWord)
    }

    fun backPressed() {
        mView!!.backPressed()
    }

    /**
     * Asks the server for games matching partial input. Empty input clears mInputWordFlag, so any
     * pending reply is ignored. Non-empty input is recorded and sets the flag before the throttle
     * check, so a reply already in flight can still be shown.
     */
    fun getAssociateResult(associateWord: String?) {
        if (TextUtils.isEmpty(associateWord)) {
            mInputWordFlag = false
            return
        }
        lastAssociateWord = associateWord
        mInputWordFlag = true

        // 两次联想请求间隔过短时不再请求
        val currentTime = System.currentTimeMillis()
        // A call within 200 ms of the last sent request is skipped and not retried. With a request
        // sent at 1000 ms, a call at 1150 is dropped (150 <= 200) and a call at 1201 is sent.
        if (currentTime - mLastAssociateTime <= REQUEST_INTERVAL_TIME) {
            return
        }
        if (!TextUtils.isEmpty(associateWord)) {
            mLastAssociateTime = currentTime
            val map = HashMap<String, String?>()
            map["search"] = associateWord
            NetWork.url(RequestUrls.GET_GAME_SEARCH_ASSOCIATE_GAMES)
                .requestData(map)
                .reponseClass(GameSearchResutListBean::class.java)
                .callBack(object : SimpleCallBack<GameSearchResutListBean>() {
                    override fun onRequestFinish(entity: GameSearchResutListBean) {
                        if (!isViewAttached()) {
                            return
                        }
                        // Passing pageIndex 0 and a null query word gives these items no exposure
                        // data and leaves mIndex untouched.
                        var list: List<SingleLineItem>? = convertBeanToItem(entity.quickgames, null, 0)

                        // mInputWordFlag is cleared when the input becomes empty or a search starts,
                        // so a reply that lands after either is dropped instead of showing stale
                        // suggestions over the hot page or the results.
                        if (!ListUtils.isNullOrEmpty(list) && mInputWordFlag) {
                            if (list!!.size > ASSOCIATE_GAMES_LIMIT) {
                                list = list.subList(0, ASSOCIATE_GAMES_LIMIT)
                            }
                            mView!!.showAssociateGames(list)
                            // 上报联想展示列表
                            val params = HashMap<String, String?>()
                            val jsonAssociateGamesList = JSONArray()
                            // Each entry is serialised with its position in the shown list, so the
                            // report covers exactly the at most five items on screen.
                            list.let {
                                for (i in 0 until list.size) {
                                    val singleLineItem = list!![i]
                                    val json = singleLineItem.getJSONObject(i)
                                    jsonAssociateGamesList.put(json)
                                }
                            }
                            // The reported word is the one this request was made for. It can
                            // differ from lastAssociateWord if newer input arrived meanwhile.
                            params["sourword"] = associateWord
                            params["game_array"] = jsonAssociateGamesList.toString()
                            DataReportUtils.onTraceDelayEvent(
                                "004|002|02|172",
                                1,
                                params
                            )
                        }
                    }
                }).execute()
        }
    }

    /**
     * Reading this property starts a request for recommended games and yields Unit.
     * getSearchResult reads it when page 1 finds nothing.
     */
    val defaultPageGames: Unit
        get() {
            val map = HashMap<String, String>()

            NetWork.url(RequestUrls.GET_GAME_SEARCH_DEFAULT_PAGE_GAMES)
                .requestData(map)
                .reponseClass(Array<HotGameBean>::class.java)
                .callBack(object : SimpleCallBack<Array<HotGameBean>>() {
                    override fun onRequestFinish(entity: Array<HotGameBean>) {
                        if (!isViewAttached()) {
                            return
                        }
                        var list = entity.toList()
                        if (!ListUtils.isNullOrEmpty(list)) {
                            if (list.size > DEFAULT_PAGE_HOT_GAMES_LIMIT) {
                                list = list.subList(0, DEFAULT_PAGE_HOT_GAMES_LIMIT)
                            }
                            // 上报默认页游戏展示列表
                            val params = HashMap<String, String?>()
                            val jsonHotGamesList = JSONArray()
                            for (i in 0 until list.size) {
                                val singleLineItem = list[i]
                                val json = singleLineItem.getJSONObject(i)
                                jsonHotGamesList.put(json)
                            }
                            // Reports the word whose search came back empty.
                            params["sourword"] = lastSearchWord
                            params["game_array"] = jsonHotGamesList.toString()
                            DataReportUtils.onTraceDelayEvent(
                                "006|001|02|172",
                                1,
                                params
                            )
                        }
                        // Called even for an empty response, so the view always receives a list
                        // once the request succeeds while attached.
                        mView!!.showDefaultHotGames(list)
                    }
                }).execute()
        }

    /**
     * Loads hot games for the idle page, shows up to four and saves them. On failure it shows the
     * saved copy, or switches to show mode 4 if nothing else is on screen.
     */
    fun getHotGamesList() {
            val map = HashMap<String, String>()

            NetWork.url(RequestUrls.GET_GAME_SEARCH_HOT_GAMES)
                .requestData(map)
                .reponseClass(Array<HotGameBean>::class.java)
                .callBack(object : SimpleCallBack<Array<HotGameBean>>() {
                    override fun onRequestFinish(entity: Array<HotGameBean>) {
                        if (!isViewAttached()) {
                            return
                        }
                        // An empty reply also erases the saved hot games, so a later failed load
                        // has no cache to fall back on. The view is left unchanged in this case.
                        if (entity.isEmpty()) {
                            WorkerThread.run(Runnable {
                                SearchPreferencesManager.saveSearchHotGames(null)
                            })
                            return
                        }
                        var list = entity.toList()
                        if (!ListUtils.isNullOrEmpty(list)) {
                            if (list.size > HOT_GAMES_LIMIT) {
                                list = list.subList(0, HOT_GAMES_LIMIT)
                            }
                            mView!!.showHotGames(list, false)
                            mHotGamesShowing = true
                            val finalHotGames = list
                            // Saving runs on a worker thread. The captured truncated list is what
                            // a later failure shows.
                            WorkerThread.run(Runnable {
                                SearchPreferencesManager.saveSearchHotGames(finalHotGames)
                            })
                            // 上报热搜游戏展示列表
                            val params = HashMap<String, String>()
                            val jsonHotGamesList = JSONArray()
                            for (i in 0 until list.size) {
                                val singleLineItem = list[i]
                                val json = singleLineItem.getJSONObject(i)
                                jsonHotGamesList.put(json)
                            }
                            params["game_array"] = jsonHotGamesList.toString()
                            DataReportUtils.onTraceDelayEvent(
                                "004|001|02|172",
                                1,
                                params
                            )
                        } else if (!mIsFirstRequest) {
                            Toast.makeText(
                                mContext,
                                R.string.mini_search_change_error, Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun onRequestFail(code: Int, isProInterceptor: Boolean) {
                        if (!isViewAttached()) {
                            return
                        }
                        // 首次请求，网络错误不弹toast
                        if (!mIsFirstRequest) {
                            //网络异常
                            Toast.makeText(
                                mContext,
                                R.string.mini_common_net_error_tips, Toast.LENGTH_SHORT
                            ).show()
                        }
                        // The cache is read on the callback's thread and passed with true, where
                        // fresh results pass false.
                        val cacheList = SearchPreferencesManager.getSearchHotGames()
                        if (!ListUtils.isNullOrEmpty(cacheList)) {
                            mView!!.showHotGames(cacheList, true)
                            mHotGamesShowing = true
                            return
                        }
                        // 如果缓存不存在，其他模块未展示，置为加载失败状态
                        if (!mHotWorsShowing && !mHistoryShowing && !mHotGamesShowing) {
                            selectShowMode(4)
                        }
                    }
                }).execute()
        }

    /**
     * Fetches a single suggested search word as plain text. An empty reply is ignored, and no
     * failure handler is overridden here.
     */
    fun getHotWord() {
            val map = HashMap<String, String>()
            NetWork.url(RequestUrls.GET_GAME_SEARCH_HOT_WORD)
                .requestData(map)
                .reponseClass(String::class.java)
                .callBack(object : SimpleCallBack<String>() {
                    override fun onRequestFinish(entity: String) {
                        if (!isViewAttached()) {
                            return
                        }
                        if (!TextUtils.isEmpty(entity)) {
                            mView!!.showSearchWord(entity)
                            // 上报默认词语上报
                            val params = HashMap<String, String>()
                            params["default_word"] = entity
                            DataReportUtils.onTraceDelayEvent(
                                "004|007|02|172",
                                1,
                                params
                            )
                        }
                    }
                }).execute()
        }

    /**
     * Follows the same flow as getHotGamesList with a limit of nine. The difference is that an
     * empty reply returns without clearing the saved words, so the older cache stays available to
     * the failure path.
     */
    fun getHotWordsList() {
            val map = HashMap<String, String>()
            NetWork.url(RequestUrls.GET_GAME_SEARCH_HOT_WORDS)
                .requestData(map)
                .reponseClass(Array<HotWordBean>::class.java)
                .callBack(object : SimpleCallBack<Array<HotWordBean>>() {
                    override fun onRequestFinish(entity: Array<HotWordBean>) {
                        if (!isViewAttached()) {
                            return
                        }
                        if(entity.isEmpty()){
                            return
                        }
                        var list = entity.toList()
                        if (!ListUtils.isNullOrEmpty(list)) {
                            if (list.size > HOT_WORDS_LIMIT) {
                                list = list.subList(0, HOT_WORDS_LIMIT)
                            }
                            mView!!.showHotWords(list, false)
                            mHotWorsShowing = true
                            val finalHotWords = list
                            WorkerThread.run(Runnable {
                                SearchPreferencesManager.saveSearchHotWords(finalHotWords)
                            })
                            // 上报热搜词展示列表
                            val params = HashMap<String, String>()
                            val jsonHotGamesList = JSONArray()
                            for (i in 0 until list.size) {
                                val hotWordBean = list[i]
                                // Hot words are serialised without a position index, unlike the
                                // game lists.
                                val json = hotWordBean.getJSONObject()
                                jsonHotGamesList.put(json)
                            }
                            params["game_array"] = jsonHotGamesList.toString()
                            DataReportUtils.onTraceDelayEvent(
                                "004|005|02|172",
                                1,
                                params
                            )
                        }else if (!mIsFirstRequest) {
                            Toast.makeText(
                                mContext,
                                R.string.mini_search_change_error, Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun onRequestFail(code: Int, isProInterceptor: Boolean) {
                        if (!isViewAttached()) {
                            return
                        }
                        // 首次请求，网络错误不弹toast
                        if (!mIsFirstRequest) {
                            //网络异常
                            Toast.makeText(
                                mContext,
                                R.string.mini_common_net_error_tips, Toast.LENGTH_SHORT
                            ).show()
                        }
                        // Falls back to the saved words with true as the cache marker, then to
                        // show mode 4 only if no part of the idle page is showing.
                        val cacheList = SearchPreferencesManager.getSearchHotWords()
                        if (!ListUtils.isNullOrEmpty(cacheList)) {
                            mView!!.showHotWords(cacheList, true)
                            mHotWorsShowing = true
                            return
                        }
                        // 如果缓存不存在，其他模块未展示，置为加载失败状态
                        if (!mHotWorsShowing && !mHistoryShowing && !mHotGamesShowing) {
                            selectShowMode(4)
                        }
                    }

                }).execute()
        }

    /**
     * Requests one page of results for searchWord and ignores empty words. Page 1 starts a new
     * search, and later pages come from loadMoreResultGames.
     */
    fun getSearchResult(searchWord: String?, pageIndex: Int) {
        if (TextUtils.isEmpty(searchWord)) {
            return
        }
        // 显示加载动画
        if (pageIndex == 1) {
            mInputWordFlag = false
            // Old exposure records are cleared before the loading view and show mode 2 appear, so
            // the new result list starts its reports fresh.
            mView!!.clearSearchResultExposure()
            showResultLoadingView()
            selectShowMode(2)
        }
        lastSearchWord = searchWord

        val map = HashMap<String, String?>()
        map["search"] = searchWord
        map["pageIndex"] = pageIndex.toString()
        NetWork.url(RequestUrls.GET_GAME_SEARCH_RESULT_GAMES)
            .requestData(map)
            .reponseClass(GameSearchResutListBean::class.java)
            .callBack(object : SimpleCallBack<GameSearchResutListBean>() {
                override fun onRequestFinish(entity: GameSearchResutListBean) {
                    if (!isViewAttached()) {
                        return
                    }
                    // Paging follows the server's currentPage, not the requested pageIndex.
                    // Example: a reply with currentPage 1 and hasNext true shows a fresh list, and
                    // the index becomes 2 for the next loadMoreResultGames.
                    mResultCurrentPageIndex = entity.currentPage
                    mIsResultHasNext = entity.hasNext

                    var list = convertBeanToItem(entity.quickgames, searchWord, mResultCurrentPageIndex)
                    var defaultHotGamesNeed = ListUtils.isNullOrEmpty(list)

                    if (!defaultHotGamesNeed) {
                        // 搜索结果展示
                        mView!!.showSearchResultGames(list, mResultCurrentPageIndex == 1, mIsResultHasNext)
                        mResultCurrentPageIndex++
                    } else {
                        // An empty first page swaps in recommended games. An empty later page is
                        // still passed to the view with isFirst false and the current hasNext, and
                        // the page index is not advanced.
                        if (mResultCurrentPageIndex == 1) {
                            // 搜索不到任何游戏时，默认展示推荐游戏
                            defaultPageGames
                        } else {
                            // 没有更多页数显示
                            mView!!.showSearchResultGames(list, false, mIsResultHasNext)
                        }
                    }
                    //成功
                    val params = HashMap<String, String>()
                    // The success event is sent for empty results too.
                    params["page_id"] = "005"
                    params["page_type"] = "native"
                    params["is_success"] = "true"
                    DataReportUtils.onSingleImmediateEvent(
                        "00006|172",
                        params
                    )
                }

                // Any failed page switches to show mode 2 and reports an error marked as
                // first-page only when pageIndex was 1. This toast does not check mIsFirstRequest.
                override fun onRequestFail(code: Int, isProInterceptor: Boolean) {
                    if (!isViewAttached()) {
                        return
                    }
                    //网络异常
                    Toast.makeText(
                        mContext,
                        R.string.mini_common_net_error_tips, Toast.LENGTH_SHORT
                    ).show()
                    mView!!.selectShowMode(2)
                    mView!!.showSearchResultError(pageIndex == 1)
                    //失败
                    val params = HashMap<String, String>()
                    params["page_id"] = "005"
                    params["page_type"] = "native"
                    params["is_success"] = "false"
                    DataReportUtils.onSingleImmediateEvent(
                        "00006|172",
                        params
                    )
                }
            }).execute()
    }

    /**
     * Returns true when a next page was requested. The request reuses lastSearchWord and the index
     * advanced by the last shown page.
     */
    fun loadMoreResultGames(): Boolean {
        return if (mIsResultHasNext) {
            getSearchResult(lastSearchWord, mResultCurrentPageIndex)
            true
        } else false
    }

    fun reportHistoryWord() {
        mView!!.reportHistoryWord()
    }

    fun searchGame(searchWord: String?, sourceType: Int) {
        mView!!.searchGame(searchWord, sourceType)
    }

    /**
     * showMode is passed through unchanged to the view.
     */
    fun selectShowMode(showMode: Int?) {
        mView!!.selectShowMode(showMode)
    }

    /**
     * While set, failures of the hot-games and hot-words loads raise no toast. getSearchResult
     * does not read it.
     */
    fun setFirstRequest(isFirstRequest: Boolean) {
        mIsFirstRequest = isFirstRequest
    }

    /**
     * Records whether search history is visible. This is one of the three flags checked before
     * falling back to show mode 4.
     */
    fun setHistoryShowing(isShowing: Boolean) {
        mHistoryShowing = isShowing
    }

    fun showResultLoadingView() {
        mView!!.showResultLoadingView()
    }
}
