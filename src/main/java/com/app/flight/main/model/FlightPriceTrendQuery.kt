package com.app.flight.main.model

import com.app.base.model.Station
import java.io.Serializable

/**
 * What the price forecast of an international route is asked for: the cities (as codes and as
 * stations), the dates, the trip type, the lowest price seen on the list and the page asking.
 */
class FlightPriceTrendQuery : Serializable {
    var version: Int = 1
    var departureCityCode: String? = null
    var arrivalCityCode: String? = null
    var departureDate: String? = null
    var backDate: String? = null
    var tripType: Int = 0
    var lowestPrice: Double = 0.0
    var departCity: Station? = null
    var arriveCity: Station? = null
    var fromPage: String? = null
}
