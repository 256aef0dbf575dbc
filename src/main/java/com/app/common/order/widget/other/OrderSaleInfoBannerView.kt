/*
 * Shows a sale info banner's title and content in the shared text card.
 */
package com.app.common.order.widget.other

import android.content.Context
import com.app.common.order.model.SaleInfoBannerModel

class OrderSaleInfoBannerView(context: Context) : OrderTextCardView(context) {

    fun setData(model: SaleInfoBannerModel) = show(model.title, model.content)
}
