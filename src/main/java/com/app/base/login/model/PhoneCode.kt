package com.app.base.login.model

import java.io.Serializable

/**
 * Answer of the test service that hands out the verification code of a phone number ("getPhoneCode").
 */
class PhoneCode : Serializable {
    var code: String? = null
}
