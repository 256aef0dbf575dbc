package ctrip.android.pay.openapi

import android.webkit.JavascriptInterface
import ctrip.android.pay.business.openapi.IPayCallback
import ctrip.android.view.h5v2.plugin.H5Plugin
import ctrip.android.view.h5v2.plugin.H5URLCommand
import ctrip.android.view.h5v2.view.H5WebView

/**
 * The pay SDK's plugin for hybrid pages ("Pay_a"): callPayV3 pays the order the page passes (its
 * "param") through [H5PayOpenPlugin]; the pay result goes back to the page's callback.
 */
class H5PayPlugin(webView: H5WebView?) : H5Plugin() {
    private val openPlugin = H5PayOpenPlugin()

    init {
        init(webView)
    }

    override fun TAG(): String = "Pay_a"

    @JavascriptInterface
    fun callPayV3(fakeURL: String?) {
        writeLog(fakeURL)
        val command = H5URLCommand(fakeURL)
        val tagName = command.callbackTagName
        val order = command.argumentsDict.toString()
        mHandler.post {
            openPlugin.callPayV3(h5Activity, order, object : IPayCallback {
                override fun onCallback(result: String) {
                    callBackToH5(tagName, result)
                }
            })
        }
    }
}
