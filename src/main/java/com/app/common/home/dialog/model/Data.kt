package com.app.common.home.dialog.model

import java.io.Serializable

/**
 * The hotel gift bag pop-up: its picture, price and text, the page a tap opens, the user type
 * traced and the trace keys of showing and tapping it.
 */
class Data : Serializable {
    var imageUrl: String? = null
    var price: String? = null
    var content: String? = null
    var jumpUrl: String? = null
    var userType: String? = null
    var show: String? = null
    var click: String? = null
}
