package com.app.base.login.ui.sms

/**
 * What the phone and code pages of the SMS login ask their host page to do.
 */
interface ISmsFragmentCallback {
    /** Switch to one-tap login. */
    fun onFastLogin()

    /** Send a verification code to phoneNumber. */
    fun onFetchSmsCode(phoneNumber: String)

    /** Log in (or bind) with phoneNumber and the code typed. */
    fun onLoginCode(phoneNumber: String, code: String)

    /** Switch to password login. */
    fun onPasswordLogin()

    /** Switch to SMS login. */
    fun onSmsLogin()
}
