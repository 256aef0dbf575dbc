package com.app.base.login.callback

import ctrip.android.login.provider.LoginUserInfoViewModel

/**
 * Outcome of a one-tap login: the logged-in user, or a failure code and message.
 */
interface SimLoginCallback {
    fun onSuccess(userInfo: LoginUserInfoViewModel)

    fun onFailed(errorCode: Int, errorMsg: String?)
}
