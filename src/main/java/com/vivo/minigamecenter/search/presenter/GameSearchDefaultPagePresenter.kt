/*
 * Builds the recommended-games grid once, in the constructor, from the view passed in, and
 * afterwards only swaps its data through showDefaultHotGames. A click starts that game by its
 * package name, with the source tag search_default.
 */
package com.vivo.minigamecenter.search.presenter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vivo.game.os.R
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.search.GameSearchPresenter
import com.vivo.minigamecenter.search.adapter.HotGameAdapter
import com.vivo.minigamecenter.search.data.HotGameBean
import com.vivo.minigamecenter.widgets.recycler.SuperGridLayoutManager

/**
 * The page shown when a search finds nothing: a grid of recommended games, each started on click.
 */
class GameSearchDefaultPagePresenter(private val mContext: Context, view: View, presenter: GameSearchPresenter) {

    private val mAdapter = HotGameAdapter()

    init {
        val list: RecyclerView = view.findViewById(R.id.game_search_default_list)
        // Paging and the status views are turned off, so the adapter shows just the list it is
        // given.
        mAdapter.isOpenLoadMore(false).isOpenStatusView(false)
        // Four columns, laid out vertically.
        list.layoutManager = SuperGridLayoutManager(mContext, SPAN_COUNT, RecyclerView.VERTICAL, false)
        list.adapter = mAdapter
        mAdapter.setItemClickListener { data, _, _, _ ->
            if (data is HotGameBean) {
                GameStartHelper.startGame(mContext, data.pkgName, "search_default", null)
            }
        }
    }

    fun showDefaultHotGames(hotGameList: List<HotGameBean>) {
        // Copies the games into a new ArrayList of Any?, the list type the adapter takes, so the
        // adapter holds its own list rather than the caller's.
        mAdapter.setDataList(ArrayList<Any?>(hotGameList))
    }

    companion object {
        private const val SPAN_COUNT = 4
    }
}
