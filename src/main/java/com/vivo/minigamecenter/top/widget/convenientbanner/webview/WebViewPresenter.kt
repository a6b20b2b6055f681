/*
 * Presenter for the web page screen; it adds no behaviour to its base presenter.
 */
package com.vivo.minigamecenter.top.widget.convenientbanner.webview

import android.content.Context
import com.vivo.minigamecenter.core.base.BaseMVPPresenter

class WebViewPresenter(context: Context?, iView: IWebView?) : BaseMVPPresenter<IWebView>(context!!, iView) {
}
