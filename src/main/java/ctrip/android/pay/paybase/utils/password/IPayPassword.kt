package ctrip.android.pay.paybase.utils.password

import android.app.Activity

/**
 * Password component the app provides to the pay module (a host app with its own password and
 * fingerprint store).
 */
interface IPayPassword {
    /**
     * Opens the set-password flow; extendData is a JSON text with the source and scene.
     */
    fun setPassword(activity: Activity?, extendData: String?, callback: IPayPasswordCallback?)

    /**
     * Drops the host's stored fingerprint token.
     */
    fun removeFpToken()

    /**
     * True when the device's enrolled biometrics changed since fingerprint pay was opened.
     */
    fun isSystemFingerprintChanged(): Boolean

    /**
     * Turns fingerprint pay back on after a biometrics change.
     */
    fun reopenSystemFingerprint()
}
