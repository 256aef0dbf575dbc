/*
 * Sets a business order on a smart trip ticket and sets its calendar flag to 1 or 0. The flag
 * depends on whether a calendar event exists at the departure time.
 */
package com.app.common.order.experimentc

import com.app.common.order.calendar.OrderCalendarUtil
import com.app.common.order.experimentc.model.BizOrder
import com.app.common.order.experimentc.model.SmartTripTicket

/**
 * 智能行程票据订单数据设置器
 * 用于设置智能行程票据的业务订单数据和日历状态
 */
class SmartTripTicketOrderSetter(
    private val orderData: BizOrder
) : (SmartTripTicket) -> Unit {
    
    override fun invoke(ticket: SmartTripTicket) {
        ticket._bizOrder = orderData
        
        // 设置日历状态 - 检查是否已添加到日历中
        ticket.departureTime?.let { departureTime ->
            ticket._addCalendar = if (OrderCalendarUtil.hasCalendarEventsForTimes(arrayListOf(departureTime))) 1 else 0
        } ?: run {
            // With no departure time the flag is reset to 0, so a ticket reused from earlier data
            // can't keep a stale 1.
            ticket._addCalendar = 0
        }
    }
}
