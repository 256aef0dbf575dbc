/*
 * Shows a ShuttleService as an OrderReserveView list item. The view is built in code from the
 * inflater's context. bindView casts the generic view and model and passes the service to setData
 * through bindReserveView. createLayoutParams lays the item out at full width with wrapped height
 * and spacing12 margins on both sides. The class carries @Deprecated, so Kotlin warns at every
 * use.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.common.order.OrderModuleManager
import com.app.common.order.model.ShuttleService
import com.app.common.order.widget.other.OrderReserveView

/**
 * Description: {@link OrderSaleInfoBannerItemBinder}<br/>
 */
@Deprecated(message = "see OrderSaleInfoBannerItemBinder")
class ShuttleServiceItemBinder : BaseItemBinder<View, Any>() {
    override fun createView(inflater: LayoutInflater, group: ViewGroup): View {

        return createReserveView(inflater, group)
    }

    /**
     * Both casts throw ClassCastException unless the view came from createView and the model is a
     * ShuttleService.
     */
    override fun bindView(view: View, model: Any) {
        val itemView = view as OrderReserveView
        val item = model as ShuttleService
        bindReserveView(itemView, item)
    }

    override fun getModelClass(): Class<ShuttleService> {

        return ShuttleService::class.java
    }

    /**
     * Each call builds a new MarginLayoutParams, so no two items share one params object.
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

    fun bindReserveView(view: OrderReserveView, service: ShuttleService) {
        view.setData(service)
    }

    fun createReserveView(
        inflater: LayoutInflater,
        group: ViewGroup
    ): OrderReserveView {

        val context = inflater.context
        return OrderReserveView(context)
    }

}
