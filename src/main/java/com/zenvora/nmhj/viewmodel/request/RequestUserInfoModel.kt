package com.zenvora.nmhj.viewmodel.request

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvora.nmhj.app.appViewModel
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.CommonUserInfo
import com.zenvora.nmhj.data.model.bean.AliSignBean
import com.zenvora.nmhj.data.model.bean.CurrentCashBean
import com.zenvora.nmhj.data.model.bean.IngotsWithdrawBean
import com.zenvora.nmhj.network.NetworkApi
import com.zenvora.nmhj.network.request
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The user's actions reported to the backend, the signed Alipay auth request, and the user's info. */
class RequestUserInfoModel : BaseViewModel() {
    val aliSignData = MutableLiveData<AliSignBean>()

    private val userInfoData = MutableLiveData<CommonUserInfo>()

    fun userInfoResult(): LiveData<CommonUserInfo> = userInfoData

    /**
     * The logged-in user's info; its member type is kept for the screens that check it, its ingots go out as
     * appViewModel.ingotsWithdrawConfig and currentCash.
     */
    fun getUserInfo() {
        NetworkApi.service.userInfo(SpHelper.getString("uuid") ?: "").request({
            it?.let { info ->
                SpHelper.putInt("memberType", info.userInfoVo.memberType)
                userInfoData.value = info
                appViewModel.ingotsWithdrawConfig.setValue(IngotsWithdrawBean(info.userHaveYuanBaoNum))
                appViewModel.currentCash.setValue(CurrentCashBean(info.userHaveYuanBaoNum.toDouble(), true))
            }
        }, {})
    }

    @JvmOverloads
    fun reportAction(actionType: Int, adId: String = "") {
        NetworkApi.service.reportAction(actionType, adId).request({}, {})
    }

    fun aliSignResult(): LiveData<AliSignBean> = aliSignData

    fun requestAliSign() {
        NetworkApi.service.aliSign().request({ it?.let { sign -> aliSignData.value = sign } }, {})
    }

    /** Requests the signed Alipay auth request; it comes in the returned data. */
    fun requestAlipayAuth(): LiveData<AliSignBean> {
        requestAliSign()
        return aliSignData
    }
    /** Reports that the user reached the screen of [type]. */
    fun loadUserConfig(type: Int) = reportAction(type)
}
