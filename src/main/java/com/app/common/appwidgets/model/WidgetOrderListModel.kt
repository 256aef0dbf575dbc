package com.app.common.appwidgets.model

import java.io.Serializable

/**
 * Pending orders shown by the travel widget; the first one is displayed.
 */
data class WidgetOrderListModel(
    val orderList: List<Order> = emptyList()
) : Serializable {

    /**
     * One trip: businessName is "flight", "汽车" (bus) or a train business.
     */
    data class Order(
        val businessName: String = "",
        val trafficNo: String? = null,
        val airCompany: String? = null,
        val departDate: String = "",
        val departTime: String? = null,
        val arriveTime: String? = null,
        val departDttm: String? = null,
        val arriveDttm: String? = null,
        val departPoint: String? = null,
        val arrivePoint: String? = null,
        val checkInCounter: String? = null,
        val boardingGate: String? = null,
        val jumpUrl: String? = null,
        val passengerList: List<Passenger> = emptyList()
    ) : Serializable

    data class Passenger(
        val name: String = "",
        val carriageNo: String? = null,
        val seatNo: String? = null
    ) : Serializable
}
