/*
 * Runs the game search screen, which stacks four areas (hot searches with history, a shared
 * associate/result list, a default page and a no-content retry view) and shows one at a time
 * through selectShowMode. bindView builds one sub-presenter per area, each given the same
 * GameSearchPresenter, and the ISearchView callbacks hand data to those sub-presenters and then
 * switch the mode. Two flags record the current mode: mHotPageFlag decides whether back leaves the
 * screen or returns to the hot page, and mSearchResultFlag decides whether pause and resume reach
 * the result presenter.
 */
package com.vivo.minigamecenter.search

import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.vivo.game.os.R
import com.vivo.minigamecenter.common.item.SingleLineItem
import com.vivo.minigamecenter.core.base.BaseMVPActivity
import com.vivo.minigamecenter.search.data.HotGameBean
import com.vivo.minigamecenter.search.data.HotWordBean
import com.vivo.minigamecenter.search.presenter.GameSearchDefaultPagePresenter
import com.vivo.minigamecenter.search.presenter.GameSearchHeaderPresenter
import com.vivo.minigamecenter.search.presenter.GameSearchHistoryPresenter
import com.vivo.minigamecenter.search.presenter.GameSearchHotPresenter
import com.vivo.minigamecenter.search.presenter.GameSearchResultPresenter

class GameSearchActivity: BaseMVPActivity<GameSearchPresenter>(), ISearchView {
    companion object {
        // 0 - HOT模式， 1 - 联想模式， 2 - 搜索结果模式, 3 - 默认模式，没有搜索结果，4 - 没有内容界面模式
        const val GAME_SEARCH_HOT_PAGE_MODE = 0
        const val GAME_SEARCH_ASSOCIATE_MODE = 1
        const val GAME_SEARCH_RESULT_MODE = 2
        const val GAME_SEARCH_EMPTY_DEFAULT_MODE = 3
        const val GAME_SEARCH_EMPTY_CONTENT_MODE = 4
    }
    /**
     * True only in modes 0 and 4, so back from the no-content view leaves the activity instead of
     * resetting to the hot page.
     */
    private var mHotPageFlag = true
    /**
     * Only mode 2 sets this, so the associate list in mode 1 shares the result area but never gets
     * onPause or onResume.
     */
    private var mSearchResultFlag = false
    /**
     * These lateinit presenters are set in bindView, so any callback that reaches them before
     * bindView throws UninitializedPropertyAccessException.
     */
    private lateinit var mSearchHeaderPresenter:GameSearchHeaderPresenter
    private lateinit var mSearchHotPresenter:GameSearchHotPresenter
    private lateinit var mSearchHistoryPresenter:GameSearchHistoryPresenter
    private lateinit var mSearchDefaultPagePresenter:GameSearchDefaultPagePresenter
    private lateinit var mSearchResultPresenter:GameSearchResultPresenter

    private var mHotViewArea:View? = null

    private var mSearchResultArea:View? = null

    private var mSearchDefaultPage:View? = null

    private var mNoContentView:View? = null

    private var mContentRetry:TextView? = null

    override fun addHistoryWord(historyWord:String?) {
        mSearchHistoryPresenter.addHistoryWord(historyWord)
    }

    /**
     * In hot mode this hands off to onBackPressed, which hides the keyboard and runs the default
     * back handling; otherwise it resets to the hot page with history shown.
     */
    override fun backPressed() {
        if (mHotPageFlag) {
            onBackPressed()
        } else {
            mSearchHeaderPresenter.clearInputText()
            selectShowMode(0)
            mSearchHistoryPresenter.showHistoryWords(true)
        }
    }

    /**
     * mPresenter must already be set here, because each sub-presenter receives it through !!.
     */
    override fun bindView() {
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens, so the
        // keyboard covers the stacked areas instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        val header = findViewById<View>(R.id.game_search_header)
        mSearchHeaderPresenter = GameSearchHeaderPresenter(this, header, mPresenter!!)
        mHotViewArea = findViewById(R.id.game_search_hot_search_area)
        mSearchHotPresenter = GameSearchHotPresenter(this, mHotViewArea!!, mPresenter!!)
        // The history presenter comes from the hot presenter, so the hot presenter must be built
        // first, and a null result throws here.
        mSearchHistoryPresenter = mSearchHotPresenter.getHistoryPresenter()!!
        mSearchResultArea = findViewById<View>(R.id.game_search_result_area)
        mSearchResultPresenter = GameSearchResultPresenter(this, mSearchResultArea!!, mPresenter!!)
        
        mSearchDefaultPage = findViewById<View>(R.id.game_search_default_page)
        mSearchDefaultPagePresenter = GameSearchDefaultPagePresenter(this, mSearchDefaultPage!!, mPresenter!!)

        mNoContentView = findViewById(R.id.search_no_content)
        // The no-content view's title doubles as the retry button; clicking it reruns init and
        // repeats all three requests.
        mContentRetry = mNoContentView!!.findViewById(R.id.search_default_title)
        mContentRetry!!.setOnClickListener{init()}
    }

    override fun createPresenter(): GameSearchPresenter {
        return GameSearchPresenter(this, this)
    }

    override fun clearSearchResultExposure() {
        mSearchResultPresenter.clearExposureCache()
    }

    fun clearSearchResultList() {
        mSearchResultPresenter.clearDataList()
    }

    /**
     * Marks the next request as the first, then asks for the hot word list, the hot game list and
     * the single hot word, in that order.
     */
    override fun init() {
        setStatusBarDefault()
        mPresenter!!.setFirstRequest(true)
        mPresenter!!.getHotWordsList()
        mPresenter!!.getHotGamesList()
        mPresenter!!.getHotWord()
    }

    /**
     * Outside hot mode back is consumed: the input is cleared and the hot page comes back, so
     * leaving takes a second press.
     */
    override fun onBackPressed() {
        if (!mHotPageFlag) {
            mSearchHeaderPresenter.clearInputText()
            selectShowMode(0)
            mSearchHistoryPresenter.showHistoryWords(true)
            return
        }
        // Focus is checked first because hideSoftInputFromWindow needs a window token, and with no
        // focused view there is nothing to hide.
        val inputMethodManager = mSearchHeaderPresenter.softInputManager
        val focusedView = this.currentFocus
        if (focusedView != null) {
            inputMethodManager!!.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers an activity destroyed before bindView assigned the result presenter.
        if (::mSearchResultPresenter.isInitialized) {
            mSearchResultPresenter.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mSearchResultFlag) {
            mSearchResultPresenter.onPause()
        }
        // The keyboard is hidden on every pause, whatever the mode, using the header presenter's
        // input manager, which must be non-null.
        val inputMethodManager = mSearchHeaderPresenter.softInputManager
        val focusedView = this.currentFocus
        if (focusedView != null) {
            inputMethodManager!!.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        if (mSearchResultFlag) {
            mSearchResultPresenter.onResume()
        }
    }

    override fun provideContentViewId(): Int {
        return R.layout.mini_search_activity
    }

    override fun reportHistoryWord() {
        mSearchHistoryPresenter.showHistoryWords(true)
    }

    override fun searchGame(searchWord:String?, sourceType:Int) {
        mSearchHeaderPresenter.searchGame(searchWord!!, sourceType)
    }

    /**
     * Example: showAssociateGames calls this with 1 and showSearchResultGames leaves the mode
     * alone, so a search result shown in mode 2 keeps the same areas as mode 1 and only flips
     * mSearchResultFlag. Mode 0 also empties the result list, null or any other value changes
     * nothing, and bringToFront raises an area above its overlapping siblings in modes 0 to 2.
     */
    override fun selectShowMode(showMode:Int?) {
        when (showMode) {
            0 -> {
                mHotViewArea!!.bringToFront()
                mHotViewArea!!.visibility = View.VISIBLE
                mSearchResultArea!!.visibility = View.GONE
                mSearchDefaultPage!!.visibility = View.GONE
                mNoContentView!!.visibility = View.GONE
                mHotPageFlag = true
                mSearchResultFlag = false
                clearSearchResultList()
            }
            1 -> {
                mHotViewArea!!.visibility = View.GONE
                mSearchResultArea!!.bringToFront()
                mSearchResultArea!!.visibility = View.VISIBLE
                mSearchDefaultPage!!.visibility = View.GONE
                mNoContentView!!.visibility = View.GONE
                mHotPageFlag = false
                mSearchResultFlag = false
            }
            2 -> {
                mHotViewArea!!.visibility = View.GONE
                mSearchResultArea!!.bringToFront()
                mSearchResultArea!!.visibility = View.VISIBLE
                mSearchDefaultPage!!.visibility = View.GONE
                mNoContentView!!.visibility = View.GONE
                mHotPageFlag = false
                mSearchResultFlag = true
            }
            3 -> {
                mHotViewArea!!.visibility = View.GONE
                mSearchResultArea!!.visibility = View.GONE
                mSearchDefaultPage!!.visibility = View.VISIBLE
                mNoContentView!!.visibility = View.GONE
                mHotPageFlag = false
                mSearchResultFlag = false
            }
            4 -> {
                mHotViewArea!!.visibility = View.GONE
                mSearchResultArea!!.visibility = View.GONE
                mSearchDefaultPage!!.visibility = View.GONE
                // The title is reset to the retry text each time mode 4 is entered.
                mContentRetry!!.text = getString(R.string.mini_widgets_game_retry_content)
                mNoContentView!!.visibility = View.VISIBLE
                mHotPageFlag = true
                mSearchResultFlag = false
            }
            else -> {}
        }
    }

    override fun showAssociateGames(associateGameList: List<SingleLineItem>?) {
        mSearchResultPresenter.showAssociateGames(associateGameList)
        selectShowMode(1)
    }

    override fun showDefaultHotGames(hotGameList: List<HotGameBean>) {
        mSearchDefaultPagePresenter.showDefaultHotGames(hotGameList)
        selectShowMode(3)
    }

    /**
     * Calling this from any mode switches to mode 0 first, which also clears the result list; the
     * list must be non-null.
     */
    override fun showHotGames(hotGameList: List<HotGameBean>?, isCache:Boolean) {
        selectShowMode(0)
        mSearchHistoryPresenter.showHistoryWords(false)
        mSearchHotPresenter.showHotGames(hotGameList!!, isCache)
    }

    /**
     * Same order as showHotGames: switch to mode 0, show history with false, then fill the hot
     * words, which must be non-null.
     */
    override fun showHotWords(hotWordList: List<HotWordBean>?, isCache:Boolean) {
        selectShowMode(0)
        mSearchHistoryPresenter.showHistoryWords(false)
        mSearchHotPresenter.showHotWords(hotWordList!!, isCache)
    }

    override fun showResultLoadingView() {
        mSearchResultPresenter.showResultLoadingView()
    }

    override fun showSearchResultError(firstPage:Boolean) {
        mSearchResultPresenter.showError(firstPage)
    }

    /**
     * Paging is left to the result presenter through isFirstPage and hasNext; this method does not
     * change the mode, and a null list throws.
     */
    override fun showSearchResultGames(searchResultGameList:List<SingleLineItem>?, isFirstPage:Boolean, hasNext:Boolean) {
        mSearchResultPresenter.showSearchResultGames(searchResultGameList!!, isFirstPage, hasNext)
    }

    override fun showSearchWord(hotWord:String?) {
        mSearchHeaderPresenter.showHotSearchWord(hotWord)
    }
}
