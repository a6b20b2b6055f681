/*
 * View contract for the web page screen; it adds nothing to BaseMVPView.
 */
package com.vivo.minigamecenter.top.widget.convenientbanner.webview

import com.vivo.minigamecenter.core.base.BaseMVPView

interface IWebView : BaseMVPView {

}
