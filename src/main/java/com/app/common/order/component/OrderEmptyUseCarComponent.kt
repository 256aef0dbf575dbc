/*
 * Lists the business car entrances from the state's use-car config.
 */
package com.app.common.order.component

import com.app.common.order.component.reducer.OrderEmptyState
import com.app.common.order.widget.empty.OrderEmptyListView

/**
 * The car-use entrances; shown only while the state enables them.
 */
class OrderEmptyUseCarComponent : OrderEmptyListComponent<OrderEmptyState>() {

    override fun getKey(): String = "OrderEmptyUseCarComponent"

    override fun select(state: OrderEmptyState): OrderEmptyState = state

    override fun setData(model: OrderEmptyState?) {
        // Items show only when enabled is exactly true. A null state, false, or a missing config
        // all give no lines, yet the title is still passed.
        val items = if (model?.enabled == true) model.useCarConfigModel?.businessUseCar.orEmpty() else emptyList()
        mViewer?.setData("用车", null, items.map { OrderEmptyListView.Line(it.title.orEmpty(), null, null, it.jumpUrl) })
    }
}
