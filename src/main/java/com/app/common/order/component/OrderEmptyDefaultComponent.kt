/*
 * Shows the same four booking entries (train, flight, hotel, bus), each opening its home route.
 * select passes the whole state through.
 */
package com.app.common.order.component

import com.app.common.order.component.reducer.OrderEmptyState
import com.app.common.order.widget.empty.OrderEmptyListView

/**
 * The booking entries that head the first empty order page, whatever the recommendations.
 */
class OrderEmptyDefaultComponent : OrderEmptyListComponent<OrderEmptyState>() {

    override fun getKey(): String = "OrderEmptyDefaultComponent"

    override fun select(state: OrderEmptyState): OrderEmptyState = state

    override fun setData(model: OrderEmptyState?) {
        // Only a null state empties the list; the state's contents never change the four entries.
        val lines = if (model == null) emptyList() else listOf(
            OrderEmptyListView.Line("火车票", null, null, "/home/train"),
            OrderEmptyListView.Line("机票", null, null, "/home/flight"),
            OrderEmptyListView.Line("酒店", null, null, "/home/hotel"),
            OrderEmptyListView.Line("汽车票", null, null, "/home/bus")
        )
        // No title link is passed, unlike the recommendation blocks, which pass their jumpUrl.
        mViewer?.setData("去预订", null, lines)
    }
}
