package com.zenvora.nmhj.app.util

import com.zenvora.nmhj.viewmodel.request.RequestUserInfoModel

/** Reports a user action (its code) to the backend. */
object ActionReporter {
    private val reporter = RequestUserInfoModel()

    @JvmOverloads
    fun report(actionType: Int, withAd: Boolean = false) {
        reporter.reportAction(actionType)
    }

    fun reportAction(actionType: Int) = report(actionType)

    /** Nothing to let go: each report goes out at once. */
    fun release() {}
}
