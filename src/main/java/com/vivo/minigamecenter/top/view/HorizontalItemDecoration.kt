package com.vivo.minigamecenter.top.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a horizontal row of items [itemWidth] wide across [resizeItemWidth]: as many whole items as
 * fit share the width left over as gaps; [startPx] goes before the first and [endPx] after the last.
 */
class HorizontalItemDecoration(
    private val resizeItemWidth: Int,
    private val itemWidth: Int,
    private val startPx: Int,
    private val endPx: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val visible = maxOf(1, resizeItemWidth / maxOf(1, itemWidth))
        val gap = if (visible > 1) (resizeItemWidth - visible * itemWidth) / (visible - 1) else 0
        outRect.left = if (position == 0) startPx else gap
        outRect.right = if (position == last) endPx else 0
    }
}
