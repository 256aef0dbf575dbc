package com.app.base.login

import android.app.Activity

/**
 * One-tap login with the phone number of the SIM card, through the carriers' login service. This
 * build carries no carrier login service: one-tap login is never offered and no number is found.
 */
object ZTSimLoginManager {

    fun canSimLogin(): Boolean = false

    /** Asks the carrier for the SIM's masked number ahead of the login page; the callback hears null. */
    fun getSimLoginPhoneInfo(activity: Activity?, callback: ((String?) -> Unit)?) {
        callback?.invoke(null)
    }
}
