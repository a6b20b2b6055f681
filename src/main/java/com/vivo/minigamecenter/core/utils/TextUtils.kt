/*
 * Helpers that cut text to a length with a trailing ellipsis or turn null into an empty string.
 */
package com.vivo.minigamecenter.core.utils

object TextUtils {
    /**
     * 文本末尾加上省略号截断
     *
     * @param length 长度
     * @param text   字符串
     */
    fun limit(length: Int, text: String): String {
        var text = text
        if (android.text.TextUtils.isEmpty(text) || length < 1) {
            text = ""
        } else if (length < text.length) {
            // Keeps length-1 characters plus the ellipsis, so the result is exactly length long:
            // limit(5, "abcdefg") gives "abcd…".
            text = text.substring(0, length - 1) + "…"
        }
        return text
    }

    /**
     * 文本保护，返回非空文本，如果传入对象为空则返回空字符串
     */
    fun getNonNullText(text: String?): String {
        if (text == null) {
            return ""
        }
        return text
    }
}
