package com.app.flight.main.home

import com.app.base.model.FlightAirportModel

/**
 * What the flight home search card tells its page.
 */
interface FlightHomeCallback {
    /**
     * The route or dates of the search card changed; the page mirrors them in its top search bar.
     * returnDate is empty for a one-way search.
     */
    fun onSearchChanged(
        departCity: FlightAirportModel,
        arriveCity: FlightAirportModel,
        departDate: String,
        returnDate: String
    )

    /**
     * How the search card reports its route and dates; the page hears it as [onSearchChanged].
     */
    fun updateSearchInfo(
        departCity: FlightAirportModel,
        arriveCity: FlightAirportModel,
        departDate: String,
        returnDate: String
    ) {
        onSearchChanged(departCity, arriveCity, departDate, returnDate)
    }

    /**
     * The card switched between one-way and round trip.
     */
    fun onPageSwitched(isRoundTrip: Boolean)
}
