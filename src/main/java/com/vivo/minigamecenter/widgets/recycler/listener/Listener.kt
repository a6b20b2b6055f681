/*
 * Groups single-method callback types for item clicks, long clicks, child-view clicks and
 * load-more requests. Each item callback receives the item as IViewType together with its position
 * and view type, and the child variants also receive the row's parent view.
 */
package com.vivo.minigamecenter.widgets.recycler.listener

import android.view.View
import com.vivo.minigamecenter.widgets.recycler.IViewType

class Listener {

    fun interface OnItemClickListener<in E> {
        fun onItemClick(data: IViewType?, view: View, position: Int, viewType: Int)
    }

    fun interface OnItemLongClickListener<in E> {
        fun onItemLongClick(data: IViewType?, view: View, position: Int, viewType: Int): Boolean
    }

    fun interface OnItemChildClickListener<in E> {
        fun onItemChildClick(data: IViewType?, parentView: View, view: View, position: Int, viewType: Int)
    }

    fun interface OnItemChildLongClickListener<in E> {
        fun onItemChildLongClick(data: IViewType?, parentView: View, view: View, position: Int, viewType: Int): Boolean
    }

    fun interface LoadMoreListener {
        fun loadMore()
    }
}
