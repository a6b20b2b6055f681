/*
 * Turns dp gaps into pixel insets that RecyclerView applies around every item, scaled by the
 * display density of the item's view.
 */
package com.zenvora.nmhj.app.weidget.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces each item by the given horizontal and vertical gaps (dp). */
class CustomSpaceItemDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = view.resources.displayMetrics.density
        // Each side gets the full gap, so neighbours end up two gaps apart: horizontal 8 at
        // density 2.0 gives 16 px per side and 32 px between items, and toInt drops any fraction.
        outRect.set((horizontal * density).toInt(), (vertical * density).toInt(), (horizontal * density).toInt(), (vertical * density).toInt())
    }
}
