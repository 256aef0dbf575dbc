package com.app.common.order.calendar

import java.io.Serializable

/**
 * @description: 订单日历model
 */
data class OrderCalendarModel(var title: String? = null, var desc: String? = null, var dtstart: String? = null) : Serializable
