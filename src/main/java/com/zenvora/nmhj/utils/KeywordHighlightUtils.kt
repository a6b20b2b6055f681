package com.zenvora.nmhj.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

object KeywordHighlightUtils {
    /** The text with the first place of its keyword in the colour. */
    fun highlight(text: String, keyword: String, color: Int): CharSequence {
        val span = SpannableString(text)
        val start = text.indexOf(keyword)
        if (keyword.isNotEmpty() && start >= 0) {
            span.setSpan(ForegroundColorSpan(color), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }
}
