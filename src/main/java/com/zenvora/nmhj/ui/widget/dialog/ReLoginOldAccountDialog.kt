/*
 * Reuses the task-reward layout as a one-button notice: the title reports the re-login, and the
 * single button only closes the dialog.
 */
package com.zenvora.nmhj.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.ym.mfjdq.R

/** Says the user is logged in to the account they had before. */
class ReLoginOldAccountDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_task_reward)
        // The shared layout has two buttons, so hiding the secondary one leaves a single button.
        findViewById<View>(R.id.btn_dialog_secondary)!!.visibility = View.GONE
        findViewById<TextView>(R.id.tv_dialog_title)!!.setText(R.string.task_dialog_relogin)
        findViewById<TextView>(R.id.btn_dialog_primary)!!.apply { setText(R.string.task_dialog_ok) }.setOnClickListener { dismiss() }
    }
}
