/*
 * Wraps the platform FingerprintManager behind IBrandFingerIdentify: capability checks, starting a
 * sensor check, and turning the sensor's callbacks into listener results. identifyFinger creates a
 * CancellationSignal and stores it. Success, an error, a failed start or cancelIdentify clears it,
 * so a non-null cancellationSignal means a check started here is still running. The listener is
 * read only when each callback fires, so it must be set before the sensor reports.
 */
package ctrip.android.pay.business.verify.fingeridentify

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import java.lang.ref.WeakReference

/**
 * Fingerprint check through the platform's FingerprintManager (Android M to O), without a dialog
 * of its own: the page shows the hint, the sensor reports to the listener.
 */
@Suppress("DEPRECATION")
open class AndroidFingerIdentify(context: Context) : IBrandFingerIdentify {
    /**
     * Held weakly, so once the context is collected the manager lookup yields null and every
     * capability check reports false.
     */
    protected val contextRef = WeakReference(context)
    protected var listener: FingerPass.FingerIdentifyListener? = null
    /**
     * Non-null only while a check is running; cancelIdentify relies on it to know whether there is
     * anything to cancel.
     */
    protected var cancellationSignal: CancellationSignal? = null
    private var callCancelOnStop = true

    /**
     * Looked up on every access rather than cached, so it follows the weak context; it is also
     * null when the service is not a FingerprintManager.
     */
    private val manager: FingerprintManager?
        get() = contextRef.get()?.getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager

    /**
     * Compares identity, not equality; a null argument or a collected context gives false.
     */
    override fun isDuplicatedContext(context: Context?): Boolean = context != null && context === contextRef.get()

    /**
     * A SecurityException from the manager reads as no usable hardware rather than propagating.
     */
    override fun isFingerPassEnabled(): Boolean = try {
        manager?.isHardwareDetected ?: false
    } catch (e: SecurityException) {
        false
    }

    override fun isFingerRegistered(): Boolean = try {
        manager?.hasEnrolledFingerprints() ?: false
    } catch (e: SecurityException) {
        false
    }

    override fun setOnFinishListener(listener: FingerPass.FingerIdentifyListener?) {
        this.listener = listener
    }

    override fun identifyFinger(allowPassword: Boolean, hint: String?, isBackable: Boolean): Boolean {
        val manager = manager ?: return false
        // Returns false without creating a signal when there is no hardware or no enrolled
        // fingerprint.
        if (!isFingerPassEnabled() || !isFingerRegistered()) return false
        val signal = CancellationSignal()
        // Stored before authenticate, so a cancelIdentify issued right after this call reaches
        // this check.
        cancellationSignal = signal
        return try {
            manager.authenticate(null, signal, 0, object : FingerprintManager.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
                    cancellationSignal = null
                    listener?.onIdentifySuccess(FingerVerifyResult.AUTHENTIFICATION_SUCCESS)
                }

                // A non-matching finger does not end the check, so the signal is kept and the
                // sensor keeps listening.
                override fun onAuthenticationFailed() {
                    listener?.onIdentifyFail(FingerVerifyResult.AUTHENTIFICATION_FAILED)
                }

                // An error ends the check, so the signal is dropped before the result is reported.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                    cancellationSignal = null
                    reportError(errorCode)
                }
            }, null)
            true
        } catch (e: SecurityException) {
            cancellationSignal = null
            false
        }
    }

    private fun reportError(errorCode: Int) {
        // A system or user cancel counts as a user cancel, and a temporary or permanent lockout
        // both count as lockout. Any other code counts as a sensor failure.
        when (errorCode) {
            FingerprintManager.FINGERPRINT_ERROR_CANCELED,
            FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED -> listener?.onIdentifyCancel(FingerVerifyResult.USER_CANCELLED)
            FingerprintManager.FINGERPRINT_ERROR_TIMEOUT -> listener?.onIdentifyFail(FingerVerifyResult.TIMEOUT)
            FingerprintManager.FINGERPRINT_ERROR_LOCKOUT,
            FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT -> listener?.onIdentifyFail(FingerVerifyResult.VERIFY_ERROR_LOCKOUT)
            else -> listener?.onIdentifyFail(FingerVerifyResult.SENSOR_FAILED)
        }
    }

    override fun cancelIdentify(): Boolean {
        val signal = cancellationSignal ?: return false
        // Cleared before cancel, so a second call returns false instead of cancelling twice.
        cancellationSignal = null
        signal.cancel()
        return true
    }

    /**
     * The field is private and only ever set to true, so this always returns true for this class.
     */
    override fun isCallCancelOnStop(): Boolean = callCancelOnStop

    override fun setCallCancelOnStopDefalutValue() {
        callCancelOnStop = true
    }
}
