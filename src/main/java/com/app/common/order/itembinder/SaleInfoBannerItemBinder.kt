/*
 * Shows a sale-info banner as one list item. createView builds an OrderSaleInfoBannerView in code
 * from the inflater's context, with no layout inflation. bindView casts the generic view and model
 * to their concrete types and passes the model to setData. createLayoutParams gives the item full
 * width, wrapped height and equal side margins.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.common.order.OrderModuleManager
import com.app.common.order.model.SaleInfoBannerModel
import com.app.common.order.widget.other.OrderSaleInfoBannerView

class SaleInfoBannerItemBinder : BaseItemBinder<View, Any>() {
    override fun createView(inflater: LayoutInflater, group: ViewGroup): View {

        return createSaleInfoBannerView(inflater, group)

    }

    /**
     * Both casts throw ClassCastException unless the view came from createView and the model is a
     * SaleInfoBannerModel, the class getModelClass returns.
     */
    override fun bindView(view: View, model: Any) {
        val itemView = view as OrderSaleInfoBannerView
        val item = model as SaleInfoBannerModel
        bindSaleInfoBannerView(itemView, item)


    }

    override fun getModelClass(): Class<SaleInfoBannerModel> {

        return SaleInfoBannerModel::class.java
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams? {

        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The same spacing12 value from OrderModuleManager is used for both sides, so the banner
        // sits evenly inset within the row.
        val manager = OrderModuleManager
        params.leftMargin = manager.spacing12
        params.rightMargin = manager.spacing12
        return params
    }

    fun createSaleInfoBannerView(
            inflater: LayoutInflater,
            group: ViewGroup
    ): OrderSaleInfoBannerView {

        val context = inflater.context
        return OrderSaleInfoBannerView(context)
    }

    fun bindSaleInfoBannerView(view: OrderSaleInfoBannerView, model: SaleInfoBannerModel) {
        view.setData(model)
    }

}
