/*
 * Shows the "title" argument above a WebView with JavaScript on, which loads the "url" argument.
 */
package com.zenvora.nmhj.ui.fragment.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ym.mfjdq.R

/** The web page that the VIP page's agreement and customer-service links open: its "title" over its "url". */
class WebFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_web, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.web_title).text = arguments?.getString("title")
        val web = view.findViewById<WebView>(R.id.web_view)
        web.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps the pages a link opens inside this WebView.
        web.webViewClient = WebViewClient()
        // Without a "url" argument, onViewCreated returns here and the page stays blank.
        web.loadUrl(arguments?.getString("url") ?: return)
    }
}
