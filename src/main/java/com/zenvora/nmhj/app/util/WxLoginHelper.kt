package com.zenvora.nmhj.app.util

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** WeChat login through the WeChat open SDK: asks WeChat for an auth code, which comes back as appViewModel.wxCodeEvent. */
object WxLoginHelper {
    /** The app's WeChat app id. */
    const val WX_APP_ID = "wx_app_id"

    /** Hands a signed WeChat Pay order to WeChat; its result comes back as appViewModel().wxPayResult(). */
    fun startPay(context: Context, partnerId: String?, prepayId: String?, noncestr: String?, timestamp: String?, sign: String?) {
        val api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true)
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort("您还未安装微信客户端")
            return
        }
        val req = PayReq()
        req.appId = WX_APP_ID
        req.partnerId = partnerId
        req.prepayId = prepayId
        req.nonceStr = noncestr
        req.timeStamp = timestamp
        req.packageValue = "Sign=WXPay"
        req.sign = sign
        api.sendReq(req)
    }

    fun login(activity: Activity) {
        val api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true)
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort("您还未安装微信客户端")
            return
        }
        api.registerApp(WX_APP_ID)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wx_login"
        api.sendReq(req)
    }
}
