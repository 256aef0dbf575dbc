package com.app.common.rob.comfirm

import java.io.Serializable

/**
 * A grabbed ticket to confirm: the trip, the texts of the pop-up and the page its button opens.
 */
class RobConfirmPopModel : Serializable {
    var departDate: String? = null
    var departTime: String? = null
    var departStation: String? = null
    var trainNo: String? = null
    var travelTime: String? = null
    var arriveDate: String? = null
    var arriveTime: String? = null
    var arriveStation: String? = null
    var confirmTitle: String? = null
    var confirmTxt: String? = null
    var buttonTxt: String? = null
    var buttonUrl: String? = null
}
