package com.zenvora.nmhj.ui.widget.dialog

import android.content.Context

/** Waiting for WeChat Pay's answer. */
class WxPayWaitDialog(context: Context) : TheaterDialog(context) {
    init {
        text("支付确认中", "请在微信中完成支付")
        cancel("关闭") {}
    }
}
