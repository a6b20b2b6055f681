package com.zenvora.nmhj.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.zenvora.nmhj.data.model.bean.VipPriceConfigItemBean
import com.zenvora.nmhj.network.NetworkApi
import com.zenvora.nmhj.network.request
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The VIP prices. */
class RequestPayModel : BaseViewModel() {
    private val vipPriceConfig = MutableLiveData<VipPriceConfigItemBean?>()

    fun vipPriceConfigResult() = vipPriceConfig

    fun loadVipPriceConfig() {
        NetworkApi.service.vipPriceConfig().request({ vipPriceConfig.value = it }, { vipPriceConfig.value = null })
    }
}
