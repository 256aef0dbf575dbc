package ctrip.android.pay.business.listener

/**
 * Hears a QQ wallet payment started from a CRN page: QQ's result code and message, a pay text that
 * could not be read, or QQ not opening.
 */
interface QQPayResponseListener {
    fun onPayResult(code: Int?, message: String?)

    fun signatureParseError()

    fun skipThirdPayFail()
}
