/*
 * Sends ad reports to the backend through the shared request helper. Show, close and duration
 * reports hand the response or the error message to the caller's callback. Behaviour reports
 * ignore both outcomes.
 */
package com.zenvora.nmhj.viewmodel.request

import com.zenvora.nmhj.data.model.bean.AdReportBean
import com.zenvora.nmhj.data.model.bean.AdReportResponse
import com.zenvora.nmhj.network.NetworkApi
import com.zenvora.nmhj.network.request
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** Ad reports to the backend: shows, closes, watched time and behaviours. */
class AdReportViewModel : BaseViewModel() {
    interface ReportCallback {
        fun onSuccess(data: AdReportResponse?)

        fun onFailed(err: String?)
    }

    fun reportShow(bean: AdReportBean, callback: ReportCallback) {
        NetworkApi.service.reportAdShow(bean).request({ callback.onSuccess(it) }, { callback.onFailed(it) })
    }

    fun reportClose(bean: AdReportBean, callback: ReportCallback) {
        NetworkApi.service.reportAdClose(bean).request({ callback.onSuccess(it) }, { callback.onFailed(it) })
    }

    fun reportDuration(bean: AdReportBean, seconds: Int, callback: ReportCallback) {
        // The duration is written into the caller's bean before sending, so the bean still holds
        // the new value afterwards.
        bean.exposureDuration = seconds.toLong()
        NetworkApi.service.reportAdDuration(bean).request({ callback.onSuccess(it) }, { callback.onFailed(it) })
    }

    fun reportBehavior(pageId: Int, adId: String, adPlace: String, buttonType: String) {
        // Both handlers are empty, so the caller hears nothing back whether a behaviour report
        // succeeds or fails.
        NetworkApi.service.reportBehavior(pageId, adId, adPlace, buttonType).request({}, {})
    }
}
