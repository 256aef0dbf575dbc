package com.app.base.login.model

import androidx.lifecycle.ViewModel

/**
 * The phone number typed on the login pages, shared by them through their activity.
 */
class LoginPhoneViewModel : ViewModel() {
    var phoneNumber: String? = null
}
