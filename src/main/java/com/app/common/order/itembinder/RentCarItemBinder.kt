/*
 * Renders a SingleTripServiceX item as an OrderPloyRentCarView. createView creates the view from
 * the inflater's context, and bindView passes each item to bindData, which first fits the view's
 * width to the item's parent size and then calls setData. AppMethodBeat.i/o calls with a
 * per-method id mark the entry and exit of each method.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.common.order.model.SingleTripServiceX
import com.app.common.order.widget.ploy.OrderPloyContainerView
import com.app.common.order.widget.ploy.OrderPloyRentCarView
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 租车单品
 */
class RentCarItemBinder : BaseItemBinder<OrderPloyRentCarView, SingleTripServiceX>() {
    fun bindData(view: OrderPloyRentCarView, x: SingleTripServiceX) {
        AppMethodBeat.i(117656)
        val layoutParams = view.layoutParams
        if (layoutParams != null) {
            // Only a parent size of exactly 1 stretches the view to MATCH_PARENT. A size of 0, 2
            // or more takes the getMutaWidth(0.8f) width instead.
            if (x.getParentSize() == 1) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                layoutParams.width = OrderPloyContainerView.getWidthHelper().getMutaWidth(0.8f).toInt()
            }
            // Writing the params back through the setter is what makes the new width take effect
            // on the next layout pass.
            view.layoutParams = layoutParams
        }
        view.setData(x)
        AppMethodBeat.o(117656)
    }

    override fun getModelClass(): Class<SingleTripServiceX> {
        return SingleTripServiceX::class.java
    }

    fun createItemView(inflater: LayoutInflater, parent: ViewGroup): OrderPloyRentCarView {
        AppMethodBeat.i(117641)
        val view = OrderPloyRentCarView(inflater.context)
        AppMethodBeat.o(117641)
        return view
    }

    override fun bindView(holder: OrderPloyRentCarView, item: SingleTripServiceX) {
        AppMethodBeat.i(117671)
        bindData(holder, item)
        AppMethodBeat.o(117671)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        AppMethodBeat.i(117666)
        val itemView = createItemView(inflater, parent)
        AppMethodBeat.o(117666)
        return itemView
    }
}
