/*
 * Builds a full-width dialog anchored to the bottom of the screen. It has an optional title,
 * message or custom content, up to two action buttons and an optional exit button. Callers chain
 * Builder setters and then call create(). create() inflates the layout, fills in or hides each
 * part depending on whether its value was set, and styles the buttons by lead state. A button
 * click calls the caller's listener first and dismisses the dialog only when
 * setShouldCloseWhenClick(true) was given.
 */
package com.vivo.minigamecenter.widgets

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import com.vivo.game.os.R

/**
 * The constructor is private, so instances come only from Builder.create(), which passes the
 * widget dialog style.
 */
class CommonDialog private constructor(context: Context, @StyleRes themeResId: Int)
    : Dialog(context, themeResId) {
    /**
     * Runs during construction, so the window layout is set before create() adds any content.
     */
    init {
        init()
    }

    private fun init() {
        val window = window
        // Bottom gravity, MATCH_PARENT width and WRAP_CONTENT height make the window span the
        // screen width, sit at its lower edge and be as tall as its content.
        window!!.setGravity(Gravity.BOTTOM)
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = attributes
    }

    /**
     * Texts and visibility are fixed when create() runs. The click handlers, however, read the
     * listener fields and mShouldCloseWhenClick at click time, so changing those on the builder
     * after create() still affects an existing dialog's clicks.
     */
    class Builder(private val mContext: Context) {
        private var mTitle: String? = null
        private var mMessage: String? = null
        private var mContentView: View? = null
        private var mPositiveButtonText: String? = null
        private var mPositiveButtonClickListener: DialogInterface.OnClickListener? = null
        private var mNegativeButtonText: String? = null
        private var mNegativeButtonClickListener: DialogInterface.OnClickListener? = null
        /**
         * False by default, so buttons leave the dialog open and the listener must dismiss it.
         */
        private var mShouldCloseWhenClick: Boolean = false
        private var mExitButtonText: String? = null
        private var mExitButtonClickListener: View.OnClickListener? = null
        /**
         * Defaults to HARD_LEAD, which keeps the layout's own button styles.
         */
        private var mLeadState: Int = HARD_LEAD

        /**
         * Ignores a null dialog and skips dismissing when the owning Activity is already
         * finishing. Otherwise it dismisses only when the close flag is set and the dialog is
         * still showing, so a repeated click does not dismiss twice.
         */
        private fun closeDialogIfNeeded(dialog: Dialog?) {
            if (dialog == null) {
                return
            }
            if (mContext is Activity && mContext.isFinishing) {
                return
            }

            if (mShouldCloseWhenClick && dialog.isShowing) {
                dialog.dismiss()
            }
        }

        fun create(): CommonDialog {
            val inflater =
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialog = CommonDialog(mContext, R.style.mini_widgets_common_dialog)
            if (dialog.window != null) {
                // Dims whatever lies behind the dialog to 80%.
                dialog.window!!.setDimAmount(0.8f)
            }

            val layout = inflater.inflate(R.layout.mini_widgets_common_dialog, null)
            dialog.addContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

            // set the dialog title
            val title = layout.findViewById<TextView>(R.id.title)
            // Each part follows the same rule: a null value hides its view, and a non-null one
            // fills it.
            if (mTitle != null) {
                title.text = mTitle
            } else {
                title.visibility = View.GONE
            }
            // set the dialog positive button
            val positiveButton = layout.findViewById<TextView>(R.id.positiveButton)
            if (mPositiveButtonText != null) {
                positiveButton.text = mPositiveButtonText
                // Calls the listener with the dialog and BUTTON_POSITIVE before the optional
                // dismiss, so the listener still sees a showing dialog.
                positiveButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (mPositiveButtonClickListener != null) {
                            mPositiveButtonClickListener!!.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                        }
                        closeDialogIfNeeded(dialog)
                    }
                })
                // Lead state picks the styling. NONE_LEAD restyles only the positive button,
                // SOFT_LEAD restyles both, and HARD_LEAD leaves both as inflated. For example,
                // SOFT_LEAD (1) is not HARD_LEAD (2) here and equals SOFT_LEAD below, so both
                // buttons change.
                if (mLeadState != HARD_LEAD) {
                    positiveButton.setBackgroundResource(R.drawable.mini_widgets_dialog_button_middle_bg)
                    positiveButton.setTextColor(mContext.resources.getColor(R.color.mini_widgets_color_main))
                }
            } else {
                positiveButton.visibility = View.GONE
            }

            // set the dialog negative button
            val negativeButton = layout.findViewById<TextView>(R.id.negativeButton)
            if (mNegativeButtonText != null) {
                negativeButton.text = mNegativeButtonText
                negativeButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (mNegativeButtonClickListener != null) {
                            mNegativeButtonClickListener!!.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                        }
                        closeDialogIfNeeded(dialog)
                    }
                })
                if (mLeadState == SOFT_LEAD) {
                    negativeButton.setBackgroundResource(R.drawable.mini_widgets_dialog_button_soft_bg)
                    negativeButton.setTextColor(mContext.resources.getColor(R.color.mini_widgets_color_666666))
                }
            } else {
                negativeButton.visibility = View.GONE
            }

            // Setting exit text hides l1_exit_game and shows l1_exit_app. With no exit text
            // neither view is touched, and the layout's own visibility stands.
            if (mExitButtonText != null) {
                layout.findViewById<View>(R.id.l1_exit_game).visibility = View.GONE
                layout.findViewById<View>(R.id.l1_exit_app).visibility = View.VISIBLE
                val exitButton = layout.findViewById<TextView>(R.id.quitApp)
                exitButton.text = mExitButtonText
                exitButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (mExitButtonClickListener != null) {
                            // Unlike the other buttons, this listener receives the clicked view
                            // rather than the dialog and a button id.
                            mExitButtonClickListener!!.onClick(v)
                        }
                        closeDialogIfNeeded(dialog)
                    }
                })
            }
            // set the dialog message
            if (mMessage != null) {
                // Message text takes precedence over a custom content view; when both are set, the
                // content view is ignored.
                val message = layout.findViewById<View>(R.id.message) as TextView
                message.text = mMessage
            } else if (mContentView != null) {
                val contentFrame = layout.findViewById<RelativeLayout>(R.id.content)
                // The custom view replaces everything in the content frame and fills its width.
                contentFrame.removeAllViews()
                contentFrame.addView(mContentView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT))
            } else {
                // With neither a message nor a content view, the message view is hidden.
                layout.findViewById<View>(R.id.message).visibility = View.GONE
            }

            dialog.setContentView(layout)
            return dialog
        }

        fun setContentView(v: View?): Builder {
            mContentView = v
            return this
        }

        fun setExitButton(exitButtonText: String?, listener: View.OnClickListener?): Builder {
            mExitButtonText = exitButtonText
            mExitButtonClickListener = listener
            return this
        }

        fun setLeadState(leadState: Int): Builder {
            mLeadState = leadState
            return this
        }

        fun setMessage(message: String?): Builder {
            mMessage = message
            return this
        }

        fun setNegativeButton(negativeButtonText: Int,
                              listener: DialogInterface.OnClickListener?): Builder {
            mNegativeButtonText = mContext.getText(negativeButtonText) as String
            mNegativeButtonClickListener = listener
            return this
        }

        fun setPositiveButton(positiveButtonText: Int,
                              listener: DialogInterface.OnClickListener?): Builder {
            mPositiveButtonText = mContext.getText(positiveButtonText) as String
            mPositiveButtonClickListener = listener
            return this
        }

        fun setShouldCloseWhenClick(shouldClose: Boolean): Builder {
            mShouldCloseWhenClick = shouldClose
            return this
        }

        fun setTitle(title: Int): Builder {
            mTitle = mContext.getText(title) as String
            return this
        }

        fun setMessage(message: Int): Builder {
            mMessage = mContext.getText(message) as String
            return this
        }

        fun setTitle(title: String?): Builder {
            mTitle = title
            return this
        }

        /**
         * The String overloads accept null, which hides the button in create(); the resource-id
         * overloads always produce text.
         */
        fun setNegativeButton(negativeButtonText: String?,
                              listener: DialogInterface.OnClickListener?): Builder {
            mNegativeButtonText = negativeButtonText
            mNegativeButtonClickListener = listener
            return this
        }

        fun setPositiveButton(positiveButtonText: String?,
                              listener: DialogInterface.OnClickListener?): Builder {
            mPositiveButtonText = positiveButtonText
            mPositiveButtonClickListener = listener
            return this
        }
    }

    /**
     * These are the values for setLeadState(). create() compares mLeadState only against HARD_LEAD
     * and SOFT_LEAD, so any other number is styled like NONE_LEAD.
     */
    companion object {
        /** 引导无效果  */
        const val NONE_LEAD = 0
        /** 软引导  */
        const val SOFT_LEAD = 1
        /** 硬引导  */
        const val HARD_LEAD = 2
    }
}
