/*
 * Shows a scenic spot order's title and content in the shared text card.
 */
package com.app.common.order.widget.other

import android.content.Context
import com.app.common.order.model.TravelScenicSpotOrder

class OrderTicketViewV2(context: Context) : OrderTextCardView(context) {

    fun setData(model: TravelScenicSpotOrder) = show(model.title, model.content)
}
