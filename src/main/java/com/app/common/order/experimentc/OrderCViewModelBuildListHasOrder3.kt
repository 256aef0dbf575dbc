/*
 * Links a hotel ticket to the captured BizOrder. Unlike the train, flight, bus-ship and smart-trip
 * variants, it never sets the add-calendar flag.
 */
package com.app.common.order.experimentc

import com.app.common.order.experimentc.model.BizOrder
import com.app.common.order.experimentc.model.HotelTicket
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class OrderCViewModelBuildListHasOrder3 constructor(private val orderData: BizOrder) : Lambda<Unit>(1), Function1<HotelTicket, Unit> {

    override operator fun invoke(bottom: HotelTicket) {
        bottom.apply {
            set_bizOrder(orderData)
        }
    }
}
