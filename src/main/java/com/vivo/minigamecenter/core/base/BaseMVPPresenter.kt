/*
 * Presenter base that holds a context and a view and forwards bindView and init to that view.
 */
package com.vivo.minigamecenter.core.base

import android.content.Context

abstract class BaseMVPPresenter<T : BaseMVPView?>(mContext: Context, view: T?) {
    @JvmField
    protected var mView: T? = view
    protected var mContext: Context = mContext
    fun bindView() {
        mView!!.bindView()
    }

    fun init() {
        mView!!.init()
    }

    /**
     * Exposed to Java as viewAttached, so this getter does not clash with the isViewAttached()
     * function.
     */
    @get:JvmName("viewAttached")
    val isViewAttached: Boolean
        get() = isViewAttached()

    fun isViewAttached(): Boolean =
        if (mView != null && !mView?.isFinishing()!!) {
            true
        } else false

}
