package com.app.base.bridge.proxy

import android.webkit.JavascriptInterface
import com.alibaba.fastjson.JSON
import com.app.base.bridge.proxy.base.BaseBridgeProxy
import com.app.base.bridge.proxy.base.CallParams
import com.app.base.bridge.proxy.base.MethodProxy
import ctrip.android.view.h5v2.plugin.H5Plugin
import ctrip.android.view.h5v2.plugin.H5URLCommand
import ctrip.android.view.h5v2.view.H5WebView
import org.json.JSONTokener

/**
 * A bridge for hybrid pages under its plugin name: the page's script calls
 * `<name>.invoke(method, command)`, command being the JSON text with "callback_tagname" and
 * "param". The bridge's method of that name runs on the main thread, and its answer goes back to
 * the page's callback as JSON.
 */
class BridgeProxyH5Plugin(private val name: String, private val bridge: BaseBridgeProxy, webView: H5WebView?) : H5Plugin() {

    init {
        init(webView)
    }

    override fun TAG(): String = name

    @JavascriptInterface
    fun invoke(methodName: String?, fakeURL: String?) {
        writeLog(fakeURL)
        val command = H5URLCommand(fakeURL)
        val tagName = command.callbackTagName
        val proxy = MethodProxy(h5Activity, CallParams(command.argumentsDict), object : MethodProxy.Answer {
            override fun onSuccess(data: Any?) {
                val result = if (data == null || data is org.json.JSONObject || data is org.json.JSONArray) data else try {
                    JSONTokener(JSON.toJSONString(data)).nextValue()
                } catch (e: Exception) {
                    data.toString()
                }
                callBackToH5(tagName, result)
            }

            override fun onFailed(code: Int, message: String?, data: Any?) {
                callBackToH5(tagName, message ?: code.toString(), null)
            }
        })
        mHandler.post { bridge.call(methodName, proxy) }
    }
}
