/*
 * Base RecyclerView holder that wraps a given item view or a freshly inflated, unattached one;
 * subclasses find child views once in onBindView and fill them per position in onBindData.
 */
package com.vivo.minigamecenter.widgets.recycler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T : IViewType> private constructor(var rootView: View, protected var mBundle: Bundle?) : RecyclerView.ViewHolder(rootView) {

    var clickableViews: ArrayList<View>? = null
        private set

    /**
     * Runs inside the base constructor, before any subclass property initializers, so onBindView
     * cannot rely on subclass fields being set.
     */
    init {
        onBindView(rootView)
    }

    constructor(itemView: View) : this(itemView, null)
    constructor(parent: ViewGroup, @LayoutRes layoutId: Int) : this(parent, layoutId, null)
    private constructor(parent: ViewGroup, @LayoutRes layoutId: Int, bundle: Bundle?) : this(LayoutInflater.from(parent.context).inflate(layoutId, parent, false), bundle)

    abstract fun onBindView(itemView: View)
    abstract fun onBindData(item: IViewType?, position: Int)

    /**
     * Creates the list on first use; adding the same view twice keeps it twice.
     */
    protected fun addChickableView(view: View) {
        if (clickableViews == null) {
            clickableViews = arrayListOf()
        }
        clickableViews!!.add(view)
    }

    companion object {
        private const val TAG = "BaseViewHolder"
    }

}
