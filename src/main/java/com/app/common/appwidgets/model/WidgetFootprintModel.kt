package com.app.common.appwidgets.model

import java.io.Serializable

/**
 * The user's travel footprint (days, mileage, time, trips) and the footprint map page.
 */
data class WidgetFootprintModel(
    val fpList: List<Item>? = null,
    val fpMapUrl: String? = null
) : Serializable {
    data class Item(val title: String? = null, val value: String? = null) : Serializable
}
