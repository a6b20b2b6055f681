package com.vivo.minigamecenter.widgets

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.vivo.analytics.web.WebReportJsInterface

/**
 * WebView subclass that can be declared in XML; its page reports through the analytics SDK's
 * JavaScript interface.
 */
class CommonWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {
    init {
        WebReportJsInterface.attach(this)
    }
}
