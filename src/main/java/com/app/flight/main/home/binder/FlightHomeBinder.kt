package com.app.flight.main.home.binder

import android.os.Bundle
import com.app.flight.main.home.FlightHomeCallback

/**
 * A card of the flight home page, driven by its page through the card's binder.
 */
interface FlightHomeBinder {
    fun bindCallBack(callBack: FlightHomeCallback)

    fun onPageFirstShow()

    fun onPageShow()

    fun refreshCouponView()

    fun setTravelStyle(isTravelStyle: Boolean)

    /**
     * Blank dates are left as they are.
     */
    fun updateDateView(departDate: String, nextDepartDate: String?)

    /**
     * Applies the launch bundle of the page (route, dates, tab, passengers).
     */
    fun updateExtra(bundle: Bundle)

    fun updateTopSearchView()
}
