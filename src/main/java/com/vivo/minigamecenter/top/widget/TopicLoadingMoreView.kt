/*
 * Supplies the view ids and root layout a load-more footer uses for its idle, loading, error and
 * end states. It also lets the footer's container switch between a night and a white background.
 */
package com.vivo.minigamecenter.top.widget

import android.view.ViewGroup
import android.widget.RelativeLayout
import com.vivo.game.os.R
import com.vivo.minigamecenter.widgets.recycler.loadmore.AbsLoadingMoreView

class TopicLoadingMoreView(parent: ViewGroup) : AbsLoadingMoreView(parent) {
    override fun getIdleViewId(): Int = R.id.tv_default

    override fun getLoadEndId(): Int = R.id.tv_load_end

    override fun getLoadErrorViewId(): Int = R.id.tv_load_error

    override fun getLoadingViewId(): Int = R.id.layout_loading

    override fun getRootViewLayout(): Int = R.layout.mini_top_view_topic_load_more

    /**
     * Does nothing while the root view or its container is absent, so it must be called again once
     * the footer exists.
     */
    fun setNightMode(nightMode: Boolean) {
        if (nightMode) {
            rootView?.findViewById<RelativeLayout>(R.id.rl_container)?.apply {
                setBackgroundResource(R.color.mini_common_night)
            }
        } else {
            rootView?.findViewById<RelativeLayout>(R.id.rl_container)?.apply {
                setBackgroundResource(R.color.mini_widgets_color_white)
            }
        }
    }
}
