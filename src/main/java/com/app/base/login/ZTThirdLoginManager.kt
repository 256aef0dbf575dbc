package com.app.base.login

/**
 * Checks a verification code when a phone number is bound to a third-party account, giving the
 * bind token. The code-check service of that flow is not part of this build, so every check fails.
 */
object ZTThirdLoginManager {

    interface CheckCodeCallback {
        fun onFailed(errorMsg: String)

        fun onSuccess(token: String)
    }

    @JvmStatic
    fun checkCode(phoneNumber: String, verifyCode: String, callback: CheckCodeCallback?) {
        callback?.onFailed("验证失败")
    }
}
