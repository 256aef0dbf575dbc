/*
 * Prepares a BusShipCartelTicket. It attaches the captured BizOrder, then sets the add-calendar
 * flag to 1 if calendar events exist for its departure time, else 0.
 */
package com.app.common.order.experimentc

import com.app.common.order.calendar.OrderCalendarUtil
import com.app.common.order.experimentc.model.BizOrder
import com.app.common.order.experimentc.model.BusShipCartelTicket
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class OrderCViewModelBuildListHasOrder4 constructor(private val orderData: BizOrder) : Lambda<Unit>(1), Function1<BusShipCartelTicket, Unit> {

    override operator fun invoke(bottom: BusShipCartelTicket) {
        bottom.apply {
            set_bizOrder(orderData)
            departureTime?.let {
                // The check is made with a one-element list holding the departure time. A null
                // departureTime skips this branch, and the elvis branch stores 0.
                set_addCalendar(if (OrderCalendarUtil.hasCalendarEventsForTimes(arrayListOf(departureTime!!))) 1 else 0)
            } ?: set_addCalendar(0)
        }
    }
}
