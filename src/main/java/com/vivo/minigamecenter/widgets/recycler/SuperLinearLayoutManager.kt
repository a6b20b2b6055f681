/*
 * Linear layout manager that is the same as LinearLayoutManager, except that an
 * IndexOutOfBoundsException raised while laying out children is logged with its message instead of
 * escaping.
 */
package com.vivo.minigamecenter.widgets.recycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import util.log.StaticFlagHolder

class SuperLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)


    /**
     * 捕获rv布局时的越界异常
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Any other exception type still escapes. After a caught one, this layout pass ends where
        // super failed and nothing is rethrown.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            StaticFlagHolder.logError(TAG, e.message)
        }
    }

    companion object {
        private const val TAG = "SuperLinearLayoutManager"
    }
}
