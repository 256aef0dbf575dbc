package com.app.common.order.model

import java.io.Serializable

/**
 * One order of a pending trip with its trains/flights and hotels/tickets. A plain class with one
 * constructor, so fastjson fills it by its setters and a list an answer leaves out stays empty.
 */
class Order : Serializable {
    var orderNum: String? = null
    var fromCityName: String? = null
    var toCityName: String? = null
    var trainFlights: List<TrainFlight> = emptyList()
    var ticketHotels: List<TicketHotel> = emptyList()
    var stnCoupon: StnCoupon? = null
}
