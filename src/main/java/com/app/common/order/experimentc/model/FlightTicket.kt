/*
 * Holds one flight ticket's details as mutable, Java-serializable properties, all nullable except
 * isAbandon, which defaults to false and is exposed as a plain Java field.
 */
package com.app.common.order.experimentc.model

import java.io.Serializable

/**
 * Serializing an instance also serializes _bizOrder, so BizOrder must be serializable when it is
 * set; _addCalendar defaults to -1.
 */
data class FlightTicket(
    var airline: String? = null,
    var airlineIcon: String? = null,
    var arrivalTerminal: String? = null,
    var arrivalTime: String? = null,
    var checkIn: String? = null,
    var departureTerminal: String? = null,
    var departureTime: String? = null,
    var duration: String? = null,
    var flightNo: String? = null,
    var from: String? = null,
    var gate: String? = null,
    @JvmField var isAbandon: Boolean = false,
    var ticketType: Int? = null,
    var to: String? = null,
    var luggageCarousel: String? = null,
    var _bizOrder: BizOrder? = null,
    var _addCalendar: Int = -1
) : Serializable
