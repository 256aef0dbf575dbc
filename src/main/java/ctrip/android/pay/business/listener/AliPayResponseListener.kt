package ctrip.android.pay.business.listener

/**
 * Hears an Alipay payment started from a CRN page: Alipay's result map, a pay text that could not
 * be read, or Alipay not opening.
 */
interface AliPayResponseListener {
    fun onAliPayResult(resultCode: Int?, resultStr: HashMap<String, String>?)

    fun signatureParseError()

    fun skipThirdPayFail()
}
