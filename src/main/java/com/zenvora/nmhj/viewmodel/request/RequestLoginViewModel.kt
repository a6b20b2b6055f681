/*
 * Runs the login requests through NetworkApi.service. visitorLogin sends the id from deviceId and
 * reports to a LoginResultListener. Before the listener runs, it stores the reply's token, user id
 * and level in SpHelper. touristLogin, wxLogin and alipayLogin post only non-null replies and drop
 * failures. requestUserInfo fills userInfoData for a given id.
 */
package com.zenvora.nmhj.viewmodel.request

import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.app.appViewModel
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.CommonUserInfo
import com.zenvora.nmhj.data.model.bean.UserInfoVo22
import com.zenvora.nmhj.network.NetworkApi
import com.zenvora.nmhj.network.request
import java.util.UUID
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** Logins: a visitor login saves its token and user id; a WeChat or Alipay login's result goes out as appViewModel.loginInfoEvent. */
class RequestLoginViewModel : BaseViewModel() {
    /**
     * Callback of visitorLogin. onLoginSuccess gets only a reply with a non-empty token; onFailed
     * gets either the request's failure message or "no token".
     */
    interface LoginResultListener {
        fun onLoginSuccess(userInfo: UserInfoVo22)

        fun onFailed(err: String?)
    }

    /**
     * Written only by requestUserInfo; null means the call failed or returned no body.
     */
    val userInfoData = MutableLiveData<CommonUserInfo?>()

    fun visitorLogin(listener: LoginResultListener) {
        NetworkApi.service.visitorLogin(deviceId()).request({ info ->
            val token = info?.userInfoVo?.token
            // A null reply and a reply with a null or empty token are both failures, so the prefs
            // are never written with a missing token.
            if (info == null || token.isNullOrEmpty()) {
                listener.onFailed("no token")
            } else {
                SpHelper.putString("token", token)
                // The id is kept as text under uuid, the key RequestUserInfoModel.getUserInfo
                // reads back for its profile request.
                SpHelper.putString("uuid", info.userInfoVo?.id.toString())
                // All three prefs are written before the listener is called, so the listener can
                // already read them.
                SpHelper.putInt("wx_degree", info.userLevel)
                listener.onLoginSuccess(info)
            }
        }, { listener.onFailed(it) })
    }

    /** A visitor login whose result goes out as appViewModel.loginInfoEvent, as a WeChat or Alipay one's does. */
    fun touristLogin() = visitorLogin(object : LoginResultListener {
        override fun onLoginSuccess(userInfo: UserInfoVo22) = appViewModel.loginInfoEvent.setValue(userInfo)

        // A failed visitor login posts nothing, so observers of loginInfoEvent hear nothing about
        // it.
        override fun onFailed(err: String?) {}
    })

    fun wxLogin(code: String?, isBind: Boolean) {
        // A null code is sent as an empty string.
        NetworkApi.service.wxLogin(code ?: "", isBind).request({ it?.let { appViewModel.loginInfoEvent.setValue(it) } }, {})
    }

    fun alipayLogin(authCode: String, type: Int) {
        NetworkApi.service.alipayLogin(authCode, type).request({ it?.let { appViewModel.loginInfoEvent.setValue(it) } }, {})
    }

    fun requestUserInfo(uuid: String) {
        NetworkApi.service.userInfo(uuid).request({ userInfoData.value = it }, { userInfoData.value = null })
    }

    /** The device's Android id, else an id made once for this install. */
    private fun deviceId(): String {
        // ANDROID_ID comes first. Only if it is null or empty is the saved device_id used. The
        // first such call makes and saves a random UUID, so later calls return the same value.
        val androidId = Settings.Secure.getString(YoYoApplication.instance.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) return androidId
        return SpHelper.getString("device_id") ?: UUID.randomUUID().toString().also { SpHelper.putString("device_id", it) }
    }
}
