/*
 * Shows one web page whose URL arrives in the launching Intent. The header takes the page's title,
 * and a progress bar tracks loading. start() packs the URL into the Intent. init() expects
 * bindView() to have filled the view fields. It then configures the WebView, wires the two clients
 * whose callbacks drive the progress bar and title, and finally loads the URL read back from the
 * Intent.
 */
package com.vivo.minigamecenter.top.widget.convenientbanner.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.vivo.game.os.R
import com.vivo.minigamecenter.core.base.BaseMVPActivity
import com.vivo.minigamecenter.widgets.HeaderTitleView

class WebViewActivity : BaseMVPActivity<WebViewPresenter>(), IWebView {
    companion object {
        private const val EXTRA_KEY_URL: String = "url"
        /**
         * Builds an explicit Intent for this activity and stores the URL, even a null one, under
         * the same key that loadUrl() reads back.
         */
        fun start(context: Context, url: String?) {
            Intent().let {
                it.setClass(context, WebViewActivity::class.java)
                it.putExtra(EXTRA_KEY_URL, url)
                context.startActivity(it)
            }
        }
    }
    /**
     * Holds the last URL passed to load(), and is written nowhere else.
     */
    private var mCurrentUrl: String? = null

    /**
     * These fields stay null until bindView() runs. init() and the client callbacks dereference
     * them with !!, so they throw if reached earlier.
     */
    var errorLayout: RelativeLayout? = null
    var titleView: HeaderTitleView? = null
    var progressBar: ProgressBar? = null
    var webView: WebView? = null

    override fun provideContentViewId(): Int {
        return R.layout.mini_top_web_view_activity_layout
    }

    override fun createPresenter(): WebViewPresenter {
        return WebViewPresenter(this, this)
    }

    override fun bindView() {
        errorLayout = findViewById(R.id.error_layout)
        titleView = findViewById(R.id.view_head_title)
        progressBar = findViewById(R.id.progress)
        webView = findViewById(R.id.web_view)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun init() {
        setStatusBarDefault()
        webView!!.settings.allowFileAccess = false
        webView!!.settings.javaScriptEnabled = true
        webView!!.requestFocus()
        webView!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                progressBar!!.visibility = View.GONE
            }

            // The bar is shown at every page start. It is hidden again by onPageFinished or when
            // onProgressChanged reports 100, whichever comes first.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressBar!!.visibility = View.VISIBLE
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return (!url.startsWith("http") && !url.startsWith("https"))
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            }
        }
        webView!!.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar!!.progress = newProgress
                if (newProgress == 100) {
                    // 页面加载完成
                    progressBar!!.visibility = View.GONE
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // The header text follows each title the page reports.
                titleView!!.setTitleText(title)
            }
        }
        loadUrl()
    }

    private fun load(url: String?) {
        mCurrentUrl = url
        webView!!.loadUrl(mCurrentUrl)
    }

    /**
     * Reads the URL extra written by start(). If there is no Intent, nothing is loaded.
     */
    private fun loadUrl() {
        val intent = getIntent()
        if (intent != null) {
            load(intent.getStringExtra(EXTRA_KEY_URL))
        }
    }




}
