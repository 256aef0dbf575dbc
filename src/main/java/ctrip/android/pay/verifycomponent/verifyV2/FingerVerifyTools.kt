/*
 * Checks a fingerprint for callers that need only a yes or no. It tests device support first, then
 * identifies without a password fallback. A match runs success. Every other listener event, or an
 * identification that cannot start, calls failed with a message and code.
 */
package ctrip.android.pay.verifycomponent.verifyV2

import androidx.fragment.app.FragmentActivity

import ctrip.android.pay.business.verify.fingeridentify.FingerPass
import ctrip.android.pay.business.verify.fingeridentify.FingerPassUtil
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.verifycomponent.R

/**
 * Identifies the finger alone (no password fallback). success runs when it matches; failed gets a
 * message and result code 2 (not available or failed) or 3 (the user cancelled).
 */
class FingerVerifyTools(
    private val attachContext: FragmentActivity?,
    private val needNewAPI: Boolean,
    private val success: () -> Unit,
    private val failed: (String, Int) -> Unit
) {

    fun startFinger() {
        PayLogUtil.payLogDevTrace("o_pay_only_finger_start", needNewAPI.toString())
        // One text serves both the unsupported device and the identification that could not start.
        val unavailable = PayResourcesUtil.getString(R.string.pay_verify_finger_unavailable)
        if (!FingerPassUtil.isDeviceSupportFinger(attachContext)) {
            failed(unavailable, 2)
            return
        }
        // needNewAPI is passed straight to FingerPass; the start trace above logs the same flag.
        val started = FingerPass.getInstance(attachContext).identifyFinger(needNewAPI, attachContext, false, null,
            object : FingerPass.FingerIdentifyListener {
                override fun onIdentifySuccess(resultCode: Int) {
                    success()
                }

                override fun onIdentifyFail(resultCode: Int) {
                    failed(PayResourcesUtil.getString(R.string.pay_verify_failed_unkown_error), 2)
                }

                override fun onIdentifyCancel(resultCode: Int) {
                    failed("", 3)
                }

                // With no password fallback here, tapping password in the dialog counts as a
                // cancel (code 3) with no message.
                override fun onCallPasswordFromFingerDialog() {
                    failed("", 3)
                }
            })
        if (!started) {
            failed(unavailable, 2)
        }
    }
}
