/*
 * View holder whose bind steps do nothing, so its row shows the inflated layout unchanged for any
 * item or position.
 */
package com.vivo.minigamecenter.widgets.recycler.support

import android.view.View
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType

internal class NoOpViewHolder(itemView: View) : BaseViewHolder<IViewType>(itemView) {
    override fun onBindView(itemView: View) {}
    override fun onBindData(item: IViewType?, position: Int) {}
}
