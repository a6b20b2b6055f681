/*
 * Shows the three login choices over the whole screen and hands each click to the listener. No
 * code here dismisses the dialog, and it is not cancelable, so the listener has to close it once a
 * login goes ahead.
 */
package com.zenvora.nmhj.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ym.mfjdq.R

/** The full-screen login choice of the first start: WeChat, Alipay or visitor. */
class WxLoginFullScreenDialog(context: Context, private val listener: WxLoginListener) :
    Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
    interface WxLoginListener {
        fun onWxLoginClicked()

        fun onAlipayLoginClicked()

        fun onVisitorLoginClicked()
    }

    init {
        setContentView(R.layout.dialog_wx_login_full_screen)
        setCancelable(false)
        // Stretches the window to the full screen in both directions, in addition to the
        // fullscreen theme.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<View>(R.id.btn_wx_login)!!.setOnClickListener { listener.onWxLoginClicked() }
        findViewById<View>(R.id.btn_alipay_login)!!.setOnClickListener { listener.onAlipayLoginClicked() }
        findViewById<View>(R.id.btn_visitor_login)!!.setOnClickListener { listener.onVisitorLoginClicked() }
    }
}
