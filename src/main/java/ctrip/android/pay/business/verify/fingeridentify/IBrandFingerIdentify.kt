package ctrip.android.pay.business.verify.fingeridentify

import android.content.Context

/**
 * A platform's fingerprint check as FingerPass drives it: whether the device can check and has
 * fingerprints, starting and cancelling a check, and where the result goes.
 */
interface IBrandFingerIdentify {
    /** Whether this identifier was made for the same context. */
    fun isDuplicatedContext(context: Context?): Boolean

    /** Whether the device has fingerprint hardware the app may use. */
    fun isFingerPassEnabled(): Boolean

    /** Whether at least one fingerprint is enrolled. */
    fun isFingerRegistered(): Boolean

    fun setOnFinishListener(listener: FingerPass.FingerIdentifyListener?)

    /** Starts a check; false when it could not start. */
    fun identifyFinger(allowPassword: Boolean, hint: String?, isBackable: Boolean): Boolean

    /** Cancels a running check; false when none runs. */
    fun cancelIdentify(): Boolean

    /** Whether a page leaving the screen should cancel the running check. */
    fun isCallCancelOnStop(): Boolean

    /** Restores the default of [isCallCancelOnStop]. */
    fun setCallCancelOnStopDefalutValue()
}
