package ctrip.android.pay.view.component

import android.app.Activity
import android.webkit.WebView
import ctrip.android.pay.business.openapi.IPayCallback
import ctrip.android.pay.openapi.CtripPayTask

/**
 * Ordinary pay started from an H5 page: the page's order json goes to the pay task as it is.
 */
class H5OrdinaryPayAdapter(private val activity: Activity?, private val webView: WebView?) {

    fun callPayV3(jsonString: String?, callback: IPayCallback) {
        CtripPayTask(activity).ordinaryPay(jsonString, callback)
    }
}
