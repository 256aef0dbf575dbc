package ctrip.android.pay.verifycomponent.verify

/**
 * The set-password page that hears whether the SMS code was sent.
 */
interface IVerifyPasswordView {
    fun getSMSSuccess()

    fun getSMSFailed()
}
