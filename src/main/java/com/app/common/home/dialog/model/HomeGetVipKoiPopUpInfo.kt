package com.app.common.home.dialog.model

import java.io.Serializable

/**
 * Answer of the member koi pop-up request: a positive result code carries the pop-up.
 */
class HomeGetVipKoiPopUpInfo : Serializable {
    var resultCode: Int = 0
    var entity: PopupEntity? = null
}
