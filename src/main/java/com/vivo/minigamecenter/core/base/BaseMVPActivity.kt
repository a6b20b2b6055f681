/*
 * Activity base that sets the content view from provideContentViewId, then creates the presenter
 * and calls its bindView followed by init.
 */
package com.vivo.minigamecenter.core.base

import android.os.Bundle

abstract class BaseMVPActivity<T : BaseMVPPresenter<*>?> : BaseActivity() {

    @JvmField
    var mPresenter: T? = null
    protected abstract fun createPresenter(): T
    protected abstract fun provideContentViewId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(provideContentViewId())
        initPresenter()
    }

    /**
     * Open so that subclasses can do work before the presenter is created and then call super.
     */
    protected open fun initPresenter() {
        mPresenter = createPresenter()
        mPresenter!!.bindView()
        mPresenter!!.init()
    }
}
