package com.app.base.login.protocol

/**
 * The user's answer to the login agreement dialog.
 */
interface LoginProtocolCallback {
    fun onAgree()

    fun onRefuse()
}
