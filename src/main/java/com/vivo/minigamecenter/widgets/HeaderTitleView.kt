/*
 * Provides a title bar with a back button and a title, bound from child views of the inflated
 * layout, plus a day/night colour scheme. onFinishInflate must run before setTitleText, because it
 * fills the fields that setTitleText dereferences with !!. setNightMode accepts those fields being
 * null. A back tap goes to the listener from setBackClickListener when one is set, and otherwise
 * to the host Activity.
 */
package com.vivo.minigamecenter.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.vivo.game.os.R

class HeaderTitleView@JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(mContext, attrs, defStyleAttr) {
    private var mIvBack: ImageView? = null
    private var mTvTitle: TextView? = null

    /**
     * back点击事件
     */
    private var mBackClickListener: OnClickListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Both children must exist in the inflated layout; a missing tv_back makes the !! below
        // throw.
        mIvBack = findViewById(R.id.tv_back)
        mTvTitle = findViewById(R.id.tv_title)
        mIvBack!!.setOnClickListener { view ->
            if (mBackClickListener != null) {
                mBackClickListener!!.onClick(view)
            } else {
                // Without a custom listener and outside an Activity context, a tap does nothing.
                if (mContext is Activity) {
                    (mContext as Activity).onBackPressed()
                }
            }
        }
    }

    fun setBackClickListener(clickListener: OnClickListener) {
        this.mBackClickListener = clickListener
    }

    fun setNightMode(nightMode: Boolean) {
        if (nightMode) {
            setBackgroundResource(R.color.mini_common_night)
            mIvBack?.setImageResource(R.drawable.mini_common_night_title_back)
            mTvTitle?.setTextColor(resources.getColor(R.color.mini_common_night_top_module_game_name))
            // header_line is looked up on every call rather than cached, and is skipped if absent.
            findViewById<View>(R.id.header_line)?.setBackgroundResource(R.color.mini_common_black)
        } else {
            setBackgroundResource(R.color.mini_widgets_color_white)
            mIvBack?.setImageResource(R.drawable.mini_common_title_back)
            mTvTitle?.setTextColor(resources.getColor(R.color.mini_widgets_color_black))
            findViewById<View>(R.id.header_line)?.setBackgroundResource(R.color.mini_widgets_header_title_line)
        }
    }

    fun setTitleText(title: String) {
        mTvTitle!!.text = title
    }
}
