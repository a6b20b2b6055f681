package com.zenvora.nmhj.app.util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import java.util.Locale

/** Money as the screens show it: two decimals. */
object MoneyFormatter {
    fun format(money: Double): String = String.format(Locale.US, "%.2f", money)

    /** A money text given as text; one that is no number shows as 0. */
    fun formatAmount(money: String): String = format(money.toDoubleOrNull() ?: 0.0)

    fun format(money: String): String = formatAmount(money)

    /** The text with its keyword in the colour ("#rrggbb") and size (sp). */
    fun highlightText(text: String, keyword: String, colorHex: String, sizeSp: Int): CharSequence {
        val span = SpannableString(text)
        val start = text.indexOf(keyword)
        if (keyword.isNotEmpty() && start >= 0) {
            val end = start + keyword.length
            span.setSpan(ForegroundColorSpan(Color.parseColor(colorHex)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }
}
