/*
 * Supplies OrderTripContainerView cards for Order models. createView builds the container in code
 * through createTripContainerView instead of inflating a layout, and bindView passes the whole
 * Order to the view's setData through bindOrder. The OrderCBinderAdapter given to the constructor
 * is stored once and passed into every container this binder creates, so all of them share that
 * one instance.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.common.order.OrderCBinderAdapter
import com.app.common.order.model.Order
import com.app.common.order.widget.tripcard.OrderTripContainerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class OrderTripItemBinder(orderPool: OrderCBinderAdapter) : BaseItemBinder<OrderTripContainerView, Order>() {
    /**
     * Set once in init and never reassigned; each new container gets this same object.
     */
    val orderPool: OrderCBinderAdapter

    init {
        AppMethodBeat.i(73825)
        this.orderPool = orderPool
        AppMethodBeat.o(73825)
    }

    override fun getModelClass(): Class<Order> = Order::class.java

    override fun bindView(view: OrderTripContainerView, model: Order) {
        // When a redirect supports this call, PatchProxy handles it and bindOrder is not reached.
        if (PatchProxy.proxy(arrayOf(view, model), this, changeQuickRedirect, false, 22110, arrayOf(View::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(73859)
        bindOrder(view, model)
        AppMethodBeat.o(73859)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): OrderTripContainerView {
        // When a redirect supports the call, its result is cast to OrderTripContainerView and
        // returned.
        val proxyResult = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 22109, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), View::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as OrderTripContainerView
        }
        AppMethodBeat.i(73856)
        val result = createTripContainerView(inflater, parent)
        AppMethodBeat.o(73856)
        return result
    }

    /**
     * All field binding happens inside the view's setData; this binder sets nothing on the view
     * itself.
     */
    fun bindOrder(view: OrderTripContainerView, model: Order) {
        if (PatchProxy.proxy(arrayOf(view, model), this, changeQuickRedirect, false, 22108, arrayOf(OrderTripContainerView::class.java, Order::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(73845)
        view.setData(model)
        AppMethodBeat.o(73845)
    }

    fun createTripContainerView(inflater: LayoutInflater, parent: ViewGroup): OrderTripContainerView {
        val proxyResult = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 22107, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), OrderTripContainerView::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as OrderTripContainerView
        }
        AppMethodBeat.i(73837)
        // Only the inflater's context is used; parent is ignored, so unlike an inflated view this
        // one gets no LayoutParams from it.
        val result = OrderTripContainerView(inflater.context, orderPool)
        AppMethodBeat.o(73837)
        return result
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
