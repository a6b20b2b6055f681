package com.zenvora.nmhj.ui.widget.dialog

import androidx.fragment.app.Fragment
import com.zenvora.nmhj.data.model.bean.AlipaySignBean

/** The check-in after its first day: the days signed so far and today's cash to receive. */
class CheckInThreeDialog(fragment: Fragment, sign: AlipaySignBean, callback: CheckInThreeDialogCallback) :
    CheckInDialog(fragment, sign, callback) {
    interface CheckInThreeDialogCallback : CheckInDialogCallback

    override fun title() = "连续签到"
}
