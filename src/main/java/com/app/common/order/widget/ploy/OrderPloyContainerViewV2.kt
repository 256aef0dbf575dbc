/*
 * Shows a travel package's title and content in the shared text card. Each setData call replaces
 * the text the previous call set.
 */
package com.app.common.order.widget.ploy

import android.content.Context
import com.app.common.order.OrderCBinderAdapter
import com.app.common.order.model.TravelPackage
import com.app.common.order.widget.other.OrderTextCardView

class OrderPloyContainerViewV2(context: Context, orderPool: OrderCBinderAdapter) : OrderTextCardView(context) {

    fun setData(model: TravelPackage) = show(model.title, model.content)
}
