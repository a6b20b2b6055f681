/*
 * Colours every occurrence of the user-agreement and privacy-policy names in the privacy text with
 * the accent colour, so they stand out from the rest of the text.
 */
package com.zenvora.nmhj.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.ym.mfjdq.R

/** The privacy dialog's text, with the names of the user agreement and the privacy policy marked. */
class DialogContentProvider(private val context: Context) {
    fun getContent(): CharSequence {
        val text = context.getString(R.string.str_dialog_user_content)
        val content = SpannableString(text)
        val color = ContextCompat.getColor(context, R.color.splash_accent)
        for (name in listOf(context.getString(R.string.str_user_agreement), context.getString(R.string.str_privacy_policy))) {
            var at = text.indexOf(name)
            // Each search starts again from the end of the last match, which finds every
            // non-overlapping occurrence. A name that doesn't appear in the text gets no span.
            while (at >= 0) {
                content.setSpan(ForegroundColorSpan(color), at, at + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                at = text.indexOf(name, at + name.length)
            }
        }
        return content
    }
}
