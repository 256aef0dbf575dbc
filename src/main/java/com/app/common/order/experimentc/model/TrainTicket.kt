/*
 * Serializable holder for one train journey's times, stations, train number, gate and passenger
 * tickets.
 */
package com.app.common.order.experimentc.model

import java.io.Serializable

/**
 * Every field is mutable and defaults to null, except _addCalendar, which defaults to -1.
 */
data class TrainTicket(
    var arrivalTime: String? = null,
    var backStationInfo: BackStationInfo? = null,
    var departureTime: String? = null,
    var from: String? = null,
    var frontStationInfo: FrontStationInfo? = null,
    var passengerTicketInfoList: List<PassengerTicketInfo>? = null,
    var ticketGate: String? = null,
    var to: String? = null,
    var trainNo: String? = null,
    var _bizOrder: BizOrder? = null,
    var _addCalendar: Int = -1
): Serializable
