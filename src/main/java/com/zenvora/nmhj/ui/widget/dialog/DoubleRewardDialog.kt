package com.zenvora.nmhj.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.util.MoneyFormatter

/** A video reward's ingots and red packet; doubling it goes through another ad. */
class DoubleRewardDialog(context: Context, rewardAmount: Double, yuanBao: Int, listener: DoubleRewardListener) : Dialog(context) {
    interface DoubleRewardListener {
        fun onDouble()

        fun onClose()
    }

    init {
        setContentView(R.layout.dialog_task_reward)
        setCancelable(false)
        findViewById<TextView>(R.id.tv_dialog_title)!!.setText(R.string.task_dialog_congrats)
        findViewById<TextView>(R.id.tv_dialog_amount)!!.text = context.getString(R.string.task_dialog_yuanbao, yuanBao)
        findViewById<TextView>(R.id.tv_dialog_text)!!.text =
            context.getString(R.string.task_dialog_red_packet, MoneyFormatter.format(rewardAmount))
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
