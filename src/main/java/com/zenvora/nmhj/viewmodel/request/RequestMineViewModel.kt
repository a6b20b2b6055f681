/*
 * Holds the mine tab's request results as LiveData, each filled by one call to NetworkApi.service.
 * Most loaders post null or false on failure so observers can tell a failure from a success.
 * withdraw instead posts a built result carrying the failure message. loadWithdrawRecords posts
 * nothing when its call fails.
 */
package com.zenvora.nmhj.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.zenvora.nmhj.data.model.bean.ExtractConfig
import com.zenvora.nmhj.data.model.bean.SubmitSuggestionBean
import com.zenvora.nmhj.data.model.bean.UserWithdrawalResponse
import com.zenvora.nmhj.data.model.bean.WithdrawRecordBean
import com.zenvora.nmhj.data.model.bean.WithdrawalResult
import com.zenvora.nmhj.network.NetworkApi
import com.zenvora.nmhj.network.request
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The mine tab's requests: complaints, the withdraw state, withdrawals and their records, the withdraw amounts on offer. */
class RequestMineViewModel : BaseViewModel() {
    /**
     * true once the call succeeds, whatever its reply holds; false when it fails.
     */
    val submitResult = MutableLiveData<Boolean>()

    /**
     * null both for a failed call and for an empty reply.
     */
    val withdrawInfo = MutableLiveData<UserWithdrawalResponse?>()

    /** A withdrawal's answer; a refused one carries the backend's code and message. */
    val withdrawResult = MutableLiveData<WithdrawalResult>()

    val withdrawRecords = MutableLiveData<List<WithdrawRecordBean>>()

    fun submitSuggestion(bean: SubmitSuggestionBean) {
        NetworkApi.service.submitSuggestion(bean).request({ submitResult.value = true }, { submitResult.value = false })
    }

    fun loadWithdrawInfo() {
        NetworkApi.service.withdrawInfo().request({ withdrawInfo.value = it }, { withdrawInfo.value = null })
    }

    /** type 1 Alipay, 2 WeChat; yuanBao true withdraws ingots instead of cash. */
    fun withdraw(amount: Double, type: Int, yuanBao: Boolean) {
        // The ingots flag goes to the backend as 1 or 0. A null reply posts nothing. A failure
        // posts a result stamped with the current time, "-1" and the failure message (empty when
        // null), so a failed call still reaches observers.
        NetworkApi.service.withdraw(amount, type, if (yuanBao) 1 else 0).request({ it?.let { result -> withdrawResult.value = result } }, {
            withdrawResult.value = WithdrawalResult(System.currentTimeMillis(), "-1", it ?: "", null, type)
        })
    }

    fun loadWithdrawRecords() {
        // A null reply becomes an empty list, so a successful call never posts null; a failure
        // leaves the last list in place.
        NetworkApi.service.withdrawRecords().request({ withdrawRecords.value = it ?: emptyList() }, {})
    }

    private val extractConfig = MutableLiveData<ArrayList<ExtractConfig>?>()

    /**
     * Returns the mutable holder itself, so callers can also write to it.
     */
    fun extractConfigResult() = extractConfig

    fun loadExtractConfig() {
        NetworkApi.service.extractConfig().request({ extractConfig.value = it }, { extractConfig.value = null })
    }
}
