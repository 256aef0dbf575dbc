/*
 * Feeds the hotel block from state.hotelModel, one line per hotel with its price, tag and link.
 */
package com.app.common.order.component

import com.app.common.order.component.reducer.OrderEmptyState
import com.app.common.order.model.OrderEmptyHotelModel
import com.app.common.order.widget.empty.OrderEmptyListView

/**
 * Low-price hotels of the located city.
 */
class OrderEmptyHotelComponent : OrderEmptyListComponent<OrderEmptyHotelModel>() {

    override fun getKey(): String = "OrderEmptyHotelComponent"

    override fun select(state: OrderEmptyState): OrderEmptyHotelModel? = state.hotelModel

    override fun setData(model: OrderEmptyHotelModel?) {
        // Name and score are joined by a space, e.g. H with score 4.8 gives "H 4.8"; a missing
        // score leaves a trailing space.
        mViewer?.setData(model?.title, model?.jumpUrl, model?.hotelDtoList.orEmpty().map {
            OrderEmptyListView.Line("${it.name.orEmpty()} ${it.score.orEmpty()}", it.price, it.tagStyle, it.jumpUrl)
        })
    }
}
