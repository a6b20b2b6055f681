/*
 * Shows a small popup holding one title text below an anchor view; a tap anywhere on its content
 * notifies the optional listener and then closes the popup. Layout, size, behaviour and click
 * handling are all set up once from the constructor, so the listener can be set at any time before
 * the tap.
 */
package com.vivo.minigamecenter.top.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.vivo.game.os.R
import com.vivo.minigamecenter.core.utils.UIUtils

class MyGamePopupWindow(private val mContext: Activity, private val mTitle: String) : PopupWindow(mContext) {

    private lateinit var mConentView: View
    private var mTitleView: TextView? = null
    private var mMenuItemClickListener: OnMenuItemClickListener? = null

    init {
        initPopupWindow()
    }

    private fun initPopupWindow() {
        val inflater =
            mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mConentView = inflater.inflate(R.layout.mini_top_popwindow_my_game, null)
        mTitleView =  mConentView.findViewById(R.id.tv_my_game_pop_text)
        mTitleView!!.text = mTitle
        contentView = mConentView
        width = UIUtils.dp2px(mConentView.context, 150f)
        height = UIUtils.dp2px(mConentView.context, 60f)
        // Being focusable and outside-touchable lets a touch outside the popup dismiss it.
        isFocusable = true
        isOutsideTouchable = true
        update()
        // The transparent drawable leaves the inflated layout to supply the visible background.
        setBackgroundDrawable(ColorDrawable(0))
        animationStyle = android.R.style.Animation_Dialog
        mConentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The listener's Boolean result is ignored; the popup closes whether or not a
                // listener is set.
                if (null != mMenuItemClickListener) {
                    mMenuItemClickListener!!.onMenuItemClick(mConentView)
                }
                dismiss()
            }
        })
    }

    fun setOnMenuItemClickListener(listener: OnMenuItemClickListener) {
        mMenuItemClickListener = listener
    }

    interface OnMenuItemClickListener {
        fun onMenuItemClick(item: View): Boolean
    }

    fun show(parentView: View) {
        // Offsets the popup 30dp right of and 40dp above the anchor's lower-left corner, so it
        // overlaps the anchor.
        showAsDropDown(parentView, UIUtils.dp2px(mConentView.context, 30f), -UIUtils.dp2px(mConentView.context, 40f))
    }

}
