/*
 * Retry closes the dialog and then calls the listener; cancel only closes it. Empty content falls
 * back to a default failure message.
 */
package com.zenvora.nmhj.ui.widget.dialog

import android.content.Context

/** A WeChat payment failed: retry or close. */
class WxPayFailDialog(context: Context, content: String, listener: PayFailListener) : TheaterDialog(context) {
    interface PayFailListener {
        fun onRetry()
    }

    init {
        text("支付失败", content.ifEmpty { "支付未完成，请重试" })
        confirm("重新支付") { listener.onRetry() }
        cancel("取消") {}
    }
}
