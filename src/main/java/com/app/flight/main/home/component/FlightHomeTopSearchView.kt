/*
 * Inflates the top search layout into itself. setData, called with the route and dates of the
 * search card, fills in the two city names, the date line and the trip sign.
 */
package com.app.flight.main.home.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.app.base.model.FlightAirportModel
import com.app.base.utils.AppViewUtil
import com.app.base.utils.DateUtil
import com.app.main.R

/**
 * Sticky bar at the top of the flight home list, showing the route and dates of the search card.
 */
class FlightHomeTopSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.flight_home_top_search_layout, this)
    }

    /**
     * Dates come as yyyy-MM-dd; an empty returnDate means one-way.
     */
    fun setData(
        departCity: FlightAirportModel,
        arriveCity: FlightAirportModel,
        departDate: String,
        returnDate: String
    ) {
        // Only cityName is shown here, not the show name used elsewhere.
        AppViewUtil.setText(this, R.id.aiport_name1, departCity.cityName)
        AppViewUtil.setText(this, R.id.aiport_name2, arriveCity.cityName)
        // Each date is reformatted from yyyy-MM-dd to MM-dd, so a round trip reads "MM-dd - MM-dd"
        // and a one-way trip shows the departure alone.
        var dateText = DateUtil.formatDate(departDate, "yyyy-MM-dd", "MM-dd")
        // Both branches set the sign, so a bar reused after a round trip does not keep the
        // round-trip sign for a one-way search.
        if (returnDate.isNotEmpty()) {
            dateText += " - " + DateUtil.formatDate(returnDate, "yyyy-MM-dd", "MM-dd")
            AppViewUtil.setBackgroundResource(this, R.id.way_line, R.drawable.icon_flight_round_trip_sign)
        } else {
            AppViewUtil.setBackgroundResource(this, R.id.way_line, R.drawable.icon_flight_single_trip_sign)
        }
        AppViewUtil.setText(this, R.id.trip_date, dateText)
    }
}
