/*
 * Builds one word chip from the hot word item layout. For a hot word, the hot icon shows only when
 * hotFlag is 1. For a history word, the icon is always hidden. Each constructor inflates the
 * layout without attaching it to the parent, finds the title and icon views, and then binds the
 * text.
 */
package com.vivo.minigamecenter.search.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.vivo.game.os.R
import com.vivo.minigamecenter.search.data.HotWordBean

class GameWordHolder {

    companion object {
        /**
         * A hotFlag equal to this value shows the hot icon; any other value hides it.
         */
        const val ENABLE_HOT_FLAG = 1
    }

    private var mHotWord: TextView? = null
    private var mHotFlag: ImageView? = null

    val wordView: View

    constructor(context: Context?, view: ViewGroup?, hotWord: HotWordBean) {
        wordView = LayoutInflater.from(context).inflate(
            R.layout.mini_search_hot_word_item,
            view,
            false
        )
        // onBindView must run before either onBindData, because both dereference the found views
        // with !!.
        onBindView(wordView)
        onBindData(hotWord)
    }

    constructor(context: Context?, view: ViewGroup?, historyWord: String?) {
        wordView = LayoutInflater.from(context).inflate(
            R.layout.mini_search_hot_word_item,
            view,
            false
        )
        onBindView(wordView)
        onBindData(historyWord)
    }

    fun onBindData(hotWord: HotWordBean) {
        if (hotWord.hotFlag == ENABLE_HOT_FLAG) {
            mHotFlag!!.visibility = View.VISIBLE
        } else {
            mHotFlag!!.visibility = View.GONE
        }
        mHotWord!!.text = hotWord.hotWord
    }

    fun onBindData(historyWord: String?) {
        // History words always hide the icon, which clears it if this view was earlier bound to a
        // flagged hot word.
        mHotFlag!!.visibility = View.GONE
        mHotWord!!.text = historyWord
    }

    fun onBindView(hotWordView: View) {
        mHotWord = hotWordView.findViewById(R.id.game_search_recommend_title)
        mHotFlag = hotWordView.findViewById(R.id.game_search_recommend_img)
    }
}
