package ctrip.android.pay.business.listener

/**
 * Hears a CMB (China Merchants Bank) payment started from a CRN page: the pay app's result, a pay text that could not be
 * read, the pay app not opening, or the user coming back without a result.
 */
interface CmbPayResponseListener : ThirdPayAppResponseListener {
    fun onCmbPayResult(resultCode: Int?, resultStr: String?)
}
