/*
 * Maps the shared OrderEmptyState to the ticket component's model. mmap just delegates to
 * selectTicketModel, which returns state.orderEmptyTicketModel as it is, and that value may be
 * null.
 */
package com.app.common.order.component

import com.app.base.home.redux.MapState
import com.app.common.order.component.reducer.OrderEmptyState
import com.app.common.order.model.OrderEmptyTicketModel
import com.tencent.matrix.trace.core.AppMethodBeat

class TicketMapState : MapState<OrderEmptyState, OrderEmptyTicketModel> {

    fun selectTicketModel(state: OrderEmptyState): OrderEmptyTicketModel? {
        AppMethodBeat.i(88485)
        val model = state.orderEmptyTicketModel
        AppMethodBeat.o(88485)
        return model
    }

    override fun mmap(state: OrderEmptyState): OrderEmptyTicketModel? {
        AppMethodBeat.i(88493)
        val model = selectTicketModel(state)
        AppMethodBeat.o(88493)
        return model
    }
}
