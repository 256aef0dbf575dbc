package com.app.lib.dialog.webdialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import ctrip.android.view.h5v2.view.H5WebView

/**
 * The web page of a marketing web dialog: the URL under "load url" in its arguments, on a
 * transparent web view. preload loads the page before the dialog shows, and the fragment then shows
 * that same web view.
 */
class ZTMarketFragment() : Fragment() {

    private var webView: H5WebView? = null

    constructor(args: Bundle) : this() {
        arguments = args
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = webView ?: H5WebView(inflater.context).also {
            it.loadUrl(arguments?.getString("load url") ?: "")
            webView = it
        }
        view.setBackgroundColor(Color.TRANSPARENT)
        (view.parent as? ViewGroup)?.removeView(view)
        H5MarketPlugin().let { it.attach(this, view, it.TAG()) }
        return view
    }

    /** Loads url; callback is told once, when the page has finished or failed to load. */
    fun preload(context: Context, url: String, callback: PreloadCallback) {
        val view = H5WebView(context)
        webView = view
        view.webViewClient = object : WebViewClient() {
            private var told = false

            override fun onPageFinished(webView: WebView, pageUrl: String?) {
                if (!told) {
                    told = true
                    callback.onPreloaded(true, view)
                }
            }

            override fun onReceivedError(webView: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame && !told) {
                    told = true
                    callback.onPreloaded(false, view)
                }
            }
        }
        view.loadUrl(url)
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
