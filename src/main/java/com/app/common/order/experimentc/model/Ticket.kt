/*
 * Groups the optional ticket data for each travel category into one serializable container;
 * several categories may be filled at once, and any may be absent.
 */
package com.app.common.order.experimentc.model

import java.io.Serializable

/**
 * Every property defaults to null, so constructing with no arguments yields an empty ticket.
 */
data class Ticket(
    /**
     * 【汽车/船】票务信息
     */
    var busShipCartelTicket: BusShipCartelTicket? = null,
    /**
     * 【飞机】机票信息
     */
    var flightTicket: FlightTicket? = null,
    /**
     * 【酒店】票务信息
     */
    var hotelTicket: HotelTicket? = null,
    /**
     * 【景区】门票信息
     */
    var scenicSpotTicket: ScenicSpotTicket? = null,
    /**
     * 联程信息
     */
    var smartTripTicket: SmartTripTicket? = null,
    /**
     * 【火车】车票信息
     */
    var trainTicket: TrainTicket? = null
) : Serializable
