package com.vivo.minigamecenter.top.childpage.mygame.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vivo.minigamecenter.widgets.recycler.util.ViewUtil

/**
 * Spaces a horizontal row of games: 16dp before the first and after the last, 12dp between.
 */
class HorizontalListDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = ViewUtil.dp2px(view.context, if (position == 0) 16f else 12f)
        outRect.right = if (position == last) ViewUtil.dp2px(view.context, 16f) else 0
    }
}
