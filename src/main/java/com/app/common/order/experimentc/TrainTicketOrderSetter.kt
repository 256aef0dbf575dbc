/*
 * Links a train ticket to its business order and flags it 1 or 0. The flag is 1 only when the
 * calendar has an event at the departure time.
 */
package com.app.common.order.experimentc

import com.app.common.order.calendar.OrderCalendarUtil
import com.app.common.order.experimentc.model.BizOrder
import com.app.common.order.experimentc.model.TrainTicket

/**
 * 火车票订单数据设置器
 * 用于设置火车票的业务订单数据和日历状态
 */
class TrainTicketOrderSetter(
    private val orderData: BizOrder
) : (TrainTicket) -> Unit {
    
    override fun invoke(ticket: TrainTicket) {
        ticket._bizOrder = orderData
        
        // 设置日历状态 - 检查是否已添加到日历中
        ticket.departureTime?.let { departureTime ->
            ticket._addCalendar = if (OrderCalendarUtil.hasCalendarEventsForTimes(arrayListOf(departureTime))) 1 else 0
        } ?: run {
            // A null departure time always gives 0.
            ticket._addCalendar = 0
        }
    }
}
