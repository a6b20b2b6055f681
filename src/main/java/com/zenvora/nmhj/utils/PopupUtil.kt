package com.zenvora.nmhj.utils

import android.app.Activity
import android.text.SpannableString
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils

/** The notice shown over a playing ad: its title and text. */
object PopupUtil {
    fun showNotice(title: String, info: SpannableString, noticeType: Int) {
        ToastUtils.showLong(TextUtils.concat(title, "\n", info))
    }

    /** A tip over the screen (type: which tip). */
    fun showTip(activity: Activity?, text: CharSequence, type: Int) {
        ToastUtils.showLong(text)
    }
}
