package ctrip.android.pay.business.verify.change

/**
 * Tells whether the fingerprints enrolled on the device changed since fingerprint pay was opened,
 * which would invalidate the device key and ask the user to open it again. This build makes no
 * device key (see FingerSecurityUtil), so no change can invalidate one.
 */
class FingerPrintChangeManger private constructor() {

    /** Whether an enrolment change invalidated the fingerprint pay key: never, without a key. */
    fun checkFingerPrintChange(): Boolean = false

    /** Opens fingerprint verification again after a change; nothing to renew without a key. */
    fun reopenFingerPrintVerify() {
    }

    companion object {
        private val sharedInstance by lazy { FingerPrintChangeManger() }

        @JvmStatic
        fun getInstance(): FingerPrintChangeManger = sharedInstance
    }
}
