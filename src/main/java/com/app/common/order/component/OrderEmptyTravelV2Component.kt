/*
 * Feeds the vacation block from state.travelModel, one line per item.
 */
package com.app.common.order.component

import com.app.common.order.component.reducer.OrderEmptyState
import com.app.common.order.model.OrderEmptyTravelModel
import com.app.common.order.widget.empty.OrderEmptyListView

/**
 * Vacations recommended from the located city.
 */
class OrderEmptyTravelV2Component : OrderEmptyListComponent<OrderEmptyTravelModel>() {

    override fun getKey(): String = "OrderEmptyTravelV2Component"

    override fun select(state: OrderEmptyState): OrderEmptyTravelModel? = state.travelModel

    override fun setData(model: OrderEmptyTravelModel?) {
        // A null model or null data gives no lines and a null title and link. A missing name shows
        // as an empty line title.
        mViewer?.setData(model?.title, model?.jumpUrl, model?.data.orEmpty().map {
            OrderEmptyListView.Line(it.name.orEmpty(), it.price, it.tagStyle, it.jumpUrl)
        })
    }
}
