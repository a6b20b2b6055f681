/*
 * Spaces fixed-width grid items evenly: the row's leftover width becomes equal gaps between
 * columns, with none at the outer edges.
 */
package com.vivo.minigamecenter.top.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpaceItemDecoration(private val mItemViewWith: Int, private val mSpanCount: Int): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Width 1000, item 300, 3 spans gives space 50; columns then get left/right 0/34, 16/17
        // and 33/0, so each inner gap sums to 50.
        val space = (parent.measuredWidth - mItemViewWith * mSpanCount) / (mSpanCount - 1)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val dimIndex = childAdapterPosition % mSpanCount

        outRect.left = (dimIndex * space) / mSpanCount
        outRect.right = space - ((dimIndex + 1) * space) / mSpanCount
    }
}
