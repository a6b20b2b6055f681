/*
 * Builds holders reflectively from a holder class and a layout id.
 */
package com.vivo.minigamecenter.widgets.recycler

import android.view.ViewGroup
import androidx.annotation.LayoutRes

class SuperViewDelegate<VH : BaseViewHolder<*>,>(private val mCls: Class<VH>, @LayoutRes private val mLayoutID: Int) : ItemViewDelegate<VH> {

    override fun createViewHolder(parent: ViewGroup?): VH {
        // Int::class.java is the primitive int type, so VH needs a public constructor taking
        // exactly (ViewGroup, int); otherwise getConstructor throws NoSuchMethodException.
        return mCls.getConstructor(ViewGroup::class.java, Int::class.java).newInstance(parent, mLayoutID)
    }

    companion object {
        private const val TAG = "SuperViewDelegate"
    }
}
