package com.zenvora.nmhj.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper

/** A modal loading dialog on the given layout; with a finishTime (ms) above 0 it closes itself after that. */
class LoadingDialog(private val activity: Activity, layoutId: Int, private val finishTime: Int) : Dialog(activity) {
    private val handler = Handler(Looper.getMainLooper())

    init {
        setContentView(layoutId)
        setCancelable(false)
    }

    fun display() {
        if (activity.isFinishing) return
        show()
        if (finishTime > 0) handler.postDelayed({ close() }, finishTime.toLong())
    }

    fun close() {
        handler.removeCallbacksAndMessages(null)
        if (isShowing) dismiss()
    }
}
