/*
 * Shows a TravelScenicSpotOrder as an OrderTicketViewV2 list item. createView builds the view in
 * code from the inflater's context. bindView casts the generic view and model, then
 * bindTicketViewV2 passes the order to setData. createLayoutParams gives the item full width,
 * wrapped height and spacing12 margins on each side.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.common.order.OrderModuleManager
import com.app.common.order.model.TravelScenicSpotOrder
import com.app.common.order.widget.other.OrderTicketViewV2

class TravelScenicSpotOrderItemBinder : BaseItemBinder<View, Any>() {
    override fun createView(inflater: LayoutInflater, group: ViewGroup): View {
        return createTicketViewV2(inflater, group)
    }

    /**
     * These casts throw ClassCastException for a view not made by createView or a model other than
     * TravelScenicSpotOrder, the class getModelClass returns.
     */
    override fun bindView(view: View, model: Any) {
        val itemView = view as OrderTicketViewV2
        val item = model as TravelScenicSpotOrder
        bindTicketViewV2(itemView, item)
    }

    override fun getModelClass(): Class<TravelScenicSpotOrder> {
        return TravelScenicSpotOrder::class.java
    }

    /**
     * Width follows the parent and height follows content, while the equal left and right margins
     * keep the item inset from both edges.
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



    fun createTicketViewV2(inflater: LayoutInflater, group: ViewGroup): OrderTicketViewV2 {

        val context = inflater.context
        return OrderTicketViewV2(context)
    }

    fun bindTicketViewV2(view: OrderTicketViewV2, order: TravelScenicSpotOrder) {
        view.setData(order)
    }
}
