/*
 * Sets up the adapter pool for the travel home list with one binder per item class and the item
 * decoration that the data wrapper attaches to its recycler view.
 */
package com.app.flight.main.travel.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.app.base.utils.PubFun
import com.app.flight.main.home.FlightHomeCRNItem
import com.app.flight.main.home.FlightHomeCallback
import com.app.flight.main.home.FlightHomeSearchItem
import com.app.flight.main.home.binder.FlightHomeSearchBinder
import com.app.flight.main.home.tool.FlightHomeItemDecoration
import com.app.flight.main.travel.home.binder.FlightTravelSecondCRNBinder
import com.app.flight.multitype.AdapterPool

import ctrip.common.MainApplication

class FlightTravelHomePool(
        private val homeCallBack: FlightHomeCallback,
        private val fragmentManager: FragmentManager,
        private val parentFragment: Fragment
) : AdapterPool() {
    val searchBinder =
            FlightHomeSearchBinder(homeCallBack)
    /**
     * Spacing values are given in dp and converted to pixels with the application context, and
     * both colors are set to the same value.
     */
    var itemDecoration: FlightHomeItemDecoration = FlightHomeItemDecoration(2, PubFun.dip2px(MainApplication.getInstance(), 12f), PubFun.dip2px(MainApplication.getInstance(), 8f)).apply {
        this.setLinearColor(2131100315)
        this.setFlowColor(2131100315)
    }

    init {
        // The adapter picks a binder by the item's class, so each of these two item classes maps
        // to exactly one binder.
        registerBinder(FlightHomeSearchItem::class, searchBinder)
        registerBinder(FlightHomeCRNItem::class, FlightTravelSecondCRNBinder(fragmentManager, parentFragment))
    }

}
