package ctrip.android.pay.verifycomponent.verify

/**
 * The SMS verification the SMS page drives: send a code, verify the code typed, or report that
 * the phone can no longer receive codes.
 */
interface IPayVerifySMSView {
    fun requestSMSCode()

    fun verifySMSCode(smsCode: String?)

    fun lossSmsCode()
}
