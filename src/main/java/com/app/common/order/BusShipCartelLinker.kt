/*
 * Picks which of the two item binders registered for BusShipCartelTicket draws a given row;
 * MultiType calls it as the class linker. The choice depends only on the ticket's type, never on
 * its position.
 */
package com.app.common.order

import com.app.common.order.experimentc.itembinder.OrderCBusShipCommonItemBinder
import com.app.common.order.experimentc.itembinder.OrderCCartelCommonItemBinder
import com.app.common.order.experimentc.model.BusShipCartelTicket
import me.drakeet.multitype.ClassLinker
import me.drakeet.multitype.ItemViewBinder

object BusShipCartelLinker : ClassLinker<BusShipCartelTicket> {

    override fun index(
        position: Int,
        item: BusShipCartelTicket,
    ): Class<out ItemViewBinder<BusShipCartelTicket, *>> {
        return selectBinderClass(position, item)
    }

    private fun selectBinderClass(
        position: Int,
        ticket: BusShipCartelTicket,
    ): Class<out ItemViewBinder<BusShipCartelTicket, *>> {
        // The constant is on the left, so a null ticketType or any other value falls through to
        // the bus/ship binder.
        return when {
            "CARTEL" == ticket.ticketType -> OrderCCartelCommonItemBinder::class.java
            else -> OrderCBusShipCommonItemBinder::class.java
        }
    }
}
