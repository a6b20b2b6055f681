package com.zenvora.nmhj.ui.widget.dialog

import android.content.Context

/** VIP was bought. */
class OpenVipSuccessDialog(context: Context, listener: SuccessListener) : TheaterDialog(context) {
    interface SuccessListener {
        fun onCancel()

        fun onConfirm()
    }

    init {
        text("开通成功", "会员已开通，可观看所有短剧")
        confirm("去观看") { listener.onConfirm() }
        cancel("关闭") { listener.onCancel() }
    }
}
