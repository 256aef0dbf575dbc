/*
 * Shows a TicketHotel as an OrderTicketView list item. The view is built in code from the
 * inflater's context and bound by passing the model to setData. createLayoutParams gives the item
 * full width, wrapped height and spacing12 side margins. Unlike the sibling binders, its model
 * type parameter is TicketHotel rather than Any, so bindView receives an already typed model.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.common.order.OrderModuleManager
import com.app.common.order.model.TicketHotel
import com.app.common.order.widget.other.OrderTicketView

class TicketHotelItemBinder2 : BaseItemBinder<View, TicketHotel>() {
    override fun createView(inflater: LayoutInflater, group: ViewGroup): View {
        return createTicketView(inflater, group)
    }

    override fun bindView(view: View, model: TicketHotel) {
        // Only the view cast can fail here: it throws ClassCastException if the view did not come
        // from createView.
        val itemView = view as OrderTicketView
        val item = model as TicketHotel
        bindTicketView(itemView, item)
    }

    override fun getModelClass(): Class<TicketHotel> {
        return TicketHotel::class.java
    }

    /**
     * A fresh params object is built on every call, with both horizontal margins read from
     * OrderModuleManager.spacing12.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams? {

        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val manager = OrderModuleManager
        params.leftMargin = manager.spacing12
        params.rightMargin = manager.spacing12
        return params
    }

    fun createTicketView(inflater: LayoutInflater, group: ViewGroup): OrderTicketView {

        val context = inflater.context
        return OrderTicketView(context)
    }

    fun bindTicketView(view: OrderTicketView, hotel: TicketHotel) {
        view.setData(hotel)
    }
}
