/*
 * Attaches one business order to a flight ticket and records whether the calendar already holds an
 * event at its departure time. The class is a function object that a caller applies to each
 * ticket.
 */
package com.app.common.order.experimentc

import com.app.common.order.calendar.OrderCalendarUtil
import com.app.common.order.experimentc.model.BizOrder
import com.app.common.order.experimentc.model.FlightTicket

/**
 * 机票订单数据设置器
 * 用于设置机票的业务订单数据和日历状态
 */
class FlightTicketOrderSetter(
    private val orderData: BizOrder
) : (FlightTicket) -> Unit {
    
    override fun invoke(ticket: FlightTicket) {
        ticket._bizOrder = orderData
        
        // 设置日历状态 - 检查是否已添加到日历中
        ticket.departureTime?.let { departureTime ->
            ticket._addCalendar = if (OrderCalendarUtil.hasCalendarEventsForTimes(arrayListOf(departureTime))) 1 else 0
        } ?: run {
            // A ticket with no departure time can't be looked up, so its calendar flag is set to 0
            // explicitly.
            ticket._addCalendar = 0
        }
    }
}
