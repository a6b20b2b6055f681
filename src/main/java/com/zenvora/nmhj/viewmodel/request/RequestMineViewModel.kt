package com.zenvora.nmhj.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.zenvora.nmhj.data.model.bean.ExtractConfig
import com.zenvora.nmhj.network.NetworkApi
import com.zenvora.nmhj.network.request
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The mine tab's data: the withdraw amounts on offer. */
class RequestMineViewModel : BaseViewModel() {
    private val extractConfig = MutableLiveData<ArrayList<ExtractConfig>?>()

    fun extractConfigResult() = extractConfig

    fun loadExtractConfig() {
        NetworkApi.service.extractConfig().request({ extractConfig.value = it }, { extractConfig.value = null })
    }
}
