/*
 * Factory contract that builds one holder for a given parent view.
 */
package com.vivo.minigamecenter.widgets.recycler

import android.view.ViewGroup

interface ItemViewDelegate<VH : BaseViewHolder<*>> {

    fun createViewHolder(parent: ViewGroup?): VH
}
