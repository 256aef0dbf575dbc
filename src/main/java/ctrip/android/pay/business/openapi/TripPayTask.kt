package ctrip.android.pay.business.openapi

import android.app.Activity
import android.content.Context
import ctrip.android.pay.business.core.PayProcess
import ctrip.android.pay.business.core.middlepay.MiddlePayHelp

/**
 * Entry of the middle-platform (cashier page) payment.
 */
class TripPayTask {

    /**
     * Opens the payment of the pay link; the result comes back to callback as JSON with
     * "resultStatus". Returns false when nothing could be opened.
     */
    fun middlePay(activity: Activity?, payLink: String?, callback: IPayCallback?): Boolean {
        return PayProcess.doOpen(activity, payLink, callback)
    }

    /**
     * Resolves the pay link (parallel mode when it asks for it) and hands the link to open, with
     * the context to open it from, to block.
     */
    fun middlePay(activity: Activity?, payLink: String?, block: (url: String?, context: Context?) -> Unit): Boolean {
        return MiddlePayHelp().startMiddlePay(activity, payLink, false, block)
    }
}
