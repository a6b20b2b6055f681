package com.zenvora.nmhj.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.zenvora.nmhj.network.NetworkApi
import com.zenvora.nmhj.network.request
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The home screen's config. */
class RequestHomeViewModel : BaseViewModel() {
    val homeConfigData = MutableLiveData<JsonObject?>()

    fun requestHomeConfig(from: String) {
        NetworkApi.service.homeConfig(from).request({ homeConfigData.value = it }, { homeConfigData.value = null })
    }

    /** The theater tab's home config. */
    fun loadHomeData() = requestHomeConfig("tab17")
}
