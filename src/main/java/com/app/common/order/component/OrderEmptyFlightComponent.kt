/*
 * Feeds the flight block from state.flightModel, one line per trip with its price, tag and link.
 */
package com.app.common.order.component

import com.app.common.order.component.reducer.OrderEmptyState
import com.app.common.order.model.OrderEmptyFlightModel
import com.app.common.order.widget.empty.OrderEmptyListView

/**
 * Low-price flights from the located city.
 */
class OrderEmptyFlightComponent : OrderEmptyListComponent<OrderEmptyFlightModel>() {

    override fun getKey(): String = "OrderEmptyFlightComponent"

    override fun select(state: OrderEmptyState): OrderEmptyFlightModel? = state.flightModel

    override fun setData(model: OrderEmptyFlightModel?) {
        // A null model gives no title, no link and no lines. A missing city or time shows as
        // empty, e.g. A to B with no time gives "A-B " with a trailing space.
        mViewer?.setData(model?.title, model?.jumpUrl, model?.travelDtoList.orEmpty().map {
            OrderEmptyListView.Line("${it.fromCity.orEmpty()}-${it.arrCity.orEmpty()} ${it.time.orEmpty()}", it.price, it.tagStyle, it.jumpUrl)
        })
    }
}
