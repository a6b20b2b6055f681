package com.vivo.minigamecenter.widgets.recycler.listener

import android.view.View
import com.vivo.minigamecenter.widgets.recycler.IViewType

/**
 * Groups the adapter callbacks. The long-click variants return Boolean to report whether the event
 * was consumed. The child variants pass both the item root and the clicked child.
 */
class Listener {

    interface OnItemClickListener<in E> {
        fun onItemClick(data: IViewType?, view: View, position: Int, viewType: Int)
    }

    interface OnItemLongClickListener<in E> {
        fun onItemLongClick(data: IViewType?, view: View, position: Int, viewType: Int): Boolean
    }

    interface OnItemChildClickListener<in E> {
        fun onItemChildClick(data: IViewType?, parentView: View, view: View, position: Int, viewType: Int)
    }

    interface OnItemChildLongClickListener<in E> {
        fun onItemChildLongClick(data: IViewType?, parentView: View, view: View, position: Int, viewType: Int): Boolean
    }

    interface LoadMoreListener {
        fun loadMore()
    }
}
