package com.zenvora.nmhj.app.event

import com.zenvora.nmhj.app.YoYoApplication
import androidx.lifecycle.MutableLiveData
import com.zenvora.nmhj.data.model.bean.EverydayWithdrawBean
import com.zenvora.nmhj.data.model.bean.ReportBehaviorBean
import com.zenvora.nmhj.data.model.bean.WxTaskNewBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** App-wide reports: ad behaviour events. */
class EventViewModel : BaseViewModel() {
    val reportBehaviorEvent = EventLiveData<ReportBehaviorBean>()

    /** A login finished (the review theater tab reloads its data). */
    private val loginState = EventLiveData<Boolean?>()
    fun loginStateEvent() = loginState

    /** A drama's watch record was saved: the same event as AppViewModel.watchedDramaIdEvent. */
    fun dramaIdEvent() = YoYoApplication.appViewModelInstance.watchedDramaIdEvent()

    /** The answer home's signals: settings to reload, the feed to refresh, the tab shown, the barrage, popups. */
    val refreshSwitch = EventLiveData<Boolean?>()
    val tabIndex = EventLiveData<Int?>()
    val rewardConfig = EventLiveData<Boolean?>()
    val autoClickSignal = EventLiveData<Boolean?>()
    val barrageConfig = EventLiveData<Boolean?>()
    val adSwitch = EventLiveData<Boolean?>()
    val popupSwitch = EventLiveData<Boolean?>()
    val guideStep = EventLiveData<Int?>()

    /** A day of the everyday withdraw was tapped (its status says what to do). */
    val everydayWithdraw = EventLiveData<EverydayWithdrawBean>()

    /** The WeChat cash task's state. */
    val wxTask = MutableLiveData<WxTaskNewBean?>()
}
