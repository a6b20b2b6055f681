/*
 * Keeps the search screen's word history in memory, draws it as clickable chips in a flexbox, and
 * saves changes through SearchPreferencesManager on a worker thread. Construction loads the stored
 * words and draws them at once. addHistoryWord changes only the list and storage, so the chips
 * refresh only when showHistoryWords runs again. Clearing goes through a confirm dialog, which
 * empties the list and storage and hides the view. Each redraw tells GameSearchPresenter whether
 * the history is showing.
 */
package com.vivo.minigamecenter.search.presenter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.vivo.game.os.R
import com.vivo.minigamecenter.core.utils.WorkerThread
import com.vivo.minigamecenter.core.utils.exposure.report.DataReportUtils
import com.vivo.minigamecenter.search.GameSearchPresenter
import com.vivo.minigamecenter.search.holder.GameWordHolder
import com.vivo.minigamecenter.search.utils.SearchPreferencesManager
import com.vivo.minigamecenter.widgets.CommonDialog
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils

import util.log.StaticFlagHolder

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GameSearchHistoryPresenter(
    private val mContext: Context,
    private val mView: View,
    private val mPresenter: GameSearchPresenter
) : View.OnClickListener {
    private var mClearSearchHistory: TextView? = null
    private var mSearchHistoryLayout: FlexboxLayout? = null
    /**
     * Newest word first; after addHistoryWord it holds at most MAX_HISTORY_LIMIT entries.
     */
    private var mSearchHistoryList: ArrayList<String>? = ArrayList()

    init {
        initView(mView)
    }

    private fun clearAllHistory() {
        mSearchHistoryList!!.clear()
        showHistoryWords(false)
        // The in-memory list is already empty, so only storage is written off the main thread.
        WorkerThread.run { SearchPreferencesManager.saveSearchHistoryWords(ArrayList()) }
    }

    private fun initView(view: View) {
        mClearSearchHistory = view.findViewById(R.id.game_clear_history)
        mSearchHistoryLayout = view.findViewById(R.id.history_word_list_grid)
        // Storage may return null or an empty list; either is replaced with a new ArrayList so the
        // later non-null calls and inserts work.
        mSearchHistoryList = SearchPreferencesManager.getSearchHistoryWords() as ArrayList<String>?
        if (ListUtils.isNullOrEmpty(mSearchHistoryList)) {
            mSearchHistoryList = ArrayList()
        }
        // Passing true sends the exposure report for the first draw.
        showHistoryWords(true)
        mClearSearchHistory!!.setOnClickListener(this)
    }

    private fun showClearHistoryDialog() {
        val commonDialog = CommonDialog.Builder(mContext).setTitle(R.string.mini_search_clear_history_1)
            .setMessage(R.string.mini_search_clear_history_2).setPositiveButton(
                R.string.mini_common_game_dialog_confirm
            ) { _, _ ->
                clearAllHistory()
                // Confirm and cancel report the same event, with btn_type 1 and 0 respectively.
                val map = HashMap<String, String>()
                map["btn_type"] = "1"
                DataReportUtils.onTraceImmediateEvent("004|009|01|172", 1, map)
            }.setNegativeButton(
                R.string.mini_common_game_dialog_cancel
            ) { _, _ ->
                val map = HashMap<String, String>()
                map["btn_type"] = "0"
                DataReportUtils.onTraceImmediateEvent("004|009|01|172", 1, map)
            }
            .setShouldCloseWhenClick(true).create()
        // Tapping outside does not dismiss the dialog; only the buttons close it.
        commonDialog.setCanceledOnTouchOutside(false)
        commonDialog.show()
    }

    fun addHistoryWord(historyWord: String?) {
        if (TextUtils.isEmpty(historyWord)) {
            return
        }
        // A word already present is removed first so it moves to the front and never appears
        // twice.
        if (mSearchHistoryList!!.contains(historyWord)) {
            mSearchHistoryList!!.remove(historyWord)
        }
        // Newest word goes first; drop the oldest one when the list is full
        if (mSearchHistoryList!!.size > MAX_HISTORY_LIMIT - 1) {
            mSearchHistoryList!!.removeAt(mSearchHistoryList!!.size - 1)
        }
        mSearchHistoryList!!.add(0, historyWord!!)
        // The worker saves a snapshot, so later changes to the live list on this thread do not
        // reach it.
        val finalList = ArrayList(mSearchHistoryList!!)
        WorkerThread.run { SearchPreferencesManager.saveSearchHistoryWords(finalList) }
    }

    /**
     * Builds {"keyword": word} for the exposure array; on JSONException the error is logged and
     * the object is returned without the key.
     */
    fun getJSONObject(historyWord: String?): JSONObject {
        val `object` = JSONObject()
        try {
            `object`.put("keyword", historyWord)
        } catch (e: JSONException) {
            StaticFlagHolder.error(TAG, "JSONException: " + e.message)
        }
        return `object`
    }

    override fun onClick(view: View) {
        if (view.id == R.id.game_clear_history) {
            showClearHistoryDialog()
        }
    }

    fun showHistoryWords(reportHistoryWord: Boolean) {
        if (!ListUtils.isNullOrEmpty(mSearchHistoryList)) {
            mView.visibility = View.VISIBLE
            // Old chips are cleared first so a redraw does not add duplicates.
            mSearchHistoryLayout!!.removeAllViews()
            mPresenter.setHistoryShowing(true)
            val array = JSONArray()
            for (historyWord in mSearchHistoryList!!) {
                val historyWordHolder =
                    GameWordHolder(mContext, mSearchHistoryLayout, historyWord).wordView
                historyWordHolder.setOnClickListener {
                    // Tapping a chip searches that word again and reports a click event with the
                    // keyword.
                    mPresenter.searchGame(historyWord, 3)
                    val map = HashMap<String, String>()
                    map["keyword"] = historyWord
                    DataReportUtils.onTraceImmediateEvent("004|004|01|172", 1, map)
                }
                mSearchHistoryLayout!!.addView(historyWordHolder)
                array.put(getJSONObject(historyWord))
            }
            // One delayed event carries all shown words as a single JSON array string.
            if (reportHistoryWord) {
                val map = HashMap<String, String>()
                map["game_array"] = array.toString()
                DataReportUtils.onTraceDelayEvent("004|004|02|172", 1, map)
            }
        } else {
            // An empty history hides the whole section.
            mView.visibility = View.GONE
            mPresenter.setHistoryShowing(false)
        }
    }

    companion object {
        private const val TAG = "GameSearchHistroryPrese"
        const val MAX_HISTORY_LIMIT = 9
    }
}
