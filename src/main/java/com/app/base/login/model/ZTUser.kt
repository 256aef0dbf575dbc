package com.app.base.login.model

import com.app.base.user.data.UserLabel
import java.io.Serializable

/**
 * The logged-in app user (copied by field name from the login model), with the user labels the
 * app keeps for it.
 */
class ZTUser : Serializable {
    var userID: String? = null
    var userName: String? = null
    var mobilephone: String? = null
    var bindedMobilePhone: String? = null
    var authentication: String? = null
    var userLabels: List<UserLabel>? = null

    /** The bound mobile number, else the login mobile number. */
    val phoneNumber: String?
        get() = if (bindedMobilePhone.isNullOrEmpty()) mobilephone else bindedMobilePhone

    fun hasUserLabels(labelCode: Int): Boolean = userLabels?.any { it.labelCode == labelCode } == true
}
