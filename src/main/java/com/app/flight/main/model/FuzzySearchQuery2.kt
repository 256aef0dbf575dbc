package com.app.flight.main.model

import com.app.base.model.FlightAirportModel
import java.io.Serializable

/**
 * A search over a date range rather than one day: a departure city, one or more arrival cities
 * (an arrival of location type 1 stands for an area), the first and last dates (yyyy-MM-dd) and
 * whether the trip comes back.
 */
class FuzzySearchQuery2(
    var departCity: FlightAirportModel?,
    var arriveCityList: List<FlightAirportModel>
) : Serializable {

    constructor(departCity: FlightAirportModel?, arriveCity: FlightAirportModel?) :
        this(departCity, if (arriveCity == null) emptyList() else listOf(arriveCity))

    var startDate: String? = null
    var endDate: String? = null
    var isRoundTrip: Boolean = false
}
