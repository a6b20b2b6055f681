package com.zenvora.nmhj.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.util.MoneyFormatter
import com.zenvora.nmhj.app.util.SpHelper

/** A check-in's cash to transfer to Alipay; confirming says whether Alipay is bound. */
class CheckInConfirmDialog(context: Context, cashAmount: Double, listener: Listener) : Dialog(context) {
    interface Listener {
        fun onConfirm(isBind: Boolean)
    }

    init {
        setContentView(R.layout.dialog_task_reward)
        findViewById<TextView>(R.id.tv_dialog_title)!!.setText(R.string.task_dialog_transfer)
        findViewById<TextView>(R.id.tv_dialog_amount)!!.text = context.getString(R.string.task_dialog_cash, MoneyFormatter.format(cashAmount))
        findViewById<TextView>(R.id.btn_dialog_primary)!!.apply { setText(R.string.task_dialog_confirm_alipay) }.setOnClickListener {
            dismiss()
            listener.onConfirm(SpHelper.getBoolean("is_bind_alipay", false))
        }
        findViewById<TextView>(R.id.btn_dialog_secondary)!!.apply { setText(R.string.task_dialog_close) }.setOnClickListener { dismiss() }
    }
}
