package com.zenvora.nmhj.state

import com.zenvora.nmhj.app.util.SpHelper

/** Where the user stands with the privacy agreement and the login step. */
object PrivacyState {
    fun isAgreementAccepted(): Boolean = SpHelper.getBoolean("is_user_agree")

    /** A WeChat or Alipay login is already bound, so the login dialog is skipped. */
    fun isLoginSkipped(): Boolean = SpHelper.getBoolean("wx_login_status") || SpHelper.getBoolean("is_bind_alipay")
}
