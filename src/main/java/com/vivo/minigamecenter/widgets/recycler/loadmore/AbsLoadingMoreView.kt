/*
 * Load-more footer that inflates one root holding a child view per state: idle, loading, error and
 * end. Subclasses supply the layout and the ids. setState hides all four, shows the matching one
 * and remembers the state. resetRootView rebinds to a replacement root and reapplies that state.
 */
package com.vivo.minigamecenter.widgets.recycler.loadmore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.IntDef
import androidx.annotation.LayoutRes
import com.vivo.minigamecenter.widgets.recycler.util.ViewUtil

abstract class AbsLoadingMoreView(parent: ViewGroup) {

    // itemView
    var rootView: View? = null
        private set

    // 状态view
    @IdRes
    abstract fun getIdleViewId(): Int

    @IdRes
    abstract fun getLoadingViewId(): Int

    @IdRes
    abstract fun getLoadErrorViewId(): Int

    @IdRes
    abstract fun getLoadEndId(): Int

    // 获取itemView layout
    @LayoutRes
    abstract fun getRootViewLayout(): Int

    // 状态记录
    @LoadMoreState
    var currentState: Int = 0
        private set

    private var mStateIdleView: View? = null
    private var mStateloadingView: View? = null
    private var mStateErrorView: View? = null
    private var mStateEndView: View? = null


    /**
     * Runs in the base constructor, so the abstract getters are called before subclass fields are
     * set. setState is not called here, so the state views keep their layout visibility until the
     * first setState call, while currentState already reads STATE_IDLE.
     */
    init {
        rootView = LayoutInflater.from(parent.context).inflate(getRootViewLayout(), parent, false)
        initStatusView()
    }

    private fun initStatusView() {
        if (rootView != null) {
            // findViewById gives null for an id that is not in the layout, which leaves that state
            // view null.
            mStateIdleView = rootView!!.findViewById(getIdleViewId())
            mStateloadingView = rootView!!.findViewById(getLoadingViewId())
            mStateErrorView = rootView!!.findViewById(getLoadErrorViewId())
            mStateEndView = rootView!!.findViewById(getLoadEndId())
        }
    }

    fun resetRootView(rootView: View?) {
        if (rootView == null) {
            return
        }
        this.rootView = rootView
        initStatusView()
        // Reapplies the remembered state so the new root's views match it rather than their layout
        // defaults.
        setState(currentState)
    }

    fun setState(@LoadMoreState state: Int) {
        currentState = state
        ViewUtil.setViewHidden(mStateIdleView, true)
        ViewUtil.setViewHidden(mStateloadingView, true)
        ViewUtil.setViewHidden(mStateErrorView, true)
        ViewUtil.setViewHidden(mStateEndView, true)
        // For any other value, for example setState(5), currentState still records 5 but the idle
        // view is shown.
        when (state) {
            STATE_IDLE -> ViewUtil.setViewHidden(mStateIdleView, false)
            STATE_LOADING -> ViewUtil.setViewHidden(mStateloadingView, false)
            STATE_ERROR -> ViewUtil.setViewHidden(mStateErrorView, false)
            STATE_END -> ViewUtil.setViewHidden(mStateEndView, false)
            else -> ViewUtil.setViewHidden(mStateIdleView, false)
        }
    }


    @IntDef
    @Retention(AnnotationRetention.SOURCE)
    annotation class LoadMoreState

    companion object {

        const val STATE_IDLE = 0
        const val STATE_LOADING = 1
        const val STATE_ERROR = 2
        const val STATE_END = 3
    }


}
