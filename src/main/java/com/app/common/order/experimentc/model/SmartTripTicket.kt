/*
 * Holds one train ticket within an order: stations, times, train, gate, passengers and its parent
 * order, all nullable and defaulting to null except _addCalendar at -1; Serializable so it can be
 * stored or passed as serialized data.
 */
package com.app.common.order.experimentc.model

import java.io.Serializable

/**
 * As a data class, equals and hashCode cover every field, including the mutable passenger list and
 * _bizOrder, so changing these after putting an instance in a set or map changes its hash.
 */
data class SmartTripTicket(
    /*到达时间*/
    var arrivalTime: String? = null,
    /*缺少的站数*/
    var lackStationCount: String? = null,
    /*出发时间*/
    var departureTime: String? = null,
    /*出发站点*/
    var from: String? = null,
    /*乘车人座位信息*/
    var passengerTicketInfoList: MutableList<PassengerTicketInfo>? = null,
    /*子订单号*/
    var subOrderId: String? = null,
    /*取票口*/
    var ticketGate: String? = null,
    /*出票顺序*/
    var ticketIndex: Int? = null,
    /*到达站点*/
    var to: String? = null,
    /*车次*/
    var trainNo: String? = null,
    /*出发时刻和到达时刻*/
    var trainTimeSheet: String? = null,
    /*父级订单*/
    var _bizOrder: BizOrder? = null,
    var _addCalendar: Int = -1
) : Serializable
