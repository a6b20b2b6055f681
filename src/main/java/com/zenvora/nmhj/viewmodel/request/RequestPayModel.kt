package com.zenvora.nmhj.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.zenvora.nmhj.data.model.bean.AlipayVipSignBean
import com.zenvora.nmhj.data.model.bean.VipPriceConfigItemBean
import com.zenvora.nmhj.network.NetworkApi
import com.zenvora.nmhj.network.request
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The VIP prices and the signed orders that pay for VIP or one drama. */
class RequestPayModel : BaseViewModel() {
    private val vipPriceConfig = MutableLiveData<VipPriceConfigItemBean?>()

    fun vipPriceConfigResult() = vipPriceConfig

    private val paySign = MutableLiveData<AlipayVipSignBean?>()
    private val circlePaySign = MutableLiveData<AlipayVipSignBean?>()

    /** A one-off order's signature; null when the order could not be made. */
    fun paySignResult() = paySign

    /** An Alipay auto-renew (recurring) order's signature. */
    fun sdkCirclePaySignResult() = circlePaySign

    fun getVipPriceConfig() = loadVipPriceConfig()

    /** payScene 1 VIP, 2 one drama; payType 1 Alipay, 2 WeChat; discountActive 1 with the time-limited cut. */
    fun requestPaySign(payScene: Int, payType: Int, configId: Int, shortDramaId: Int, unlockType: Int, discountActive: Int) {
        NetworkApi.service.paySign(payScene, payType, configId, shortDramaId, unlockType, discountActive)
            .request({ paySign.value = it }, { paySign.value = null })
    }

    fun requestAutoRenewSign(configId: Int, discountActive: Int, signScene: Int) {
        NetworkApi.service.autoRenewSign(configId, discountActive, signScene)
            .request({ circlePaySign.value = it }, { circlePaySign.value = null })
    }

    fun loadVipPriceConfig() {
        NetworkApi.service.vipPriceConfig().request({ vipPriceConfig.value = it }, { vipPriceConfig.value = null })
    }
}
