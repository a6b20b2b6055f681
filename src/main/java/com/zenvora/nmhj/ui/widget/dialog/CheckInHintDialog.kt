package com.zenvora.nmhj.ui.widget.dialog

import android.content.Context
import com.ym.mfjdq.R
import com.zenvora.nmhj.data.model.bean.AlipaySignBean

/**
 * Today's Alipay check-in: naming the bound account when [showAccount]; confirming hands on the user's RTA status,
 * the account and [isRiskRealName] (a real-name check is pending) to check in.
 */
class CheckInHintDialog(context: Context, sign: AlipaySignBean, showAccount: Boolean, isRiskRealName: Boolean, listener: Listener) :
    TheaterDialog(context) {
    interface Listener {
        fun onConfirm(rtaStatus: Int, alipayAccount: String, isRiskRealName: Boolean)
    }

    init {
        val account = sign.alipayAccount.orEmpty()
        text(
            context.getString(R.string.dialogs_check_in_hint_title),
            if (showAccount) context.getString(R.string.dialogs_check_in_hint_account, account)
            else context.getString(R.string.dialogs_check_in_hint_no_account)
        )
        confirm(context.getString(R.string.dialogs_check_in_hint_confirm)) {
            listener.onConfirm(sign.rtaStatus ?: 0, account, isRiskRealName)
        }
        cancel(context.getString(R.string.dialogs_later)) {}
    }
}
