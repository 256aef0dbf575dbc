package com.app.common.order.model

import java.io.Serializable

/**
 * A train or flight of a pending trip ("train" or "flight" in type).
 */
data class TrainFlight(
    var type: String? = null,
    var title: String? = null,
    var synchronizeOrder: Boolean? = null,
    var trafficNo: String? = null,
    var trafficIcon: String? = null,
    var fromStation: String? = null,
    var toStation: String? = null,
    var fromTime: String = "",
    var toTime: String? = null,
    var showFromTime: String? = null,
    var showToTime: String? = null,
    var timeDesc: String? = null,
    var transitCity: String? = null,
    var checkInDesc: String? = null,
    var checkInCounter: String? = null,
    var boardingGate: String? = null,
    var tripStatus: String? = null,
    var tripStatusCode: Int? = null,
    var ticketStatusDesc: String? = null,
    var detailText: String? = null,
    var icon: String? = null,
    var jumpUrl: String? = null,
    var ubtView: String? = null,
    var ubtClick: String? = null,
    var passengerInfos: List<PassengerInfo>? = null,
    var actualDepartureStationInfo: String? = null,
    var actualArrivalStationInfo: String? = null,
    var tripServices: List<TripService>? = null
) : Serializable
