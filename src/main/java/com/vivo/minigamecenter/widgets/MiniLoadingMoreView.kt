/*
 * Supplies the layout and the four child view ids that AbsLoadingMoreView receives for its
 * load-end, error, loading and idle states, and adds day/night recolouring of that layout.
 * setNightMode works on the rootView inherited from the base class. Every step is null-guarded, so
 * a call made before the root exists, or on a layout missing one of the views, leaves that view
 * unchanged.
 */
package com.vivo.minigamecenter.widgets

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.vivo.game.os.R
import com.vivo.minigamecenter.widgets.recycler.loadmore.AbsLoadingMoreView

class MiniLoadingMoreView(parent: ViewGroup) : AbsLoadingMoreView(parent) {

    override fun getRootViewLayout(): Int {
        return R.layout.mini_widgets_game_list_load_more
    }

    override fun getLoadEndId(): Int {
        return R.id.layout_load_end
    }

    override fun getLoadErrorViewId(): Int {
        return R.id.tv_load_error
    }

    override fun getLoadingViewId(): Int {
        return R.id.layout_loading
    }

    override fun getIdleViewId(): Int {
        return R.id.tv_default
    }

    fun setNightMode(nightMode:Boolean){
        if(nightMode){
            rootView?.findViewById<RelativeLayout>(R.id.rl_container)?.setBackgroundResource(R.color.mini_common_night)
            // The two tip texts take different colours, which are read from the resources on each
            // call. If rootView or its context is null, the text colour is left as it was.
            rootView?.context?.resources?.getColor(R.color.mini_common_night_top_module_game_desc)?.let {
                rootView?.findViewById<TextView>(R.id.tv_foot_tips)?.setTextColor(it)
            }
            rootView?.context?.resources?.getColor(R.color.mini_common_night_top_module_game_name)?.let {
                rootView?.findViewById<TextView>(R.id.tv_foot_tips_1)?.setTextColor(it)
            }
            // The left and right no-more decorations change to night drawables as a pair.
            rootView?.findViewById<View>(R.id.tv_foot_no_more_left)?.setBackgroundResource(R.drawable.mini_widgets_night_foot_no_more_left)
            rootView?.findViewById<View>(R.id.tv_foot_no_more_right)?.setBackgroundResource(R.drawable.mini_widgets_night_foot_no_more_right)
        }else{
            // The day branch resets exactly the views the night branch changed, so repeated
            // toggling always returns to the same state.
            rootView?.findViewById<RelativeLayout>(R.id.rl_container)?.setBackgroundResource(R.color.mini_widgets_color_white)
            rootView?.context?.resources?.getColor(R.color.mini_widgets_color_999999)?.let {
                rootView?.findViewById<TextView>(R.id.tv_foot_tips)?.setTextColor(it)
            }
            rootView?.context?.resources?.getColor(R.color.mini_widgets_color_d0d0d0)?.let {
                rootView?.findViewById<TextView>(R.id.tv_foot_tips_1)?.setTextColor(it)
            }
            rootView?.findViewById<View>(R.id.tv_foot_no_more_left)?.setBackgroundResource(R.drawable.mini_widgets_foot_no_more_left)
            rootView?.findViewById<View>(R.id.tv_foot_no_more_right)?.setBackgroundResource(R.drawable.mini_widgets_foot_no_more_right)
        }
    }
}
