package com.zenvora.nmhj.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.ym.mfjdq.R

/** The theater's plain dialogs: a title, a message and up to three buttons (confirm, extra, cancel), each of which closes it. */
open class TheaterDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_theater_common)
        setCancelable(false)
        button(R.id.btn_dialog_extra, null) {}
        button(R.id.btn_dialog_cancel, null) {}
    }

    fun text(title: CharSequence, message: CharSequence?) {
        findViewById<TextView>(R.id.tv_dialog_title)!!.text = title
        findViewById<TextView>(R.id.tv_dialog_message)!!.text = message
    }

    /** Shows the button with [label] (hidden when null); a click closes the dialog, then runs [onClick]. */
    fun button(id: Int, label: CharSequence?, onClick: () -> Unit) {
        val view = findViewById<TextView>(id)!!
        view.visibility = if (label == null) View.GONE else View.VISIBLE
        view.text = label
        view.setOnClickListener {
            dismiss()
            onClick()
        }
    }

    fun confirm(label: CharSequence, onClick: () -> Unit) = button(R.id.btn_dialog_confirm, label, onClick)

    fun extra(label: CharSequence, onClick: () -> Unit) = button(R.id.btn_dialog_extra, label, onClick)

    fun cancel(label: CharSequence, onClick: () -> Unit) = button(R.id.btn_dialog_cancel, label, onClick)
}
