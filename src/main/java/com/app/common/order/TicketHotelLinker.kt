/*
 * Chooses, for each TicketHotel row, between the two binders registered for TicketHotel in
 * OrderCBinderAdapter, based only on the item's type string.
 */
package com.app.common.order

import com.app.common.order.itembinder.TicketHotelItemBinder
import com.app.common.order.itembinder.TicketHotelItemBinder2
import com.app.common.order.model.TicketHotel
import me.drakeet.multitype.ClassLinker
import me.drakeet.multitype.ItemViewBinder

object TicketHotelLinker : ClassLinker<TicketHotel> {

    override fun index(
        position: Int,
        item: TicketHotel,
    ): Class<out ItemViewBinder<TicketHotel, *>> {
        return selectBinderClass(position, item)
    }

    private fun selectBinderClass(
        position: Int,
        ticketHotel: TicketHotel,
    ): Class<out ItemViewBinder<TicketHotel, *>> {
        // "ticket" is the only value that selects TicketHotelItemBinder2; "hotel", any other
        // string and null all use TicketHotelItemBinder.
        return when (ticketHotel.type) {
            "hotel" -> TicketHotelItemBinder::class.java
            "ticket" -> TicketHotelItemBinder2::class.java
            else -> TicketHotelItemBinder::class.java
        }
    }
}
