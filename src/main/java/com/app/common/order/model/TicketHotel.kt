package com.app.common.order.model

import java.io.Serializable

/**
 * A hotel stay ("hotel") or attraction ticket ("ticket") of a pending trip.
 */
data class TicketHotel(
    var type: String? = null,
    var title: String? = null,
    var name: String? = null,
    var hotelId: String? = null,
    var image: String? = null,
    var icon: String? = null,
    var address: String? = null,
    var checkIn: String? = null,
    var checkOut: String? = null,
    var checkInTime: String? = null,
    var checkOutTime: String? = null,
    var checkInText: String? = null,
    var checkOutText: String? = null,
    var duration: String? = null,
    var ticketStatusDesc: String? = null,
    var detailText: String? = null,
    var timeDesc: String? = null,
    var jumpUrl: String? = null,
    var ubtView: String? = null,
    var ubtClick: String? = null
) : Serializable
