/*
 * Returns a SpannableString of the text with each occurrence of the keyword coloured; highlight
 * just forwards to highlightKeyword.
 */
package com.zenvora.nmhj.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** Colours each occurrence of a keyword in a text. */
public final class KeywordHighlightUtils {
    private KeywordHighlightUtils() {}

    public static CharSequence highlight(String text, String keyword, int color) {
        return highlightKeyword(text, keyword, color);
    }

    public static CharSequence highlightKeyword(String text, String keyword, int color) {
        // A null text becomes an empty span. A null or empty keyword returns the text without
        // colour, and this also keeps an empty match from making the loop run without end.
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (text == null || keyword == null || keyword.isEmpty()) {
            return span;
        }
        // Each search starts again after the previous match, so for "aaaa" the keyword "aa"
        // colours 0–2 and 2–4 but not the overlapping 1–3.
        for (int at = text.indexOf(keyword); at >= 0; at = text.indexOf(keyword, at + keyword.length())) {
            span.setSpan(new ForegroundColorSpan(color), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
