package com.zenvora.nmhj.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.ym.mfjdq.R

/** Says the ad took too long to load; its button closes it. */
class AdRequestTimeoutDialog(activity: Activity) : Dialog(activity) {
    init {
        setContentView(R.layout.dialog_ad_request_timeout)
        findViewById<View>(R.id.btn_timeout_ok)!!.setOnClickListener { dismiss() }
    }
}
