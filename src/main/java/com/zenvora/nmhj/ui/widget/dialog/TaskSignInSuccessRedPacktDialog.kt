/*
 * Shows today's check-in ingots on the shared task-reward layout. The primary button takes the
 * reward and the secondary one doubles it. Either button closes the dialog before it calls the
 * listener.
 */
package com.zenvora.nmhj.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.ym.mfjdq.R

/** Today's check-in red packet (ingots): take it, or double it through an ad. */
class TaskSignInSuccessRedPacktDialog(context: Context, rewardCash: Double, listener: Listener) : Dialog(context) {
    interface Listener {
        fun onReceive()

        fun onDouble()
    }

    init {
        setContentView(R.layout.dialog_task_reward)
        // Only the two buttons close it, so one of the two listener calls ends it.
        setCancelable(false)
        findViewById<TextView>(R.id.tv_dialog_title)!!.setText(R.string.task_dialog_sign_in)
        // The reward is cut to a whole number for display, so 12.9 is shown as 12.
        findViewById<TextView>(R.id.tv_dialog_amount)!!.text = context.getString(R.string.task_dialog_yuanbao, rewardCash.toInt())
        findViewById<TextView>(R.id.btn_dialog_primary)!!.apply { setText(R.string.task_dialog_receive) }.setOnClickListener {
            dismiss()
            listener.onReceive()
        }
        findViewById<TextView>(R.id.btn_dialog_secondary)!!.apply { setText(R.string.task_dialog_double) }.setOnClickListener {
            dismiss()
            listener.onDouble()
        }
    }
}
