/*
 * Confirms a finished transfer on the shared task-reward layout. It shows the formatted amount, a
 * line naming Alipay or WeChat, and one OK button that closes the dialog and then calls onReceive.
 * The tab is only kept as a public property for the caller.
 */
package com.zenvora.nmhj.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.util.MoneyFormatter
import com.zenvora.nmhj.utils.Tab

/** Cash was transferred, to Alipay or to WeChat; tab is the tab it was taken on. */
class WithdrawSucDialog(context: Context, amount: Double, isAlipay: Boolean, val tab: Tab, listener: Listener) : Dialog(context) {
    interface Listener {
        fun onReceive()
    }

    init {
        setContentView(R.layout.dialog_task_reward)
        // Hiding the secondary button leaves one button. The dialog stays cancelable, so a back
        // press closes it without calling onReceive.
        findViewById<View>(R.id.btn_dialog_secondary)!!.visibility = View.GONE
        findViewById<TextView>(R.id.tv_dialog_title)!!.setText(R.string.task_dialog_withdraw_success)
        findViewById<TextView>(R.id.tv_dialog_amount)!!.text = context.getString(R.string.task_dialog_cash, MoneyFormatter.format(amount))
        findViewById<TextView>(R.id.tv_dialog_text)!!.setText(if (isAlipay) R.string.task_dialog_to_alipay else R.string.task_dialog_to_wx)
        findViewById<TextView>(R.id.btn_dialog_primary)!!.apply { setText(R.string.task_dialog_ok) }.setOnClickListener {
            dismiss()
            listener.onReceive()
        }
    }
}
