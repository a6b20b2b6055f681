package com.zenvora.nmhj.ui.widget.dialog

import android.content.Context
import com.zenvora.nmhj.data.model.bean.VipPriceConfigItemBean

/** Offers the VIP prices on discount; confirm opens the VIP page. */
class OpenVipPreferentialDialog(
    context: Context,
    prices: ArrayList<VipPriceConfigItemBean.PayVipConfigVOBean>,
    listener: PreferentialListener,
) : TheaterDialog(context) {
    /** Callers implement either pair: onAccept/onGiveUp, or onConfirm/onCancel. */
    interface PreferentialListener {
        fun onCancel() {}

        fun onConfirm() {}

        fun onAccept() {}

        fun onGiveUp() {}
    }

    init {
        val offers = prices.filter { it.activateDiscounts == 1 }.joinToString("\n") { "${it.cardTitle}：${it.preferentialPrice}元（原价${it.originalPrice}元）" }
        text("限时优惠", offers)
        confirm("立即开通") {
            listener.onConfirm()
            listener.onAccept()
        }
        cancel("取消") {
            listener.onCancel()
            listener.onGiveUp()
        }
    }
}
