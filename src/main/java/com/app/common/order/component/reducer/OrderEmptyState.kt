/*
 * Holds what the order list shows when a search finds no orders, as an RState with one nullable
 * model per section, all null until set, plus two flags that start false.
 */
package com.app.common.order.component.reducer

import com.app.base.home.redux.RState
import com.app.common.home.rightgift.model.RightGiftModel
import com.app.common.order.model.OrderEmptyBusModel
import com.app.common.order.model.OrderEmptyFlightModel
import com.app.common.order.model.OrderEmptyHotelModel
import com.app.common.order.model.OrderEmptyTicketModel
import com.app.common.order.model.OrderEmptyTicketV2Model
import com.app.common.order.model.OrderEmptyTravelModel
import com.app.common.order.model.UseCarConfigModel

/**
 * 订单空状态，即订单列表在没有搜到订单时显示的内容
 */
class OrderEmptyState : RState {
    var flightModel: OrderEmptyFlightModel? = null
    var hotelModel: OrderEmptyHotelModel? = null
    var busModel: OrderEmptyBusModel? = null
    var ticketV2Model: OrderEmptyTicketV2Model? = null
    var travelModel: OrderEmptyTravelModel? = null
    var useCarConfigModel:UseCarConfigModel? = null
    var rightGiftModel:RightGiftModel? = null
    /** The scenic spot offers of the first empty page (OrderEmptyView). */
    var ticketModel: OrderEmptyTicketModel? = null
    /**
     * A read-only alias that reads ticketModel on every access, so it follows later assignments to
     * ticketModel and cannot replace it.
     */
    val orderEmptyTicketModel: OrderEmptyTicketModel?
        get() = ticketModel
    /**
     * This is private, so it changes only through setCarVisible and is read only through
     * isCarVisible. It starts false, so the car entry stays off until a caller sets it.
     */
    private var carVisible: Boolean = false

    /** Whether the first empty page shows its car entry. */
    fun setCarVisible(visible: Boolean) {
        carVisible = visible
    }

    fun isCarVisible(): Boolean = carVisible
    var enabled: Boolean = false
}
