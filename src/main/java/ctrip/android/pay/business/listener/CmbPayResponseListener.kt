package ctrip.android.pay.business.listener

import android.app.Activity

/**
 * Hears a CMB (China Merchants Bank) payment started from a CRN page: the pay app's result, a pay text that could not be
 * read, the pay app not opening, or the user coming back without a result.
 */
interface CmbPayResponseListener {
    fun onCmbPayResult(resultCode: Int?, resultStr: String?)

    fun signatureParseError(activity: Activity?)

    fun skipThirdPayFail(activity: Activity?)

    fun thirdPayNotCallback(activity: Activity?)
}
