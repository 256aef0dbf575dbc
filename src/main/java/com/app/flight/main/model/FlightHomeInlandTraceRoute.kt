package com.app.flight.main.model

import com.app.base.model.FlightAirportModel

/**
 * One leg of a home-card search as it is traced: its cities and its departure date (yyyy-MM-dd).
 */
class FlightHomeInlandTraceRoute {
    var departCity: FlightAirportModel? = null
    var arriveCity: FlightAirportModel? = null
    var departDate: String? = null
}
