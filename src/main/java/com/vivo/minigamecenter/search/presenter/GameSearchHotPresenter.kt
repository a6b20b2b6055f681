/*
 * Drives the hot-words and hot-games sections of the search screen. At construction it binds the
 * section views from the given root, sets up a four-column grid for games, and creates the
 * presenter for the history section. The swap buttons ask GameSearchPresenter for another batch,
 * and results arrive through showHotGames and showHotWords. These redraw only when the data comes
 * from cache or differs from what is on screen; otherwise they show a toast. Tapping a game hides
 * the keyboard, starts the game and saves it to history, tapping a word starts a search, and each
 * click sends a trace event.
 */
package com.vivo.minigamecenter.search.presenter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.vivo.game.os.R
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.core.utils.exposure.report.DataReportUtils
import com.vivo.minigamecenter.search.GameSearchPresenter
import com.vivo.minigamecenter.search.adapter.HotGameAdapter
import com.vivo.minigamecenter.search.data.HotGameBean
import com.vivo.minigamecenter.search.data.HotWordBean
import com.vivo.minigamecenter.search.holder.GameWordHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperGridLayoutManager
import com.vivo.minigamecenter.widgets.recycler.listener.Listener
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils

/**
 * 小游戏中心搜索热推和热搜
 */
class GameSearchHotPresenter(
    private val mContext : Context,
    mView: View,
    private val mPresenter: GameSearchPresenter
) : View.OnClickListener {

    companion object {
        /**
         * Number of columns in the hot-games grid, so games are laid out four per row.
         */
        private const val HOT_GAME_SPAN_COUNT = 4

        /**
         * 热游的格式转换为推荐的格式
         */
        fun hotGameBeanToGameBean(hotGameBean: HotGameBean?): GameBean? {
            // Returns null for null input; otherwise copies the fields both beans share and sets
            // gameType to 0 and h5Url and gameps to null.
            var gameBean: GameBean? = null
            if (hotGameBean == null) {
                return gameBean
            }
            gameBean = GameBean()
            gameBean.id = hotGameBean.id
            gameBean.pkgName = hotGameBean.pkgName
            gameBean.gameName = hotGameBean.gameName
            gameBean.icon = hotGameBean.icon
            gameBean.gameVersion = hotGameBean.gameVersion
            gameBean.gameVersionCode = hotGameBean.gameVersionCode
            gameBean.platformVersion = hotGameBean.platformVersion
            gameBean.screenOrient = hotGameBean.screenOrient
            gameBean.playCount = hotGameBean.playCount
            gameBean.playCountDesc = hotGameBean.playCountDesc
            gameBean.isNewGame = hotGameBean.isNewGame
            gameBean.editorRecommend = hotGameBean.editorRecommend
            gameBean.typeId = hotGameBean.typeId
            gameBean.typeName = hotGameBean.typeName
            gameBean.gameType = 0
            gameBean.h5Url = null
            gameBean.gameps = null
            return gameBean
        }
    }

    private var mHotWordsLayout: FlexboxLayout? = null
    private var mHotGameLayout: RecyclerView? = null
    private var mSwapHotWords: TextView? = null
    private var mSwapHotGames: TextView? = null
    private var mSearchHotWordsView: View? = null
    private var mSearchHotGamesView: View? = null
    private var mSearchHistoryView: View? = null
    private var historyPresenter: GameSearchHistoryPresenter? = null
    private var mHotGameAdapter: HotGameAdapter? = null
    /**
     * Only hot words need this record, because the hot-games comparison reads the adapter's own
     * data list instead.
     */
    private var mLastHotWordBeans: List<HotWordBean?>? = null // 用于记录上一次展示的热榜数据

    init {
        // Every later !! on the view fields depends on this binding running during construction.
        initView(mView)
    }

    fun getHistoryPresenter(): GameSearchHistoryPresenter? {
        return historyPresenter
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.hot_search_swap -> {
                // Clears the presenter's first-request flag before asking for a new batch of hot
                // words.
                mPresenter.setFirstRequest(false)
                mPresenter.getHotWordsList()

                DataReportUtils.onTraceImmediateEvent("004|006|01|172", 1, null)
            }
            R.id.hot_search_game_swap_btn -> {
                mPresenter.setFirstRequest(false)
                mPresenter.getHotGamesList()

                DataReportUtils.onTraceImmediateEvent("004|008|01|172", 1, null)
            }
        }
    }


    private fun initView(view: View) {
        mSwapHotWords = view.findViewById(R.id.hot_search_swap)
        mHotWordsLayout = view.findViewById(R.id.hot_word_list_grid)
        mSwapHotGames = view.findViewById(R.id.hot_search_game_swap_btn)
        mHotGameLayout = view.findViewById(R.id.hot_game_list_grid)

        mSearchHistoryView = view.findViewById(R.id.search_game_history)
        mSearchHotWordsView = view.findViewById(R.id.hot_word_list)
        mSearchHotGamesView = view.findViewById(R.id.hot_game_list)

        // Throws if the root view lacks the history section, since the id is looked up with !!.
        historyPresenter = GameSearchHistoryPresenter(mContext, mSearchHistoryView!!, mPresenter)
        mHotGameAdapter = HotGameAdapter()
        // Turns off load-more and status views, so the adapter shows only the game items.
        mHotGameAdapter!!.isOpenLoadMore(false)
            .isOpenStatusView(false)

        mHotGameLayout!!.setAdapter(mHotGameAdapter)
        mHotGameLayout!!.setLayoutManager(SuperGridLayoutManager(mHotGameLayout!!.context, HOT_GAME_SPAN_COUNT,
            1, false))
        // Leaves scrolling to the enclosing container, so the grid does not scroll on its own.
        mHotGameLayout!!.setNestedScrollingEnabled(false)
        // With no item animator, swapping in a new batch replaces the cells without animation.
        mHotGameLayout!!.setItemAnimator(null)
        mHotGameAdapter!!.setItemClickListener(object : Listener.OnItemClickListener<Any> {
            override fun onItemClick(data: IViewType?, view: View, position: Int, viewType: Int) {
                // Only HotGameBean items respond to taps; other item types are ignored.
                if (data is HotGameBean) {
                    val gameBean = data
                    val pkg = gameBean.pkgName
                    if (mContext is Activity) {
                        // Closes the soft keyboard for whichever view holds focus before the game
                        // starts.
                        val manager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        manager?.hideSoftInputFromWindow((mContext).currentFocus?.windowToken, 0)
                    }
                    GameStartHelper.startGame(mContext, pkg, "search_hotgame", null)
                    // History is written from the converted GameBean.
                    GameStartHelper.saveHistoryBeforeStart(hotGameBeanToGameBean(gameBean))

                    DataReportUtils.onTraceImmediateEvent("004|001|01|172",
                        1, HashMap<String?, String?>().apply {
                            this["package"] = pkg
                            // Reports the tapped item's adapter position as a string beside the
                            // package name.
                            this["position"] = position.toString()
                        })
                }
            }
        })

        mSwapHotWords!!.setOnClickListener(this)
        mSwapHotGames!!.setOnClickListener(this)
    }

    private fun isHotGameChanged(hotGameList: List<HotGameBean?>): Boolean {
        val oldList = mHotGameAdapter!!.getDataList()
        // A missing old list or a different size counts as a change; otherwise items are compared
        // pairwise with equals. Old [A,B,C,D] against new [A,B,C,E] differs at index 3 and returns
        // true.
        if (oldList == null || oldList?.size != hotGameList.size) {
            return true
        }
        val size: Int = hotGameList.size
        for (i in 0 until size) {
            if (hotGameList[i] != oldList?.get(i)) {
                return true
            }
        }
        return false
    }

    private fun isHotWordChanged(hotWordList: List<HotWordBean?>): Boolean {
        // Same rule as for games, but against the hot-word list recorded at the last render.
        if (mLastHotWordBeans == null || mLastHotWordBeans?.size != hotWordList.size) {
            return true
        }
        val size: Int = hotWordList.size
        for (i in 0 until size) {
            if (hotWordList[i] != mLastHotWordBeans!![i]) {
                return true
            }
        }
        return false
    }

    fun showHotGames(hotGameList: List<HotGameBean?>, isCache: Boolean) {
        // A null or empty result returns early and leaves the section's visibility unchanged.
        if (ListUtils.isNullOrEmpty(hotGameList)) {
            return
        }
        mSearchHotGamesView!!.visibility = View.VISIBLE
        // Cached data always replaces the grid. Fresh data equal to what is shown keeps the old
        // items and only shows a toast.
        if (isCache || isHotGameChanged(hotGameList)) {
            mHotGameAdapter!!.setDataList(ArrayList<Any?>(hotGameList))
        } else {
            Toast.makeText(mContext, R.string.mini_search_change_error, Toast.LENGTH_SHORT).show()
        }
    }

    fun showHotWords(hotWordList: List<HotWordBean?>, isCache: Boolean) {
        if (ListUtils.isNullOrEmpty(hotWordList)) {
            return
        }
        mSearchHotWordsView!!.visibility = View.VISIBLE
        // Same rule as for games: a cached or changed list is redrawn, and an unchanged one only
        // gets a toast.
        if (isCache || isHotWordChanged(hotWordList)) {
            showHotWordsView(hotWordList)
        } else {
            Toast.makeText(mContext, R.string.mini_search_change_error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showHotWordsView(hotWordList: List<HotWordBean?>) {
        // Removes all chips and rebuilds them from the new list each time.
        mHotWordsLayout!!.removeAllViews()
        for (hotWord in hotWordList) {
            // Throws on a null element, since each word is unwrapped with !!.
            val holder = GameWordHolder(mContext, mHotWordsLayout, hotWord!!)
            val wordView: View = holder.wordView
            wordView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Runs a search for the word's text, passing the fixed second argument 2.
                    mPresenter.searchGame(hotWord.hotWord, 2)

                    DataReportUtils.onTraceImmediateEvent("004|005|01|172", 1,
                        HashMap<String?, String?>().apply {
                            this["hot_word"] = hotWord.hotWord
                            // Adds the word's hotFlag, converted to a string, to the report as
                            // is_mark.
                            this["is_mark"] = hotWord.hotFlag.toString()
                        })
                }
            })
            mHotWordsLayout!!.addView(wordView)
        }
        // Records the list after rendering, so the next swap is compared against what is on
        // screen.
        mLastHotWordBeans = hotWordList
    }
}
