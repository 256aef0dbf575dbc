/*
 * Feeds the bus block of the empty order page. select takes state.busModel, and setData turns each
 * trip into a line with its price, tag and link.
 */
package com.app.common.order.component

import com.app.common.order.component.reducer.OrderEmptyState
import com.app.common.order.model.OrderEmptyBusModel
import com.app.common.order.widget.empty.OrderEmptyListView

/**
 * Low-price buses from the located city.
 */
class OrderEmptyBusComponent : OrderEmptyListComponent<OrderEmptyBusModel>() {

    override fun getKey(): String = "OrderEmptyBusComponent"

    override fun select(state: OrderEmptyState): OrderEmptyBusModel? = state.busModel

    override fun setData(model: OrderEmptyBusModel?) {
        // A null model gives a null title and link and no lines. A missing part shows as empty,
        // e.g. from A with no arrCity at 08:00 gives "A- 08:00".
        mViewer?.setData(model?.title, model?.jumpUrl, model?.travelDtoList.orEmpty().map {
            OrderEmptyListView.Line("${it.fromCity.orEmpty()}-${it.arrCity.orEmpty()} ${it.time.orEmpty()}", it.price, it.tagStyle, it.jumpUrl)
        })
    }
}
