package com.zenvora.nmhj.viewmodel.request

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.CommonUserInfo
import com.zenvora.nmhj.data.model.bean.AliSignBean
import com.zenvora.nmhj.network.NetworkApi
import com.zenvora.nmhj.network.request
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The user's actions reported to the backend, and the signed Alipay auth request. */
class RequestUserInfoModel : BaseViewModel() {
    val aliSignData = MutableLiveData<AliSignBean>()

    private val userInfoData = MutableLiveData<CommonUserInfo>()

    fun userInfoResult(): LiveData<CommonUserInfo> = userInfoData

    /** The logged-in user's info; its member type is kept for the screens that check it. */
    fun getUserInfo() {
        NetworkApi.service.userInfo(SpHelper.getString("uuid") ?: "").request({
            it?.let { info ->
                SpHelper.putInt("memberType", info.userInfoVo.memberType)
                userInfoData.value = info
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

    /** Reports that the user reached the screen of [type]. */
    fun loadUserConfig(type: Int) = reportAction(type)
}
