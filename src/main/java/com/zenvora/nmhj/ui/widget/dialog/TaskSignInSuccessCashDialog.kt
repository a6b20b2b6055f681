/*
 * Shows today's check-in cash and its copy on the shared task-reward layout, with two ways out:
 * doubling or declining. Each button closes the dialog first and then calls the listener, so the
 * listener runs after this dialog has started closing.
 */
package com.zenvora.nmhj.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.ym.mfjdq.R

/** Today's check-in cash (yuan) with its copy; doubling it goes through an ad. */
class TaskSignInSuccessCashDialog(context: Context, showMoney: String, showCopywriting: String, listener: Listener) : Dialog(context) {
    interface Listener {
        fun onCancel()

        fun onDouble()
    }

    init {
        setContentView(R.layout.dialog_task_reward)
        // Back presses and outside taps can't close it, so the user has to leave through one of
        // the two buttons.
        setCancelable(false)
        findViewById<TextView>(R.id.tv_dialog_title)!!.setText(R.string.task_dialog_sign_in)
        // The amount goes into the task_dialog_cash placeholder exactly as given, so the caller
        // has to format it first.
        findViewById<TextView>(R.id.tv_dialog_amount)!!.text = context.getString(R.string.task_dialog_cash, showMoney)
        findViewById<TextView>(R.id.tv_dialog_text)!!.text = showCopywriting
        findViewById<TextView>(R.id.btn_dialog_primary)!!.apply { setText(R.string.task_dialog_double) }.setOnClickListener {
            dismiss()
            listener.onDouble()
        }
        findViewById<TextView>(R.id.btn_dialog_secondary)!!.apply { setText(R.string.task_dialog_no_thanks) }.setOnClickListener {
            dismiss()
            listener.onCancel()
        }
    }
}
