package ctrip.android.pay.business.listener

/**
 * Hears a UnionPay (or phone-maker pay) payment started from a CRN page: the control's result code
 * and data, a pay text that could not be read, or the pay control not starting.
 */
interface UnionPayResponseListener {
    fun onPayResult(resultCode: String?, resultStr: String?)

    fun signatureParseError()

    fun skipThirdPayFail()
}
