package com.app.common.rob.comfirm

import java.io.Serializable

/**
 * A cross-station ticket: the stations and times bought against those asked for, and how many
 * stations earlier it departs (departureOffset) and later or earlier it arrives (arrivalOffset).
 */
class TicketInfo : Serializable {
    var trainNo: String? = null
    var seatType: String? = null
    var actualFromDate: String? = null
    var actualFromStation: String? = null
    var actualFromTime: String? = null
    var actualToStation: String? = null
    var actualToTime: String? = null
    var originalFromStation: String? = null
    var originalFromTime: String? = null
    var originalToStation: String? = null
    var originalToTime: String? = null
    var departureOffset: Int = 0
    var arrivalOffset: Int = 0
}
