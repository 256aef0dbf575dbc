package com.app.common.home.dialog.model

import java.io.Serializable

/**
 * An image pop-up of the home page: its picture and the page a tap opens.
 */
class PopupEntity : Serializable {
    var imageUrl: String? = null
    var jumpUrl: String? = null
}
