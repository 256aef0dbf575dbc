package com.app.base.login.protocol

/**
 * Ways of logging in that ask for the login agreement first.
 */
enum class LoginScene {
    VERIFICATION_CODE_LOGIN
}
