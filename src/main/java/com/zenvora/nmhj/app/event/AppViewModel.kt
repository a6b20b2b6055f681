package com.zenvora.nmhj.app.event

import com.zenvora.nmhj.data.model.bean.UserInfoVo22
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** App-wide events between screens. */
class AppViewModel : BaseViewModel() {
    /** A WeChat auth code came back. */
    val wxCodeEvent = EventLiveData<String>()

    /** A WeChat or Alipay login's result. */
    val loginInfoEvent = EventLiveData<UserInfoVo22>()

    /** The privacy agreement is to be handled again. */
    val agreePrivacyEvent = EventLiveData<Boolean>()

    /** The mine tab is to offer a cash withdrawal (posted by the theater and task tabs). */
    val showWithdrawDialog = MutableLiveData<Boolean>()

    fun showWithdrawDialog() = showWithdrawDialog

    /** The mine tab is to offer an ingots withdrawal. */
    val showIngotsWithdraw = MutableLiveData<Boolean>()
}
