package ctrip.android.pay.business.listener

import android.app.Activity

/**
 * Hears a payment in another pay app started from a CRN page fail on this side: a pay text that could
 * not be read, the pay app not opening, or the user coming back without a result.
 */
interface ThirdPayAppResponseListener {
    fun signatureParseError(activity: Activity?)
    fun skipThirdPayFail(activity: Activity?)
    fun thirdPayNotCallback(activity: Activity?)
}
