package com.zenvora.nmhj.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.AuthTask
import com.zenvora.nmhj.data.model.bean.PayResult

/** Alipay login: hands the server-signed auth request to the Alipay SDK and answers on the main thread. */
object AlipayHelper {
    /** Either pair of names may be implemented: onPayCallback/onAlipayFailback hand on to onSuccess/onFail. */
    interface AlipayCallback {
        fun onPayCallback(success: Boolean, payResult: PayResult?) = onSuccess(success, payResult)

        fun onAlipayFailback(failCode: String?, failMsg: String?) = onFail(failCode, failMsg)

        fun onSuccess(success: Boolean, result: PayResult?) {}

        fun onFail(code: String?, message: String?) {}
    }

    fun auth(activity: Activity, authInfo: String?, callback: AlipayCallback) {
        Thread {
            val result = PayResult(AuthTask(activity).authV2(authInfo ?: "", true))
            Handler(Looper.getMainLooper()).post {
                if (result.resultStatus == "9000") {
                    callback.onPayCallback(true, result)
                } else {
                    callback.onAlipayFailback(result.resultStatus, result.memo)
                }
            }
        }.start()
    }
}
