/*
 * Defines the flight search screen's contract: SearchPresenter turns city and date choices into
 * screen state, and SearchView applies that state. Each trip-type handler (one-way, round trip,
 * multi-route, special route) receives a departure, an arrival and a start date. In the
 * implementation shown, each one answers through the matching SearchView setter and then calls
 * updateTopSearchView. The presenter holds the last return date, which callers can set through
 * setLastReturnCalendar.
 */
package com.app.flight.main.home.mvp

import com.app.base.model.FlightAirportModel
import com.app.base.mvp.BasePresenter
import java.util.Calendar

interface SearchContract {

    interface SearchPresenter : BasePresenter {
        fun loadDefaultRoute()

        fun handleAction(actionCode: String)

        /**
         * Returns the last searched inland departure and arrival cities, in that order. Elements
         * are typed nullable.
         */
        fun getInlandLastSearchCities(): List<FlightAirportModel?>

        fun getIntlLastSearchCities(): List<FlightAirportModel?>

        fun onRoundTripDateSelected(
            departCity: FlightAirportModel,
            arriveCity: FlightAirportModel,
            fromDate: Calendar
        )

        fun onMultiRouteSelected(
            departCity: FlightAirportModel,
            arriveCity: FlightAirportModel,
            fromDate: Calendar
        )

        fun loadDefaultDate()

        fun onOneWaySelected(
            departCity: FlightAirportModel,
            arriveCity: FlightAirportModel,
            fromDate: Calendar
        )

        /**
         * Stores a return date that onRoundTripDateSelected reuses as long as it is not before the
         * chosen start date.
         */
        fun setLastReturnCalendar(lastReturnCalendar: Calendar)

        fun onSpecialRouteSelected(
            departCity: FlightAirportModel,
            arriveCity: FlightAirportModel,
            fromDate: Calendar
        )

        fun updateTopSearchView()

        fun resetDates()
    }

    interface SearchView {
        fun handleAction(action: String)

        /**
         * Two legs: depart to arrive1 on date1, then depart2 to arrive2 on date2. arrive2 is null
         * when no second arrival is known.
         */
        fun setMultiRoute(
            depart: FlightAirportModel,
            arrive1: FlightAirportModel,
            date1: Calendar,
            depart2: FlightAirportModel,
            arrive2: FlightAirportModel?,
            date2: Calendar
        )

        fun setOneWay(
            departCity: FlightAirportModel,
            arriveCity: FlightAirportModel,
            fromDate: Calendar
        )

        /**
         * Called by the presenter's resetDates.
         */
        fun clearDates()

        fun setSelectTime(selectTime: Calendar)

        fun setRoundTrip(
            departCity: FlightAirportModel,
            arriveCity: FlightAirportModel,
            fromDate: Calendar,
            returnDate: Calendar
        )

        fun setDefaultCities(
            departCity: FlightAirportModel,
            arriveCity: FlightAirportModel
        )

        /**
         * One departure paired with a list of arrival cities, plus a start date and an end date.
         */
        fun setSpecialRoutes(
            departCity: FlightAirportModel,
            cities: List<FlightAirportModel?>,
            fromDate: Calendar,
            returnDate: Calendar
        )

        fun updateTopSearchView()
    }
}
