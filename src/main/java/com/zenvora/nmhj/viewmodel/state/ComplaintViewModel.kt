package com.zenvora.nmhj.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.zenvora.nmhj.data.model.bean.CustomerServiceConfigBean
import com.zenvora.nmhj.network.NetworkApi
import com.zenvora.nmhj.network.request
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The complaint form's state: the customer-service config, and the layout's request to show its dialog. */
class ComplaintViewModel : BaseViewModel() {
    val showDialogEvent = MutableLiveData<Boolean>()

    val serviceConfigEvent = MutableLiveData<CustomerServiceConfigBean>()

    fun loadServiceConfig() {
        NetworkApi.service.serviceConfig().request({ it?.let { config -> serviceConfigEvent.value = config } }, {})
    }

    /** Called by fragment_complaint's customer-service entry. */
    fun showServiceDialog() {
        showDialogEvent.value = true
    }
}
