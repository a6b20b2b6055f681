/*
 * Fragment base that inflates its layout without attaching it to the container. During
 * onCreateView it creates the presenter and calls bindView, then init. View lookups are then made
 * on the inflated root.
 */
package com.vivo.minigamecenter.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes

abstract class BaseMVPFragment<T : BaseMVPPresenter<*>?> : BaseFragment() {

    protected lateinit var mRootView: View
    @JvmField
    protected var mPresenter: T? = null

    protected abstract fun createPresenter(): T
    protected abstract fun provideViewLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(provideViewLayoutId(), container, false)
        initPresenter()
        return mRootView
    }

    private fun initPresenter() {
        mPresenter = createPresenter()
        mPresenter!!.bindView()
        mPresenter!!.init()
    }

    fun findViewById(@IdRes id: Int): View{
        // Valid only after onCreateView. Before that, reading the lateinit root throws.
        return mRootView.findViewById<View>(id)
    }

    fun isFinishing(): Boolean {
        // Reports finishing when there is no host activity, when the activity is finishing, or
        // when the fragment is not added.
        return activity?.isFinishing ?: true || !isAdded
    }
}
