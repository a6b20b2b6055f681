package com.zenvora.nmhj.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import com.ym.mfjdq.R

/** Says the network failed; its button retries. */
class NetErrorDialog(context: Context, private val listener: NetErrorListener) : Dialog(context) {
    interface NetErrorListener {
        fun onRetry()
    }

    init {
        setContentView(R.layout.dialog_net_error)
        setCancelable(false)
        findViewById<android.view.View>(R.id.btn_retry)!!.setOnClickListener {
            dismiss()
            listener.onRetry()
        }
    }
}
