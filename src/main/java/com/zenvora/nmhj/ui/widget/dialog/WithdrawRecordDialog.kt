/*
 * Builds the rows in onCreate: one TextView per record, in the order the list gives them, above a
 * close button. Each row fills mine_withdraw_row with the time, the amount from formatYuan, the
 * withdrawal way and the status.
 */
package com.zenvora.nmhj.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.ym.mfjdq.R
import com.zenvora.nmhj.data.model.bean.WithdrawRecordBean
import com.zenvora.nmhj.ui.adapter.MineWithdrawAmountAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The user's withdrawals, newest first. */
class WithdrawRecordDialog(context: Context, private val records: List<WithdrawRecordBean>) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_withdraw_record)
        val list = findViewById<LinearLayout>(R.id.ll_withdraw_records)!!
        // Locale.CHINA only fixes the formatting symbols; the time zone is still the device's own.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        // An empty list gets one placeholder row, and the loop below then adds nothing.
        if (records.isEmpty()) {
            list.addView(TextView(context).apply { setText(R.string.mine_withdraw_none) })
        }
        records.forEach {
            // Type 2 is shown as WeChat; every other type, unknown ones included, is shown as
            // Alipay.
            val way = context.getString(if (it.type == 2) R.string.mine_wechat_withdraw else R.string.mine_alipay_withdraw)
            list.addView(TextView(context).apply {
                // A null status is shown as an empty string.
                text = context.getString(R.string.mine_withdraw_row, format.format(Date(it.time)), MineWithdrawAmountAdapter.formatYuan(it.amount), way, it.status ?: "")
            })
        }
        findViewById<TextView>(R.id.tv_withdraw_record_close)!!.setOnClickListener { dismiss() }
    }
}
