/*
 * Activity that hosts a web view from ShadowWebEngine, configured by a JSON params string in its
 * launch intent. It reports back to JavaScript through JsFactory using the intent's cbId. onCreate
 * parses params and calls init, which creates the view, applies an optional user agent, installs a
 * client that answers matching URLs with inline HTML, and loads either a url or baseUrl plus html.
 * Intercepted responses get CORS headers through wrapResponse from a lazily built, reused header
 * map. init calls back with an err object if no view can be made, or with an empty object once
 * loading has started.
 */
package com.app.base.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.app.base.BaseActivity
import com.app.base.shadow.ShadowWebEngine
import com.app.base.uc.H5Webview
import com.app.base.utils.JSONObjectBuilder
import com.app.jsc.JsFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import java.io.ByteArrayInputStream

import org.json.JSONException
import org.json.JSONObject

class ZTShadowWebActivity : BaseActivity() {
    /**
     * Set in onCreate before init runs; init asserts it is non-null, so calling init before
     * onCreate throws.
     */
    private var params: JSONObject? = null
    /**
     * Callback id read from the intent, 0 when absent; every callBackToJs call in init uses it.
     */
    private var cbId: Long = 0

    private var resourceHeaders: MutableMap<String, String>? = null
    private fun getResourceHeaders(): Map<String, String>? {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 827, arrayOfNulls<Class<*>>(0), MutableMap::class.java)
        if (proxy.isSupported) {
            return proxy.result as MutableMap<String, String>?
        }
        AppMethodBeat.i(210756)
        // Built on the first call with two entries; later calls return the same instance.
        if (resourceHeaders == null) {
            resourceHeaders = HashMap()
            resourceHeaders?.put("Access-Control-Allow-Origin", "*");
            resourceHeaders?.put("Access-Control-Allow-Headers", "Content-Type");
        }
        val resourceHeaders = resourceHeaders
        AppMethodBeat.o(210756)
        return resourceHeaders
    }

    private fun wrapResponse(res: WebResourceResponse): WebResourceResponse {
        val proxy = PatchProxy.proxy(arrayOf<Any>(res), this, changeQuickRedirect, false, 826, arrayOf<Class<*>>(WebResourceResponse::class.java), WebResourceResponse::class.java)
        if (proxy.isSupported) return proxy.result as WebResourceResponse

        AppMethodBeat.i(210755)
        // setResponseHeaders exists from API 21; below that, the response is returned without the
        // added headers.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // 加入跨域响应头
            res.responseHeaders = getResourceHeaders()
        }
        AppMethodBeat.o(210755)
        return res
    }

    @Throws(JSONException::class)
    fun init() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 825, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        AppMethodBeat.i(210754)
        val params: JSONObject = params!!
        // optBoolean gives false when the key is missing.
        val isVisible = params.optBoolean("visible");
        val webView: H5Webview? = ShadowWebEngine.getInstance().newWebView(this, isVisible)
        // Without a view, this reports err to JS and returns without loading anything.
        if (webView == null) {
            JsFactory.jsContext().callBackToJs(cbId, JSONObjectBuilder.get().add("err", "shadowWeb is null").build(), null)
            AppMethodBeat.o(210754)
            return
        }

        val url = params.optString("url");
        val baseUrl = params.optString("baseUrl");
        val html = params.optString("html");
        val urlHtmlMap = HashMap<String, String>()
        // Maps URL substrings to HTML bodies; each value is copied into urlHtmlMap, which the
        // client below reads on every request.
        val intercept4html = params.optJSONObject("interceptInfo");
        if (intercept4html != null) {
            val iterator: Iterator<String> = intercept4html.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val value = intercept4html.getString(key)
                urlHtmlMap[key] = value
            }
        }
        val ua: String = params.optString("ua")
        if (!TextUtils.isEmpty(ua)) {
            webView.getSettings().setUserAgentString(ua);
        }
        webView.setWebViewClient(object : WebViewClient() {
            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                val proxy = PatchProxy.proxy(arrayOf(view, url), this, changeQuickRedirect, false, 832, arrayOf(WebView::class.java, String::class.java), WebResourceResponse::class.java)
                if (proxy.isSupported) {
                    return proxy.result as WebResourceResponse?
                }
                AppMethodBeat.i(205575)

                // The first key contained in the request URL wins. HashMap order is unspecified,
                // so with overlapping keys such as "a.com" and "a.com/x", either one may match
                // "a.com/x/y".
                for ((key, value) in urlHtmlMap) {
                    if (url.contains(key)) {
                        // Kotlin's toByteArray defaults to UTF-8, which matches the declared
                        // encoding.
                        val inputStream = ByteArrayInputStream(value.toByteArray())
                        val res = WebResourceResponse("text/html", "utf-8", inputStream)
                        val result = wrapResponse(res)
                        AppMethodBeat.o(205575)
                        return result
                    }
                }
                // No key matched, so this falls back to WebViewClient's default, which lets the
                // web view load the URL itself.
                val result = super.shouldInterceptRequest(view, url)
                AppMethodBeat.o(205575)
                return result
            }
        })
        // url takes precedence. html is loaded only when url is empty and both baseUrl and html
        // are present; otherwise nothing loads, but success is still reported.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url)
        } else if (!TextUtils.isEmpty(baseUrl) && !TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", "")
        }
        // Success is reported right after the load starts, not when the page finishes.
        JsFactory.jsContext().callBackToJs(cbId, null, JSONObject())
        AppMethodBeat.o(210754)
    }

    override fun onCreate(inState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(inState), this, changeQuickRedirect, false, 824, arrayOf(Bundle::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(210753)
        super.onCreate(inState)
        val intent: Intent = intent
        val paramsStr: String? = intent.getStringExtra("params")
        // A missing params extra finishes the activity without any callback to JS.
        if (paramsStr == null || JSONObject(paramsStr).also { params = it } == null) {
            finish()
            AppMethodBeat.o(210753)
            return
        }
        cbId = intent.getLongExtra("cbId", 0)
        init()
        AppMethodBeat.o(210753)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (PatchProxy.proxy(arrayOf(hasFocus), this, changeQuickRedirect, false, 831, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) return
        super.onWindowFocusChanged(hasFocus)
        // Reports the focus change to Matrix's method tracing.
        AppMethodBeat.at(this, hasFocus)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
