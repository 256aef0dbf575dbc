/*
 * Shows a scenic-spot ticket card inside the empty-order list, as one component of a redux-style
 * setup. providerView builds the OrderEmptyTicketView that the component shows. providerMapState
 * supplies a TicketMapState, which picks the ticket model out of the shared OrderEmptyState.
 * setData then shows the card only when the model carries non-empty package info, and hides it
 * otherwise. generateLayoutParams makes the card full width, with a 10dp gap below it.
 */
package com.app.common.order.component

import android.view.View
import android.view.ViewGroup
import com.app.base.home.redux.MapState
import com.app.base.home.redux.RComponent
import com.app.base.utils.AppViewUtil
import com.app.base.utils.PubFun
import com.app.common.order.component.reducer.OrderEmptyState
import com.app.common.order.model.OrderEmptyTicketModel
import com.app.common.order.widget.empty.OrderEmptyTicketView
import com.tencent.matrix.trace.core.AppMethodBeat

class OrderEmptyTicketComponent : RComponent<OrderEmptyState, OrderEmptyTicketModel, OrderEmptyTicketView>() {

    override fun generateLayoutParams(): ViewGroup.LayoutParams {
        AppMethodBeat.i(30150)
        // MarginLayoutParams is used so that a bottom margin can be set, and the height wraps the
        // card's own content.
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.bottomMargin = AppViewUtil.dp2px(10)
        AppMethodBeat.o(30150)
        return lp
    }

    override fun providerMapState(): MapState<OrderEmptyState, OrderEmptyTicketModel> {
        AppMethodBeat.i(30143)
        val mapState = TicketMapState()
        AppMethodBeat.o(30143)
        return mapState
    }

    override fun providerView(): OrderEmptyTicketView {
        AppMethodBeat.i(30126)
        val orderEmptyTicketView = OrderEmptyTicketView(mContext)
        AppMethodBeat.o(30126)
        return orderEmptyTicketView
    }

    override fun getKey(): String {
        return "OrderEmptyTicketComponent"
    }

    override fun setData(model: OrderEmptyTicketModel?) {
        AppMethodBeat.i(30138)
        // A null model, a null scenicSpotMktInfo and an empty packageInfo all skip this branch and
        // end in GONE, so each call either shows fresh data or hides the card.
        if (model != null && !PubFun.isEmpty(model.scenicSpotMktInfo?.packageInfo)) {
            mViewer?.visibility = View.VISIBLE
            mViewer?.setData(model.scenicSpotMktInfo)
            // The trace exit is recorded here because the early return skips the closing call at
            // the end.
            AppMethodBeat.o(30138)
            return
        }
        mViewer?.visibility = View.GONE
        AppMethodBeat.o(30138)
    }

}
