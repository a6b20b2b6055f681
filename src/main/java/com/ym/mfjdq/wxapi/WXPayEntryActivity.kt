package com.ym.mfjdq.wxapi

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.zenvora.nmhj.app.appViewModel

/** WeChat's answer to a payment, at the SDK's fixed class name: its code goes out as appViewModel.wxPayResult() (0 paid). */
class WXPayEntryActivity : WXEntryActivity() {
    override fun onResp(resp: BaseResp) {
        if (resp is PayResp) {
            appViewModel.wxPayResult().setValue(resp.errCode)
        }
        finish()
    }
}
