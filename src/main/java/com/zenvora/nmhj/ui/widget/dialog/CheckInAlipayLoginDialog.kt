package com.zenvora.nmhj.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.util.MoneyFormatter

/** A check-in's cash needs an Alipay login to be transferred. */
class CheckInAlipayLoginDialog(context: Context, rewardMoney: Double, listener: Listener) : Dialog(context) {
    interface Listener {
        fun onLogin()

        fun onClose()
    }

    init {
        setContentView(R.layout.dialog_task_reward)
        findViewById<TextView>(R.id.tv_dialog_title)!!.setText(R.string.task_dialog_transfer)
        findViewById<TextView>(R.id.tv_dialog_amount)!!.text = context.getString(R.string.task_dialog_cash, MoneyFormatter.format(rewardMoney))
        findViewById<TextView>(R.id.btn_dialog_primary)!!.apply { setText(R.string.task_dialog_login_alipay) }.setOnClickListener {
            dismiss()
            listener.onLogin()
        }
        findViewById<TextView>(R.id.btn_dialog_secondary)!!.apply { setText(R.string.task_dialog_close) }.setOnClickListener {
            dismiss()
            listener.onClose()
        }
    }
}
