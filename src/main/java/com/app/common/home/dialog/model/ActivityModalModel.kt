package com.app.common.home.dialog.model

import java.io.Serializable

/**
 * Answer of the activity pop-up request: a negative result code means none.
 */
class ActivityModalModel : Serializable {
    var resultCode: Int = 0
    var activityModal: List<ModalModel>? = null
}
