/*
 * Receives WeChat's callbacks: the SDK handle parses each incoming intent, in onCreate or
 * onNewIntent, and calls back onResp. A successful auth response posts its code to the app-wide
 * wxCodeEvent. Every response, successful or not, closes the activity.
 */
package com.ym.mfjdq.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenvora.nmhj.app.appViewModel
import com.zenvora.nmhj.app.util.WxLoginHelper

/** WeChat's answer to a login: a granted auth code goes out as appViewModel.wxCodeEvent. WXPayEntryActivity reuses its intent handling for payments. */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Built on first use, when the activity exists to serve as its context.
     */
    private val api by lazy { WXAPIFactory.createWXAPI(this, WxLoginHelper.WX_APP_ID, true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the new one.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            appViewModel.wxCodeEvent.setValue(resp.code)
        }
        finish()
    }
}
