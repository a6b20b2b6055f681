package com.zenvora.nmhj.ui.widget.dialog

import android.content.Context

/** How buying VIP or one drama works; "got it" closes it. */
class NewPeopleBugVideoGuideDialog(context: Context, listener: NewPeopleGuideListener) : TheaterDialog(context) {
    interface NewPeopleGuideListener {
        fun onGotIt()
    }

    init {
        text("开通指南", "1. 选择会员套餐或解锁当前短剧；\n2. 选择支付宝或微信支付；\n3. 支付成功后即可观看。")
        confirm("我知道了") { listener.onGotIt() }
    }
}
