package com.zenvora.nmhj.ui.widget.dialog

import android.content.Context
import com.zenvora.nmhj.app.util.SpHelper
import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener

/**
 * The new user's gift: receive watches an ad for it (closeCount 1); left alone for 5 s it is received directly
 * (closeCount 0); double asks for the doubled gift; close takes the close reward. The countdown pauses while
 * another screen covers it.
 */
class NewFirstGuideDtzzDialog(context: Context, val from: String, private val callback: NewFirstGuideCallback) : TheaterDialog(context) {
    interface NewFirstGuideCallback {
        fun onReceive(closeCount: Int, amountYuan: Double, redPacketCoins: Int)

        fun onDouble()

        fun onClose()
    }

    private val amountYuan = SpHelper.getDouble("new_user_reward_virtual_amount1")
    private val coins = SpHelper.getInt("new_user_reward_cash_amount1", 0)
    private val countDown = CountDownTimerSupport(5000L, 1000L)

    init {
        text("新人大礼包", "${coins}元宝 + ${amountYuan}元")
        confirm("立即领取") { receive(1) }
        extra("翻倍领取") { callback.onDouble() }
        cancel("关闭") { callback.onClose() }
        countDown.setOnCountDownTimerListener(object : OnCountDownTimerListener {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                if (isShowing) {
                    dismiss()
                    receive(0)
                }
            }

            override fun onCancel() {}
        })
        setOnShowListener { countDown.start() }
        setOnDismissListener { countDown.stop() }
    }

    private fun receive(closeCount: Int) = callback.onReceive(closeCount, amountYuan, coins)

    fun stopmCountDown() = countDown.pause()

    fun resumeCountDown() = countDown.resume()
}
