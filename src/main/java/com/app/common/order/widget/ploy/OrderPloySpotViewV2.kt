/*
 * Shows only a scenic spot offer's title and content. OrderEmptyTicketView adds a line per package
 * for the same model.
 */
package com.app.common.order.widget.ploy

import android.content.Context
import com.app.common.order.model.ScenicSpotMktInfo
import com.app.common.order.widget.other.OrderTextCardView

class OrderPloySpotViewV2(context: Context) : OrderTextCardView(context) {

    fun setData(model: ScenicSpotMktInfo) = show(model.title, model.content)
}
