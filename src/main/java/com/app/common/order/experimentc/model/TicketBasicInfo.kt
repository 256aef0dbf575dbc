/*
 * Holds a ticket card's shared display fields as nullable values, with flight-specific fields
 * alongside; times and duration stay unparsed strings.
 */
package com.app.common.order.experimentc.model

import java.io.Serializable

 /**
  * Every property is mutable and defaults to null; the style, source and status fields are raw Int
  * codes, so callers must handle null before comparing them.
  */
 data class TicketBasicInfo (
    /**
     * 到达时间
     */
    var arrivalTime: String? = null,

    /**
     * 卡片样式
     */
    var basicType: Int? = null,

    /**
     * 出发时间
     */
    var departureTime: String? = null,

    /**
     * 出发地
     */
    var from: String? = null,

    /**
     * 票务来源标记
     */
    var ticketSourceTag: Int? = null,

    /**
     * 票务状态
     */
    var ticketStatusType: Int? = null,

    /**
     * 目的地
     */
    var to: String? = null,

    /**
     * 飞行时长
     */
    var during: String? = null,

    /**
     * 航司名称
     */
    var airline: String? = null,

    /**
     * 航司Logo URL
     */
    var airlineIcon: String? = null,

    /**
     * 航班号
     */
    var flightNo: String? = null,
) : Serializable
