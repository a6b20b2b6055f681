package com.zenvora.nmhj.ui.widget.dialog

import android.content.Context

/** On leaving the app with today's check-in cash unclaimed: quit, or go and withdraw it. */
class QuitAppWithdrawlDialog(context: Context, showMoney: Double, copywriting: String?, listener: QuitAppWithdrawlListener) :
    TheaterDialog(context) {
    interface QuitAppWithdrawlListener {
        fun onQuit()

        fun onWithdraw()
    }

    init {
        text("${showMoney}元现金待领取", copywriting)
        confirm("去提现") { listener.onWithdraw() }
        cancel("残忍退出") { listener.onQuit() }
    }
}
