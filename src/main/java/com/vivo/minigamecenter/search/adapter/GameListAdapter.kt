/*
 * Adapter for single-line game rows. Inside GameSearchActivity, it reports once how long the
 * search page took to bind its first row. The report needs mContext to be a GameSearchActivity,
 * which setContext can supply.
 */
package com.vivo.minigamecenter.search.adapter

import android.content.Context

import com.vivo.game.os.R
import com.vivo.minigamecenter.common.adapter.holder.SingleLineViewHolder
import com.vivo.minigamecenter.core.utils.PerformanceMonitor
import com.vivo.minigamecenter.core.utils.exposure.report.DataReportUtils
import com.vivo.minigamecenter.search.GameSearchActivity
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperRecyclerAdapter
import com.vivo.minigamecenter.widgets.recycler.SuperViewDelegate

import java.util.HashMap

class GameListAdapter : SuperRecyclerAdapter<IViewType, BaseViewHolder<*>>() {

    /**
     * Set on the first report, so the load time is sent only once per adapter even when row 0 is
     * bound again after scrolling.
     */
    private var mHasRecord = false

    init {
        // Rows of view type 21 are built as SingleLineViewHolder from the single-line layout, so
        // items must report this type to be shown.
        addItemType(
            21,
            SuperViewDelegate(
                SingleLineViewHolder::class.java, R.layout.mini_common_item_single_line
            )
        )
    }

    fun setContext(context: Context?) {
        // A null context is ignored, and any context already held is kept.
        context ?: return
        mContext = context
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        mContext ?: return
        if (mContext is GameSearchActivity && position == 0) {
            if (!mHasRecord) {
                mHasRecord = true
                PerformanceMonitor.gameListAdapterBindViewTime = System.nanoTime()
                val eventMap = HashMap<String, String>()
                eventMap["page_id"] = "005"
                eventMap["page_type"] = "native"
                // The bind time comes from System.nanoTime, and dividing the gap by 1,000,000
                // turns nanoseconds into milliseconds, so a 250,000,000 gap is sent as "250".
                eventMap["loading_time"] = ((PerformanceMonitor.gameListAdapterBindViewTime
                        - PerformanceMonitor.gameSearchStartTime) / 1000000).toString()
                DataReportUtils.onSingleImmediateEvent(
                    "00005|172", eventMap
                )
            }
        }
    }
}
