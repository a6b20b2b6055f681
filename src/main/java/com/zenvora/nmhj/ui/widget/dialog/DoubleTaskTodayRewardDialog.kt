package com.zenvora.nmhj.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.ym.mfjdq.R

/** A task's reward today (ingots); doubling it goes through an ad, giving it up keeps it as it is. */
class DoubleTaskTodayRewardDialog(context: Context, todayReward: Double, listener: Listener) : Dialog(context) {
    interface Listener {
        fun onGiveUp(isClose: Boolean)

        fun onDouble()
    }

    init {
        setContentView(R.layout.dialog_task_reward)
        setCancelable(false)
        findViewById<TextView>(R.id.tv_dialog_title)!!.setText(R.string.task_dialog_today_reward)
        findViewById<TextView>(R.id.tv_dialog_amount)!!.text = context.getString(R.string.task_dialog_yuanbao, todayReward.toInt())
        findViewById<TextView>(R.id.btn_dialog_primary)!!.apply { setText(R.string.task_dialog_double) }.setOnClickListener {
            dismiss()
            listener.onDouble()
        }
        findViewById<TextView>(R.id.btn_dialog_secondary)!!.apply { setText(R.string.task_dialog_give_up) }.setOnClickListener {
            dismiss()
            listener.onGiveUp(false)
        }
    }
}
