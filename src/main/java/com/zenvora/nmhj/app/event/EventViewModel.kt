package com.zenvora.nmhj.app.event

import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.data.model.bean.ReportBehaviorBean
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
}
