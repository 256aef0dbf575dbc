package ctrip.android.pay.business.listener

/**
 * Hears a CCB (China Construction Bank) payment started from a CRN page: the pay app's result, a pay text that could not be
 * read, the pay app not opening, or the user coming back without a result.
 */
interface CCBPayResponseListener : ThirdPayAppResponseListener {
    fun onCCBPayResult(resultCode: Int?, resultStr: String?)
}
