package com.zenvora.nmhj.ui.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.eventViewModel
import com.zenvora.nmhj.app.util.MoneyFormatter
import com.zenvora.nmhj.data.model.bean.EverydayWithdrawBean

/**
 * The everyday withdraw: one row a day with its amount and a button by its status (1 keep answering, 2 receive,
 * 3 withdraw, 4 expired); a button posts its day to the app's events, where the answer home acts on it.
 */
class EverydayWithdrawDialog(context: Context, records: List<EverydayWithdrawBean>) : TheaterDialog(context) {
    init {
        text(
            context.getString(R.string.dialogs_everyday_withdraw_title),
            if (records.isEmpty()) context.getString(R.string.dialogs_everyday_withdraw_empty) else null
        )
        val message = findViewById<TextView>(R.id.tv_dialog_message)!!
        val parent = message.parent as ViewGroup
        records.forEachIndexed { index, record ->
            val row = LayoutInflater.from(context).inflate(R.layout.item_everyday_withdraw, parent, false)
            row.findViewById<TextView>(R.id.tv_withdraw_day).text =
                record.title ?: context.getString(R.string.dialogs_everyday_withdraw_day, index + 1)
            row.findViewById<TextView>(R.id.tv_withdraw_money).text =
                context.getString(R.string.dialogs_amount, MoneyFormatter.format(record.money))
            row.findViewById<TextView>(R.id.btn_withdraw_action).apply {
                setText(
                    when (record.status) {
                        1 -> R.string.dialogs_everyday_keep_answering
                        2 -> R.string.dialogs_everyday_receive
                        3 -> R.string.dialogs_everyday_withdraw
                        else -> R.string.dialogs_everyday_expired
                    }
                )
                setOnClickListener { eventViewModel.everydayWithdraw.value = record }
            }
            parent.addView(row, parent.indexOfChild(message) + 1 + index)
        }
        cancel(context.getString(R.string.dialogs_close)) {}
    }
}
