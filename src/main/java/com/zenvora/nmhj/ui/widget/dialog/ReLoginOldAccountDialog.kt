package com.zenvora.nmhj.ui.widget.dialog

import android.content.Context

/** The login found another account than this one: the app goes on with that account. */
class ReLoginOldAccountDialog(context: Context) : TheaterDialog(context) {
    init {
        text("提示", "该账号已绑定其他用户，已为您登录原账号")
        confirm("我知道了") {}
    }
}
