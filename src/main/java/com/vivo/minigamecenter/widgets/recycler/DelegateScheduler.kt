/*
 * Maps integer item types to the delegates that build their holders, in a SparseArray created on
 * first registration.
 */
package com.vivo.minigamecenter.widgets.recycler

import android.util.SparseArray

class DelegateScheduler {

    private var mItemViewDelegates: SparseArray<ItemViewDelegate<out BaseViewHolder<*>>?>? = null

    fun addItemViewDelegate(itemType: Int, itemViewDelegate: ItemViewDelegate<out BaseViewHolder<*>>) {
        if (mItemViewDelegates == null) {
            mItemViewDelegates = SparseArray()
        }
        // Registering a second delegate for the same type replaces the first.
        mItemViewDelegates!!.put(itemType, itemViewDelegate)
    }

    fun getItemViewDelegateByItemType(itemType: Int): ItemViewDelegate<out BaseViewHolder<*>>? {
        // Null when nothing was ever registered or that type has no delegate.
        return if (mItemViewDelegates == null) null else mItemViewDelegates!![itemType]
    }

}
