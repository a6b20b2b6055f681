package com.vivo.minigamecenter.widgets

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView subclass that can be declared in XML; it adds no behaviour.
 */
class CommonWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr)
