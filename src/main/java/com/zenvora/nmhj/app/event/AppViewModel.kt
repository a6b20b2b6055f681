package com.zenvora.nmhj.app.event

import com.zenvora.nmhj.data.model.bean.UserInfoVo22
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
}
