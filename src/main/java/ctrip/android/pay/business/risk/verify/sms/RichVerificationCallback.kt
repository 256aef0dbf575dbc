package ctrip.android.pay.business.risk.verify.sms

/**
 * Hears the outcome of an SMS verification page (1 is a cancel); returns whether it was handled.
 */
open class RichVerificationCallback {
    open fun onResult(data: Any?): Boolean = false
}
