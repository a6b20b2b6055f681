/*
 * RecyclerView checks: whether a linear list has stopped with its last item visible, and whether a
 * view type number is in the data range.
 */
package com.vivo.minigamecenter.widgets.recycler.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RVUtil {
    fun needLoadingMoreWhenError(recyclerView: RecyclerView, newState: Int): Boolean {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val manager = layoutManager
            val itemCount = manager.itemCount
            val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
            // An empty list also passes, because the last visible position is -1 and itemCount - 1
            // is -1. A non-linear manager always gives false.
            if (lastVisibleItemPosition >= itemCount - 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                return true
            }
        }
        return false
    }

    fun isViewTypeFromData(viewType: Int): Boolean {
        // View types 20 and above count as data types.
        return viewType >= 20
    }
}
