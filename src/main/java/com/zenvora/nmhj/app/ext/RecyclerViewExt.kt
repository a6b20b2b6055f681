package com.zenvora.nmhj.app.ext

import androidx.recyclerview.widget.RecyclerView

/** Sets a list's layout manager and adapter. */
fun RecyclerView.init(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    return this
}
