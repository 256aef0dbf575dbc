/*
 * Pairs a nullable TicketHotel with a mutable flag that records whether it is selected.
 */
package com.app.common.order.share.wrapper

import com.app.common.order.model.TicketHotel

data class TicketHotelWrapper(
    val ticketHotel: TicketHotel?,
    var select: Boolean,
)
