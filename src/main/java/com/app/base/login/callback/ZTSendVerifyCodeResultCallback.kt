package com.app.base.login.callback

/**
 * Whether a verification code was sent, with the message to show on failure.
 */
interface ZTSendVerifyCodeResultCallback {
    fun onResult(isSuccess: Boolean, message: String?)
}
