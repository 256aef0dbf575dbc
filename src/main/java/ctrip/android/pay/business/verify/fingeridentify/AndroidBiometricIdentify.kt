/*
 * Runs one fingerprint check through the platform BiometricPrompt and turns its outcomes into
 * calls on the inherited listener. The check needs the context from contextRef, finger pay enabled
 * and a registered finger; without them, no prompt is shown. Results arrive later on the context's
 * main executor. cancellationSignal holds the signal of the running check and is set back to null
 * when the check ends or the negative button is pressed.
 */
package ctrip.android.pay.business.verify.fingeridentify

import android.content.Context
import android.content.DialogInterface
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import androidx.annotation.RequiresApi

/**
 * Fingerprint check through the platform's BiometricPrompt (Android P and later), whose system
 * dialog shows the hint and a button: "use password" when a password is allowed, else "cancel".
 */
@RequiresApi(Build.VERSION_CODES.P)
class AndroidBiometricIdentify(context: Context) : AndroidFingerIdentify(context) {

    override fun identifyFinger(allowPassword: Boolean, hint: String?, isBackable: Boolean): Boolean {
        // Without a context left in contextRef, no prompt can be built, so the attempt ends here
        // with false.
        val context = contextRef.get() ?: return false
        if (!isFingerPassEnabled() || !isFingerRegistered()) return false
        val buttonText = if (allowPassword) "使用密码" else "取消"
        val prompt = BiometricPrompt.Builder(context)
            .setTitle(if (hint.isNullOrEmpty()) "验证指纹" else hint)
            .setNegativeButton(buttonText, context.mainExecutor, DialogInterface.OnClickListener { _, _ ->
                cancellationSignal = null
                // When a password is allowed, the button hands over to password entry instead of
                // counting as a cancel.
                if (allowPassword) {
                    listener?.onCallPasswordFromFingerDialog()
                } else {
                    listener?.onIdentifyCancel(FingerVerifyResult.USER_CANCELLED)
                }
            })
            .build()
        // The signal is stored before authenticate so that other code can cancel the check while
        // the prompt is showing.
        val signal = CancellationSignal()
        cancellationSignal = signal
        prompt.authenticate(signal, context.mainExecutor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
                cancellationSignal = null
                listener?.onIdentifySuccess(FingerVerifyResult.AUTHENTIFICATION_SUCCESS)
            }

            // A finger that did not match leaves the prompt running, so the signal is kept and
            // further tries can follow.
            override fun onAuthenticationFailed() {
                listener?.onIdentifyFail(FingerVerifyResult.AUTHENTIFICATION_FAILED)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                cancellationSignal = null
                // System and user cancels both map to a user cancel, and temporary and permanent
                // lockout map to the same lockout result. Any other error, for example missing
                // hardware, is reported as a sensor failure.
                when (errorCode) {
                    BiometricPrompt.BIOMETRIC_ERROR_CANCELED,
                    BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED -> listener?.onIdentifyCancel(FingerVerifyResult.USER_CANCELLED)
                    BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT -> listener?.onIdentifyFail(FingerVerifyResult.TIMEOUT)
                    BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT,
                    BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT -> listener?.onIdentifyFail(FingerVerifyResult.VERIFY_ERROR_LOCKOUT)
                    else -> listener?.onIdentifyFail(FingerVerifyResult.SENSOR_FAILED)
                }
            }
        })
        // True means only that the prompt was started; the outcome reaches the listener later.
        return true
    }
}
