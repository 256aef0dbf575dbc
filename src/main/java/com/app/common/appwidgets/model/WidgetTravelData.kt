package com.app.common.appwidgets.model

import java.io.Serializable

/**
 * What the travel widget shows: the pending orders, or else the travel footprint.
 */
data class WidgetTravelData(
    val orderData: WidgetOrderListModel? = null,
    val footprintData: WidgetFootprintModel? = null
) : Serializable {
    fun hasOrderData(): Boolean = !orderData?.orderList.isNullOrEmpty()

    fun hasFootprintData(): Boolean = !footprintData?.fpList.isNullOrEmpty()

    fun hasOrder(): Boolean = hasOrderData()

    fun hasFootprint(): Boolean = hasFootprintData()
}
