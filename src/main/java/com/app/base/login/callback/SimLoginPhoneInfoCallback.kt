package com.app.base.login.callback

/** Answer of the SIM number lookup: the masked number and the carrier, or failure. */
interface SimLoginPhoneInfoCallback {
    fun onSuccess(phoneNumber: String, operatorType: String)

    fun onFailed()
}
