/*
 * Provides OrderTripTrainView rows for TrainFlight models, built in code from the inflater's
 * context instead of inflated. bindView passes the model straight to the view's setData through
 * bindTrainFlight. createLayoutParams gives each row full width, wrapped height and equal left and
 * right margins taken from OrderModuleManager's spacing12. Every method except getModelClass first
 * offers the call to PatchProxy and returns early when a redirect handles it.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.common.order.OrderModuleManager
import com.app.common.order.model.TrainFlight
import com.app.common.order.widget.tripcard.OrderTripTrainView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class TrainFlightItemBinder : BaseItemBinder<OrderTripTrainView, TrainFlight>() {

    override fun getModelClass(): Class<TrainFlight> = TrainFlight::class.java

    override fun bindView(view: OrderTripTrainView, data: TrainFlight) {
        // When a redirect supports this call, PatchProxy handles it and bindTrainFlight is not
        // reached.
        if (PatchProxy.proxy(arrayOf(view, data), this, changeQuickRedirect, false, 22095, arrayOf(View::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(92804)
        bindTrainFlight(view, data)
        AppMethodBeat.o(92804)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): OrderTripTrainView {
        // When a redirect supports the call, its result is cast to OrderTripTrainView and returned
        // instead of building a new view.
        val result = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 22094, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), View::class.java)
        if (result.isSupported) {
            return result.result as OrderTripTrainView
        }
        AppMethodBeat.i(92799)
        val view = createTrainView(inflater, parent)
        AppMethodBeat.o(92799)
        return view
    }

    /**
     * The return type is nullable, but this body always builds params; null can come only from a
     * redirect's result.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams? {
        // The method takes no arguments, so empty argument and type arrays are passed.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 22093, arrayOfNulls<Class<*>>(0), ViewGroup.LayoutParams::class.java)
        if (result.isSupported) {
            return result.result as ViewGroup.LayoutParams?
        }
        AppMethodBeat.i(92790)
        // MarginLayoutParams lets the margins travel with the params; they take effect only in a
        // parent that reads margins.
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The spacing value is read each time params are built, so rows created later pick up
            // the value current at that time.
            val orderSpacing = OrderModuleManager.instance
            leftMargin = orderSpacing.spacing12
            rightMargin = orderSpacing.spacing12
        }

        AppMethodBeat.o(92790)
        return params
    }

    fun bindTrainFlight(view: OrderTripTrainView, data: TrainFlight) {
        if (PatchProxy.proxy(arrayOf(view, data), this, changeQuickRedirect, false, 22092, arrayOf(OrderTripTrainView::class.java, TrainFlight::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(92782)
        view.setData(data)
        AppMethodBeat.o(92782)
    }

    fun createTrainView(inflater: LayoutInflater, parent: ViewGroup): OrderTripTrainView {
        val result = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 22091, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), OrderTripTrainView::class.java)
        if (result.isSupported) {
            return result.result as OrderTripTrainView
        }
        AppMethodBeat.i(92776)
        // Only the inflater's context is used; parent is ignored, which is why createLayoutParams
        // has to supply the row's size and margins.
        val view = OrderTripTrainView(inflater.context)
        AppMethodBeat.o(92776)
        return view
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
