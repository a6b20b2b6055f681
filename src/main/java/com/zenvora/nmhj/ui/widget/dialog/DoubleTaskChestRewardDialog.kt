package com.zenvora.nmhj.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.ym.mfjdq.R

/** The opened chest: the most it can give; taking it goes through an ad. */
class DoubleTaskChestRewardDialog(context: Context, maxReward: Double, listener: Listener) : Dialog(context) {
    interface Listener {
        fun onDouble()

        fun onClose()
    }

    init {
        setContentView(R.layout.dialog_task_reward)
        setCancelable(false)
        findViewById<TextView>(R.id.tv_dialog_title)!!.setText(R.string.task_dialog_chest)
        findViewById<TextView>(R.id.tv_dialog_amount)!!.text = context.getString(R.string.task_dialog_chest_amount, maxReward.toInt())
        findViewById<TextView>(R.id.btn_dialog_primary)!!.apply { setText(R.string.task_dialog_double) }.setOnClickListener {
            dismiss()
            listener.onDouble()
        }
        findViewById<TextView>(R.id.btn_dialog_secondary)!!.apply { setText(R.string.task_dialog_close) }.setOnClickListener {
            dismiss()
            listener.onClose()
        }
    }
}
