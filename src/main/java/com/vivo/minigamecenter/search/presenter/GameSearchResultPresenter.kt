/*
 * Drives one RecyclerView that shows either associate-word game suggestions or paged search
 * results, through a GameListAdapter built once from the constructor. The owning
 * GameSearchPresenter pushes lists in through showAssociateGames and showSearchResultGames. The
 * adapter's retry and load-more callbacks call back into that presenter for more data. A flag
 * records which of the two lists is on screen, and item clicks read it to choose the search word
 * and report ids. Exposure tracking is keyed by TAG and follows onResume, onPause and onDestroy.
 */
package com.vivo.minigamecenter.search.presenter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.game.os.R
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.common.item.SingleLineItem
import com.vivo.minigamecenter.core.utils.exposure.Exposure
import com.vivo.minigamecenter.core.utils.exposure.report.DataReportUtils
import com.vivo.minigamecenter.search.GameSearchPresenter
import com.vivo.minigamecenter.search.adapter.GameListAdapter
import com.vivo.minigamecenter.widgets.MiniLoadErrorView
import com.vivo.minigamecenter.widgets.MiniLoadingMoreView
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperLinearLayoutManager
import com.vivo.minigamecenter.widgets.recycler.listener.Listener
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils
import java.util.HashMap

class GameSearchResultPresenter(private val mContext: Context, view: View,
                                private val mPresenter: GameSearchPresenter) {
    companion object {
        private const val TAG: String = "GameSearchResultPresent"
    }

    /**
     * Set in initView; every public method dereferences it with !!, so each relies on the init
     * block having run initView first.
     */
    private var mSearchResultAdapter: GameListAdapter? = null
    private var mSearchResultView: RecyclerView? = null
    /**
     * True once a search result page has been shown, false after associate games are shown;
     * itemClick reads it to pick the report values.
     */
    private var mSearchResultShow: Boolean = false

    init {
        initView(view)
    }

    /**
     * Whole-item and child clicks both land here, and data that is not a GameBean is ignored. It
     * hides the keyboard, starts the game, saves history, then reports the word, package and
     * position.
     */
    private fun itemClick(
        data: IViewType?,
        view: View?,
        position: Int,
        event: Int
    ) {
        if (data is GameBean) {
            val pkgName = data.pkgName
            // Starts as the last associate word and is replaced by the last search word while
            // results are showing.
            var index = mPresenter.lastAssociateWord
            val tt: String
            val eventId: String
            // Report ids differ between a search result click and an associate word click
            if (mSearchResultShow) {
                index = mPresenter.lastSearchWord
                tt = "search_result"
                eventId = "005|001|01|172"
            } else {
                tt = "search_associate"
                eventId = "004|002|01|172"
            }
            (mContext as? Activity)?.let { activity ->
                (mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { imm ->
                    (mContext as? Activity)?.let {
                        imm.hideSoftInputFromWindow(it.currentFocus?.windowToken, 0)
                    }
                }
            }
            GameStartHelper.startGame(mContext, pkgName, tt, null)
            GameStartHelper.saveHistoryBeforeStart(data)
            val properties = HashMap<String, String?>().apply {
                put("sourword", index)
                put("package", pkgName)
                put("position", position.toString())
            }
            DataReportUtils.onTraceImmediateEvent(eventId, 1, properties)
        }
    }

    fun clearDataList() {
        // Scrolls to the top before emptying the list so the next list opens at its first item;
        // loadMoreFinish then resets the load-more footer.
        mSearchResultView!!.scrollToPosition(0)
        mSearchResultAdapter!!.setDataList(null)
        mSearchResultAdapter!!.loadMoreFinish()
    }

    fun clearExposureCache() {
        // Does the same as onPause: it stops tracking the view tree.
        Exposure.with(TAG)!!.trackViewTree(false)
    }

    fun initView(view: View) {
        mSearchResultView = view.findViewById(R.id.search_result_view)
        mSearchResultAdapter = GameListAdapter()
        mSearchResultAdapter!!.setContext(mContext)
        // Turns on the load-more footer and the status views that showLoading and showError switch
        // between.
        mSearchResultAdapter!!.isOpenLoadMore(true).isOpenStatusView(true)
        mSearchResultView!!.adapter = mSearchResultAdapter
        mSearchResultView!!.layoutManager = SuperLinearLayoutManager(mContext)
        mSearchResultView!!.itemAnimator = null
        mSearchResultAdapter!!.setLoadingView(
            R.layout.mini_common_view_list_loading,
            mContext
        )
        mSearchResultAdapter!!.showLoading()
        mSearchResultAdapter!!.setLoadFailedView(
            MiniLoadErrorView.obtain(
                mContext,
                object : MiniLoadErrorView.CallBack {
                    // Retry shows loading again and always re-requests page 1 of the last search
                    // word.
                    override fun onReload() {
                        mSearchResultAdapter!!.showLoading()
                        mPresenter.getSearchResult(mPresenter.lastSearchWord, 1)
                    }
                }).getErrorView())
        mSearchResultAdapter!!.setItemClickListener(object : Listener.OnItemClickListener<Any> {
            override fun onItemClick(data: IViewType?, view: View, position: Int, viewType: Int) {
                itemClick(data, view, position, viewType)
            }
        })
        mSearchResultAdapter!!.setItemChildClickListener(object : Listener.OnItemChildClickListener<Any> {
            override fun onItemChildClick(data: IViewType?, parentView: View, view: View, position: Int, viewType: Int) {
                itemClick(data, view, position, viewType)
            }
        })
        mSearchResultAdapter!!.setLoadingMoreView(MiniLoadingMoreView(mSearchResultView!!))
        mSearchResultAdapter!!.setOnLoadMoreListener(mSearchResultView!!, object : Listener.LoadMoreListener {
            override fun loadMore() {
                // When the presenter returns false, no further page is fetched, so the footer
                // switches to its no-more state.
                if (!mPresenter.loadMoreResultGames()) {
                    mSearchResultAdapter!!.hasNoMore()
                }
            }
        })
        Exposure.with(TAG)?.attachExposure(mSearchResultView)
    }

    fun onDestroy() {
        Exposure.with(TAG)!!.destroy()
    }

    fun onPause() {
        Exposure.with(TAG)!!.trackViewTree(false)
    }

    fun onResume() {
        Exposure.with(TAG)!!.trackViewTree(true)
    }

    fun showAssociateGames(associateGameList: List<SingleLineItem>?) {
        // Associate lists turn load-more off; showSearchResultGames turns it back on.
        mSearchResultAdapter!!.isValidLoadMore(false)
        // The cast needs the list to be an ArrayList at runtime, or else null, which passes
        // through and clears the adapter.
        mSearchResultAdapter!!.setDataList(associateGameList as ArrayList<SingleLineItem>?)
        mSearchResultShow = false
    }

    fun showError(firstPage: Boolean) {
        if (firstPage) {
            mSearchResultAdapter!!.showError()
        } else {
            mSearchResultAdapter!!.loadMoreError()
        }
    }

    fun showResultLoadingView() {
        mSearchResultAdapter!!.showLoading()
    }

    fun showSearchResultGames(searchResultGameList: List<SingleLineItem>, isFirstPage: Boolean, hasNext: Boolean) {
        mSearchResultAdapter!!.isValidLoadMore(true)
        // An empty later page only ends paging and keeps the data and the flag as they are; an
        // empty first page still replaces the list and sets the flag.
        if (ListUtils.isNullOrEmpty(searchResultGameList) && !isFirstPage) {
            mSearchResultAdapter!!.hasNoMore()
            return
        }
        mSearchResultShow = true
        if (isFirstPage) {
            mSearchResultAdapter!!.setDataList(searchResultGameList as ArrayList<SingleLineItem>)
        } else {
            mSearchResultAdapter!!.addData(searchResultGameList)
        }
        // For example, a first page with hasNext false sets the data but leaves the footer alone,
        // while a later page with hasNext false marks the end of the list.
        if (hasNext) {
            mSearchResultAdapter!!.loadMoreFinish()
        } else {
            if (!isFirstPage) {
                mSearchResultAdapter!!.hasNoMore()
            }
        }
        // Tells exposure tracking that newly bound data is ready to be measured.
        Exposure.with(TAG)!!.loadDataFinish()
    }
}
