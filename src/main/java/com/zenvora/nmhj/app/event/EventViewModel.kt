package com.zenvora.nmhj.app.event

import com.zenvora.nmhj.data.model.bean.ReportBehaviorBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** App-wide reports: ad behaviour events. */
class EventViewModel : BaseViewModel() {
    val reportBehaviorEvent = EventLiveData<ReportBehaviorBean>()
}
