/*
 * A fallback holder with empty binding, so its views keep whatever the layout shows.
 */
package com.vivo.minigamecenter.top.childpage.topic.holder

import android.view.View
import android.view.ViewGroup

import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType

class UnknownViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<IViewType>(parent, layoutId) {
    /**
     * Ignores the item and position, so no data ever reaches this holder's views.
     */
    override fun onBindData(item: IViewType?, position: Int) {

    }

    override fun onBindView(itemView: View) {

    }
}
