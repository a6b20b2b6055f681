/*
 * Inflates the given layout through BaseViewHolder and leaves both binding hooks empty, so the row
 * shows only the layout's static content whatever item it receives.
 */
package com.vivo.minigamecenter.top.holder

import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType

class UnDefinedViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) :
    BaseViewHolder<IViewType>(parent, layoutId) {

    override fun onBindData(item: IViewType?, position: Int) {
    }

    override fun onBindView(itemView: View) {
    }

}
