package com.zenvora.nmhj.utils

import android.widget.Toast
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.YoYoApplication

/** A reward's toast: its title when given, then "+amount" in yuan (type 2, cash) or yuanbao (else). */
object RewardToast {
    fun show(amount: String, title: String?, type: Int) {
        val app = YoYoApplication.instance
        val reward = app.getString(if (type == 2) R.string.dialogs_reward_cash else R.string.dialogs_reward_yuanbao, amount)
        Toast.makeText(app, if (title == null) reward else "$title\n$reward", Toast.LENGTH_SHORT).show()
    }
}
