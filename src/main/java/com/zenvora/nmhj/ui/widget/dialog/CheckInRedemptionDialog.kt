package com.zenvora.nmhj.ui.widget.dialog

import android.content.Context

/** Offers today's unclaimed check-in reward once more when the check-in dialog is closed; redeem watches an ad for it. */
class CheckInRedemptionDialog(context: Context, rewardAmount: Double, copywriting: String?, callback: CheckInRedemptionCallback) :
    TheaterDialog(context) {
    interface CheckInRedemptionCallback {
        fun onRedeem()

        fun onCancel()
    }

    init {
        text("今日现金未领取", copywriting ?: "${rewardAmount}元")
        confirm("立即兑换${rewardAmount}元") { callback.onRedeem() }
        cancel("放弃") { callback.onCancel() }
    }
}
