package com.app.bus.fragment

import android.os.Bundle
import android.view.View
import com.app.base.home.HomeModuleBackToTopListener
import com.app.base.home.HomeModuleFragment
import com.app.bus.home.BusHomeChildController
import com.app.main.R

/**
 * Bus card of the home page: a scroll view whose container holds the bus home modules page.
 */
class BusHomeFragment : HomeModuleFragment(R.layout.fragment_bus_home), HomeModuleBackToTopListener {

    private val childController = BusHomeChildController(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childController.bindView(view)
    }

    override fun onBackToTop() {
        childController.scrollToTop()
    }

    override fun onDestroyView() {
        childController.release()
        super.onDestroyView()
    }
}
