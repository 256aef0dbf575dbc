package com.app.common.order.component

import com.app.common.order.component.reducer.OrderEmptyState
import com.app.common.order.model.OrderEmptyTicketV2Model
import com.app.common.order.widget.empty.OrderEmptyListView

/**
 * Scenic spots recommended in the located city. Registered under "OrderEmptyTicketComponent".
 */
class OrderEmptyTicketV2Component : OrderEmptyListComponent<OrderEmptyTicketV2Model>() {

    override fun getKey(): String = "OrderEmptyTicketComponent"

    override fun select(state: OrderEmptyState): OrderEmptyTicketV2Model? = state.ticketV2Model

    override fun setData(model: OrderEmptyTicketV2Model?) {
        val data = model?.recommendData
        mViewer?.setData(data?.title, data?.url, data?.scenicSpotList.orEmpty().map {
            // A spot without a sale price shows no price.
            OrderEmptyListView.Line(it.name.orEmpty(), if (it.salePrice > 0) it.salePrice.toString() else null, it.tagStyle, it.url)
        })
    }
}
