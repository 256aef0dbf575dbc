/*
 * Serializable set of nullable strings for one trip's dates, times, stations, duration, train
 * number, passenger and seat name, each null until it is set.
 */
package com.zt.common.rob.comfirm

import java.io.Serializable

class TicketDetail : Serializable {

    var departureDate: String? = null

    var departureTime: String? = null

    var arrivalDate: String? = null

    var arrivalTime: String? = null

    var departureStation: String? = null

    var arrivalStation: String? = null

    var duration: String? = null

    var trainNo: String? = null

    var passenger: String? = null

    var seatName: String? = null

}
