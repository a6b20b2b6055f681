package com.zenvora.nmhj.ui.widget.dialog

import android.content.Context

/** On leaving the app with today's random withdrawal unused: quit, or go and withdraw. */
class QuitAppRandowWithdrawlDialog(context: Context, listener: QuitAppRandowWithdrawlListener) : TheaterDialog(context) {
    interface QuitAppRandowWithdrawlListener {
        fun onQuit()

        fun onWithdraw()
    }

    init {
        text("提现机会待使用", "今日还有一次随机提现机会")
        confirm("去提现") { listener.onWithdraw() }
        cancel("残忍退出") { listener.onQuit() }
    }
}
