package com.zenvora.nmhj.app.util

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** WeChat login through the WeChat open SDK: asks WeChat for an auth code, which comes back as appViewModel.wxCodeEvent. */
object WxLoginHelper {
    /** The app's WeChat app id. */
    const val WX_APP_ID = "wx_app_id"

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
