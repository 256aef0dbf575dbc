package ctrip.android.pay.business.openapi

/**
 * Hears the end of a pay SDK task (pay, fast pay, set password ...): the result as JSON text.
 */
interface IPayCallback {
    fun onCallback(result: String)
}
