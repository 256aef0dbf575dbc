package com.app.common.order.component

import com.app.common.order.component.reducer.OrderEmptyState
import com.app.common.order.widget.empty.OrderEmptyListView

/**
 * The car entry of the first empty order page; shown only while the state lets the car show.
 */
class OrderEmptyCarComponent : OrderEmptyListComponent<OrderEmptyState>() {

    override fun getKey(): String = "OrderEmptyCARComponent"

    override fun select(state: OrderEmptyState): OrderEmptyState = state

    override fun setData(model: OrderEmptyState?) {
        val lines = if (model?.isCarVisible() == true) listOf(OrderEmptyListView.Line("打车・专车", null, null, "/home/car")) else emptyList()
        mViewer?.setData("用车", "/home/car", lines)
    }
}
