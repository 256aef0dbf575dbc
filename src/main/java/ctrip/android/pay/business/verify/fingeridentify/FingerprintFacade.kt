package ctrip.android.pay.business.verify.fingeridentify

import ctrip.android.pay.business.verify.change.FingerPrintChangeManger

/**
 * Entry for the device fingerprint state that fingerprint pay keeps.
 */
object FingerprintFacade {

    /**
     * Takes the fingerprints now enrolled as the new baseline, after fingerprint pay was opened
     * with them.
     */
    @JvmStatic
    fun updateFingerprintIds() {
        FingerPrintChangeManger.getInstance().reopenFingerPrintVerify()
    }
}
