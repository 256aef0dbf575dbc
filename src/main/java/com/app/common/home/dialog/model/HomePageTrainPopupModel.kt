package com.app.common.home.dialog.model

import java.io.Serializable

/**
 * Answer of the home train pop-up request: a positive result code carries the pop-up.
 */
class HomePageTrainPopupModel : Serializable {
    var resultCode: Int = 0
    var trainPopEntity: PopupEntity? = null
}
