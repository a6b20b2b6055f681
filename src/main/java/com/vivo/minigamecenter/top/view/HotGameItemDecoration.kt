package com.vivo.minigamecenter.top.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vivo.minigamecenter.widgets.recycler.util.ViewUtil

/**
 * Spaces the rows of the hot-games list: 8dp above every row but the first.
 */
class HotGameItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) 0 else ViewUtil.dp2px(view.context, 8f)
    }
}
