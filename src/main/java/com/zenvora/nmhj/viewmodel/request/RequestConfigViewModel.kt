package com.zenvora.nmhj.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.RtaBean
import com.zenvora.nmhj.data.model.bean.TabConfig
import com.zenvora.nmhj.data.model.bean.commonBeforeConfigBean
import com.zenvora.nmhj.network.NetworkApi
import com.zenvora.nmhj.network.request
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The app's configs: the one before login (kept as KEY_LOCAL_CONFIG) and the main screen's tabs. */
class RequestConfigViewModel : BaseViewModel() {
    interface ConfigCallback {
        fun onConfigLoaded(config: commonBeforeConfigBean?)

        fun onFailed(errMsg: String?)
    }

    interface RtaCallback {
        fun onSuccess(rtaBean: RtaBean?)

        fun onFailed(error: String?)
    }

    /** The tab config, or null when it could not be loaded. */
    val tabConfigData = MutableLiveData<TabConfig?>()

    fun requestBeforeConfig(callback: ConfigCallback) {
        NetworkApi.service.beforeConfig().request({
            SpHelper.putString("KEY_LOCAL_CONFIG", Gson().toJson(it))
            callback.onConfigLoaded(it)
        }, { callback.onFailed(it) })
    }

    fun requestTabConfig() {
        NetworkApi.service.tabConfig().request({ tabConfigData.value = it }, { tabConfigData.value = null })
    }

    /** The user's ad-attribution state. */
    fun requestRta(callback: RtaCallback) {
        NetworkApi.service.rta().request({ callback.onSuccess(it) }, { callback.onFailed(it) })
    }
}
