/*
 * Shows a hotel mission's title and content in the shared text card.
 */
package com.app.common.order.widget.other

import android.content.Context
import com.app.common.order.model.HotelMission

class OrderHotelMissionView(context: Context) : OrderTextCardView(context) {

    fun setData(model: HotelMission) = show(model.title, model.content)
}
