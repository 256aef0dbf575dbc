package ctrip.android.pay.business.listener

/**
 * Hears the result of a third-party payment: 0 success, 1 failure, 3 cancelled by the user.
 * Listeners that take their results another way keep the default, which drops it.
 */
interface ThirdPayResponseListener {
    fun onResult(resultCode: Int?, resultStr: String? = null) {
    }
}
