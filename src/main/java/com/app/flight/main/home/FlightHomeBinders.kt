package com.app.flight.main.home

import androidx.fragment.app.FragmentManager
import com.app.flight.main.home.binder.FlightHomeSearchBinder
import com.app.flight.multitype.AdapterPool

/**
 * Binders of the flight home list. The fragment manager is the page's child manager, for cards
 * that host fragments.
 */
class FlightHomeBinders(
    homeCallBack: FlightHomeCallback,
    val fragmentManager: FragmentManager
) : AdapterPool() {

    val searchBinder = FlightHomeSearchBinder(homeCallBack)

    init {
        registerBinder(FlightHomeSearchItem::class, searchBinder)
    }
}
