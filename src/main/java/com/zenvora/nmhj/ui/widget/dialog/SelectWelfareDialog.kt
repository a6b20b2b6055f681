package com.zenvora.nmhj.ui.widget.dialog

import android.content.Context
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.util.MoneyFormatter
import com.zenvora.nmhj.data.model.bean.WxTaskNewBean

/** The welfare behind the turned card: the WeChat cash task (type 1, its amount from [task]) or the lottery (type 2). */
class SelectWelfareDialog(context: Context, position: Int, task: WxTaskNewBean?, listener: SelectListener) : TheaterDialog(context) {
    interface SelectListener {
        fun onSelect(type: Int)
    }

    init {
        text(context.getString(R.string.dialogs_select_welfare_title, position + 1), null)
        confirm(context.getString(R.string.dialogs_welfare_wx, MoneyFormatter.format(task?.lotteryAmount ?: 0.0))) {
            listener.onSelect(1)
        }
        extra(context.getString(R.string.dialogs_welfare_lottery)) { listener.onSelect(2) }
    }
}
