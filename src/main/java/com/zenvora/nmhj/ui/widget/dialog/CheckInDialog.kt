package com.zenvora.nmhj.ui.widget.dialog

import androidx.fragment.app.Fragment
import com.zenvora.nmhj.data.model.bean.AlipaySignBean

/**
 * The daily check-in: each day's cash and today's to receive (after a reward ad); closing it leaves today's
 * reward for later. A withdrawal made meanwhile shows as a line of the barrage.
 */
open class CheckInDialog(fragment: Fragment, private val sign: AlipaySignBean, private val callback: CheckInDialogCallback) :
    TheaterDialog(fragment.requireContext()) {
    interface CheckInDialogCallback {
        fun onReceive(signId: Int, remark: String?, needReBind: Boolean)

        fun onClose()
    }

    private val barrage = ArrayList<String>()

    init {
        show(title())
        if (sign.isReceived) {
            confirm("今日已领取") {}
        } else {
            confirm("领取今日现金") { callback.onReceive(sign.id, sign.alipayAccount, false) }
        }
        cancel("关闭") { callback.onClose() }
    }

    protected open fun title() = "每日现金"

    private fun show(title: String) {
        val days = sign.dailyDetails.orEmpty().mapIndexed { i, day ->
            "第${i + 1}天 ${day.showMoney}元" + if (i < sign.receivedDays) " 已领" else ""
        }
        text(title, (days + barrage).joinToString("\n"))
    }

    fun addSelfBarrage(amount: Double) {
        barrage.add("我 刚刚提现${amount}元")
        show(title())
    }
}
