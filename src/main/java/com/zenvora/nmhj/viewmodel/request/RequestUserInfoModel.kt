package com.zenvora.nmhj.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.zenvora.nmhj.data.model.bean.AliSignBean
import com.zenvora.nmhj.network.NetworkApi
import com.zenvora.nmhj.network.request
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The user's actions reported to the backend, and the signed Alipay auth request. */
class RequestUserInfoModel : BaseViewModel() {
    val aliSignData = MutableLiveData<AliSignBean>()

    @JvmOverloads
    fun reportAction(actionType: Int, adId: String = "") {
        NetworkApi.service.reportAction(actionType, adId).request({}, {})
    }

    fun requestAliSign() {
        NetworkApi.service.aliSign().request({ it?.let { sign -> aliSignData.value = sign } }, {})
    }

    /** Reports that the user reached the screen of [type]. */
    fun loadUserConfig(type: Int) = reportAction(type)
}
