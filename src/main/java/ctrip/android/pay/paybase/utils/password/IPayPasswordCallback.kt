package ctrip.android.pay.paybase.utils.password

/**
 * Callback of the set-password flow started through IPayPassword.
 */
interface IPayPasswordCallback {
    /** result is "succeed" or "fail". */
    fun callback(result: String?)
}
