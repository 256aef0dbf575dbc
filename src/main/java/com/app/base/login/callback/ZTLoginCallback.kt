package com.app.base.login.callback

/**
 * Outcome of a login: success, or a failure code and message.
 */
interface ZTLoginCallback {
    fun onSuccess()

    fun onFailed(code: Int, message: String)
}
