/*
 * Spreads the width left over after mSpanCount items across the gaps as left and right offsets
 * that depend on each item's column.
 */
package com.vivo.minigamecenter.search

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpaceItemDecoration(private val mItemViewWith: Int, private val mSpanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With a 1000 px list, 200 px items and 4 spans, spaceWidth is 200 / 3 = 66, so column 1
        // gets left 16 and right 33.
        val spaceWidth = (parent.measuredWidth - mItemViewWith * mSpanCount) / (mSpanCount - 1)

        val childPosition = parent.getChildAdapterPosition(view)
        val column = childPosition % mSpanCount
        outRect.left = column * spaceWidth / mSpanCount
        outRect.right = spaceWidth - (column + 1) * spaceWidth / mSpanCount
    }
}
