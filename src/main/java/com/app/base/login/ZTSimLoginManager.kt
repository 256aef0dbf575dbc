package com.app.base.login

import android.app.Activity
import com.app.base.login.callback.SimLoginCallback
import com.app.base.login.callback.SimLoginPhoneInfoCallback

/**
 * One-tap login with the phone number of the SIM card, through the carriers' login service. This
 * build carries no carrier login service: one-tap login is never offered and no number is found.
 */
object ZTSimLoginManager {

    /** The SIM's masked number and its carrier from the last lookup; empty while none was found. */
    var simPhoneNumber: String = ""
    var carrierName: String = ""

    @JvmStatic
    fun canSimLogin(): Boolean = false

    /** Logs in with the SIM's number; without a carrier service the callback hears failure code 3. */
    fun oneKeyLogin(activity: Activity, callback: SimLoginCallback) {
        callback.onFailed(3, "本设备暂不支持一键登录")
    }

    /** Asks the carrier for the SIM's masked number ahead of the login page; without a carrier service the callback hears failure. */
    fun getSimLoginPhoneInfo(activity: Activity?, callback: SimLoginPhoneInfoCallback?) {
        callback?.onFailed()
    }
}
