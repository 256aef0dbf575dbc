/*
 * Produces the row for a TravelPackage item. createView delegates to createItemView, which builds
 * an OrderPloyContainerViewV2 with the adapter held in orderPool, and createLayoutParams sizes the
 * row. bindView sends each item through bindData straight to setData. Each method pairs
 * AppMethodBeat.i and AppMethodBeat.o with the same id around its body.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.common.order.OrderCBinderAdapter
import com.app.common.order.OrderModuleManager
import com.app.common.order.model.TravelPackage
import com.app.common.order.widget.ploy.OrderPloyContainerViewV2
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * orderPool is kept so that every view this binder creates gets the same adapter.
 */
class TravelPackageItemBinder(val orderPool: OrderCBinderAdapter) : BaseItemBinder<OrderPloyContainerViewV2, TravelPackage>() {
    fun bindData(v: OrderPloyContainerViewV2, tp: TravelPackage) {
        AppMethodBeat.i(135001)
        v.setData(tp)
        AppMethodBeat.o(135001)
    }

    override fun getModelClass(): Class<TravelPackage> {
        return TravelPackage::class.java
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams? {
        AppMethodBeat.i(135005)
        // The row takes the full parent width less spacing12 on the left and right, and its height
        // wraps the content. bindData applies no per-item width later.
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = OrderModuleManager.spacing12
            rightMargin = OrderModuleManager.spacing12
        }
        AppMethodBeat.o(135005)
        return layoutParams
    }

    override fun bindView(holder: OrderPloyContainerViewV2, item: TravelPackage) {
        AppMethodBeat.i(135010)
        bindData(holder, item)
        AppMethodBeat.o(135010)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        AppMethodBeat.i(135007)
        val itemView = createItemView(inflater, parent)
        AppMethodBeat.o(135007)
        return itemView
    }

    /**
     * The parent argument is ignored, and the view is constructed directly from the inflater's
     * context.
     */
    fun createItemView(inflater: LayoutInflater, parent: ViewGroup): OrderPloyContainerViewV2 {
        AppMethodBeat.i(134997)
        val v = OrderPloyContainerViewV2(inflater.context, orderPool)
        AppMethodBeat.o(134997)
        return v
    }
}
