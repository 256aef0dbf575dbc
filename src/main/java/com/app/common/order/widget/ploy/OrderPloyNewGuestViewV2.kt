/*
 * Shows a hotel marketing offer's title and content in the shared text card, replacing earlier
 * text on each call.
 */
package com.app.common.order.widget.ploy

import android.content.Context
import com.app.common.order.model.HotelMktInfo
import com.app.common.order.widget.other.OrderTextCardView

class OrderPloyNewGuestViewV2(context: Context) : OrderTextCardView(context) {

    fun setData(model: HotelMktInfo) = show(model.title, model.content)
}
