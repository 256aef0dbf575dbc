/*
 * Declares the flight home screen's presenter and callback contracts: the presenter loads
 * proclamation and allowance data and refreshes the home data, and the callback receives those
 * results. SimpleHomeCallback gives both callback methods bodies that do nothing, so a subclass
 * overrides only what it needs.
 */
package com.app.flight.main.home.mvp

import com.app.base.mvp.BasePresenter
import com.app.flight.main.model.FlightHomeAllowanceResponse
import com.app.flight.main.model.FlightProclamation
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

interface HomeContract {

    interface HomePresenter : BasePresenter {
        fun loadProclamation()
        fun loadAllowance()
        fun refreshHomeData()
    }

    interface HomeCallback {
        fun onProclamation(proclamation: FlightProclamation)
        fun onAllowanceResponse(response: FlightHomeAllowanceResponse?)
    }

    open class SimpleHomeCallback : HomeCallback {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Returns early when PatchProxy reports the call as supported. Otherwise it only emits the
         * AppMethodBeat enter and exit markers and does nothing with proclamation.
         */
        override fun onProclamation(proclamation: FlightProclamation) {
            if (PatchProxy.proxy(arrayOf<Any>(proclamation), this, changeQuickRedirect, false, 29431, arrayOf<Class<*>>(FlightProclamation::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(70432)
            AppMethodBeat.o(70432)
        }

        /**
         * Empty, with no proxy check or trace markers, and it accepts a null response.
         */
        override fun onAllowanceResponse(response: FlightHomeAllowanceResponse?) {
        }
    }
}
