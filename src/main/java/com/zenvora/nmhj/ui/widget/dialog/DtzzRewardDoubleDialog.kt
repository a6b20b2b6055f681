package com.zenvora.nmhj.ui.widget.dialog

import android.content.Context

/**
 * A reward ([rewardCash] ingots, [rewardRedBag] in red packets) to take as it is, doubled, or with an extra reward;
 * [rewardCount] 0 is the new-user reward, 1 the check-in's.
 */
class DtzzRewardDoubleDialog(
    context: Context,
    val from: String,
    val isAuto: Boolean,
    val rewardCount: Int,
    rewardCash: Int,
    rewardRedBag: Double,
    callback: DtzzRewardDoubleCallback,
) : TheaterDialog(context) {
    interface DtzzRewardDoubleCallback {
        fun onExtraReward()

        fun onDouble()

        fun onReceive()

        fun onClose()
    }

    init {
        text(if (rewardCount == 0) "新人奖励" else "签到奖励", "${rewardCash}元宝 + ${rewardRedBag}元红包")
        confirm("翻倍领取") { callback.onDouble() }
        extra("领取额外奖励") { callback.onExtraReward() }
        cancel("直接领取") { callback.onReceive() }
        setOnCancelListener { callback.onClose() }
        setCancelable(true)
    }
}
