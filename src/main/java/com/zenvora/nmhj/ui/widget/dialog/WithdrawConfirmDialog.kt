/*
 * Asks the user to confirm a transfer of the formatted amount to WeChat. Confirming closes the
 * dialog and passes the listener the isBind value that was fixed when the dialog was built. The
 * secondary button only closes it.
 */
package com.zenvora.nmhj.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.util.MoneyFormatter

/** Cash to transfer to WeChat; confirming hands on whether the account is bound. */
class WithdrawConfirmDialog(context: Context, rewardMoney: Double, isBind: Boolean, listener: Listener) : Dialog(context) {
    interface Listener {
        fun onConfirm(isBind: Boolean)
    }

    init {
        // Unlike the sign-in dialogs, this one stays cancelable, so a back press closes it without
        // calling the listener.
        setContentView(R.layout.dialog_task_reward)
        findViewById<TextView>(R.id.tv_dialog_title)!!.setText(R.string.task_dialog_transfer)
        findViewById<TextView>(R.id.tv_dialog_amount)!!.text = context.getString(R.string.task_dialog_cash, MoneyFormatter.format(rewardMoney))
        findViewById<TextView>(R.id.btn_dialog_primary)!!.apply { setText(R.string.task_dialog_confirm_wx) }.setOnClickListener {
            dismiss()
            listener.onConfirm(isBind)
        }
        findViewById<TextView>(R.id.btn_dialog_secondary)!!.apply { setText(R.string.task_dialog_close) }.setOnClickListener { dismiss() }
    }
}
