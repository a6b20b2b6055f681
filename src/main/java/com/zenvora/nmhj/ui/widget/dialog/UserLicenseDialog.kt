/*
 * A builder-style dialog: callers store the title, the button texts, the content and three actions
 * through the setters, then call initView, then showDialog. The texts are read only in initView,
 * so changing them afterwards leaves the screen as it was. The actions are read when a click
 * happens, so replacing them later still takes effect. Neither button dismisses the dialog, and
 * back or outside taps can't close it, so an action has to call dismissDialog.
 */
package com.zenvora.nmhj.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.ym.mfjdq.R

/** The privacy agreement dialog of the first start: title, text, decline and agree; it can't be dismissed otherwise. */
open class UserLicenseDialog(context: Context, @LayoutRes private val layoutId: Int) : Dialog(context) {
    /**
     * A value of zero means the text was not set; initView then keeps the layout's own text for
     * that view.
     */
    private var titleId = 0
    private var cancelTextId = 0
    private var confirmTextId = 0
    private var content: CharSequence = ""
    private var onCancel: () -> Unit = {}
    private var onConfirm: () -> Unit = {}
    private var onDismissed: () -> Unit = {}

    override fun setTitle(titleId: Int) {
        this.titleId = titleId
    }

    fun setCancelText(textId: Int) {
        cancelTextId = textId
    }

    fun setConfirmText(textId: Int) {
        confirmTextId = textId
    }

    fun setContent(content: CharSequence) {
        this.content = content
    }

    fun setOnCancelClick(action: () -> Unit) {
        onCancel = action
    }

    fun setOnConfirmClick(action: () -> Unit) {
        onConfirm = action
    }

    fun setOnDismiss(action: () -> Unit) {
        onDismissed = action
    }

    fun initView() {
        setContentView(layoutId)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        if (titleId != 0) findViewById<TextView>(R.id.tv_title)!!.setText(titleId)
        findViewById<TextView>(R.id.tv_content)!!.apply {
            text = content
            // LinkMovementMethod makes any link spans in the content clickable.
            movementMethod = LinkMovementMethod.getInstance()
        }
        findViewById<TextView>(R.id.btn_cancel)!!.apply {
            if (cancelTextId != 0) setText(cancelTextId)
            setOnClickListener { onCancel() }
        }
        findViewById<TextView>(R.id.btn_agree)!!.apply {
            if (confirmTextId != 0) setText(confirmTextId)
            setOnClickListener { onConfirm() }
        }
        // onDismissed runs on every dismissal, including one started through dismissDialog.
        setOnDismissListener { onDismissed() }
    }

    fun showDialog() = show()

    fun dismissDialog() = dismiss()
}
