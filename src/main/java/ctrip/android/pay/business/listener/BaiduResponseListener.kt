package ctrip.android.pay.business.listener

/**
 * Hears a Baidu wallet payment started from a CRN page: the pay app's result, a pay text that could not be
 * read, the pay app not opening, or the user coming back without a result.
 */
interface BaiduResponseListener : ThirdPayAppResponseListener {
    fun onBaiduPayResult(resultCode: Int?, resultStr: String?)
}
