package com.zenvora.nmhj.ui.widget.dialog

import android.content.Context
import com.ym.mfjdq.R
import com.zenvora.nmhj.data.model.bean.ShortVideoConfig

/**
 * The answer feed's big red packet, claimed when the ring has turned its laps (or, from the lucky-gold icon, its
 * rule and the icon's clicks): take it, watch a video for more, or withdraw at once. Any close tells the listener.
 */
class AnswerRewardDialog(context: Context, config: ShortVideoConfig, fromLuckyGold: Boolean, clickCount: Int, private val listener: RewardListener) :
    TheaterDialog(context) {
    interface RewardListener {
        fun onConfirm()

        fun onWatchAd()

        fun onWithdraw()

        fun onDismissed()
    }

    init {
        val laps = config.shortVideoConfig.redPacketNum
        if (fromLuckyGold) {
            text(context.getString(R.string.dialogs_lucky_gold_title), context.getString(R.string.dialogs_lucky_gold_message, laps, clickCount))
        } else {
            text(context.getString(R.string.dialogs_answer_reward_title), context.getString(R.string.dialogs_answer_reward_message, laps))
        }
        confirm(context.getString(R.string.dialogs_answer_reward_confirm)) { listener.onConfirm() }
        extra(context.getString(R.string.dialogs_answer_reward_watch_ad)) { listener.onWatchAd() }
        cancel(context.getString(R.string.dialogs_answer_reward_withdraw)) { listener.onWithdraw() }
    }

    override fun dismiss() {
        super.dismiss()
        listener.onDismissed()
    }
}
