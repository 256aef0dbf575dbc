/*
 * Reports a tapped price-trend entry, with its view and position, or clearing.
 */
package com.app.flight.callback

import android.view.View

import com.app.flight.global.model.FlightPriceTrend

interface PriceTrendListener {
    fun onTrendItemClick(view: View, pos: Int, trend: FlightPriceTrend)

    fun onTrendCleared()
}
