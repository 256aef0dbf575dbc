/*
 * Shows the empty state as a row of the order list by binding an EmptyData item to an
 * OrderEmptyViewV2. createView goes through createItemView, which builds the widget from the
 * lifecycleOwner given to this binder plus the inflater's context. bindView goes through bindItem
 * to setData. As in the other binders, a PatchProxy redirect that reports isSupported ends each
 * call before its AppMethodBeat entry mark.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.app.common.order.OrderModuleManager
import com.app.common.order.model.EmptyData
import com.app.common.order.widget.OrderEmptyViewV2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Every view this binder creates receives this same lifecycleOwner.
 */
class EmptyItemBinder(val lifecycleOwner: LifecycleOwner) : BaseItemBinder<OrderEmptyViewV2, EmptyData>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Only records construction for the method tracer; it sets no state.
     */
    init {
        AppMethodBeat.i(95621)
        AppMethodBeat.o(95621)
    }

    override fun getModelClass(): Class<EmptyData> = EmptyData::class.java

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): OrderEmptyViewV2 {
        val proxy = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            22017,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
            View::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as OrderEmptyViewV2
        }
        AppMethodBeat.i(95646)
        val result = createItemView(inflater, parent)
        AppMethodBeat.o(95646)
        return result
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams? {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            22016,
            arrayOf<Class<*>>(),
            ViewGroup.LayoutParams::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as ViewGroup.LayoutParams?
        }
        AppMethodBeat.i(95638)
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // apply here and run in the other binders both only scope OrderModuleManager.instance, and
        // the value they return is discarded.
        OrderModuleManager.instance.apply {
            layoutParams.leftMargin = spacing12
            layoutParams.rightMargin = spacing12
            // Unlike the side margins, this top gap of spacing10 separates the empty row from the
            // one above. For example, with spacing10 of 20 px and spacing12 of 24 px, the row
            // starts 20 px lower and is 48 px narrower than the list.
            layoutParams.topMargin = spacing10
        }
        AppMethodBeat.o(95638)
        return layoutParams
    }

    override fun bindView(view: OrderEmptyViewV2, item: EmptyData) {
        if (PatchProxy.proxy(
                arrayOf(view, item),
                this,
                changeQuickRedirect,
                false,
                22018,
                arrayOf<Class<*>>(View::class.java, Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(95651)
        bindItem(view, item)
        AppMethodBeat.o(95651)
    }

    /**
     * The parameter names differ from the other binders, but the contract is the same: the whole
     * item goes to setData.
     */
    fun bindItem(v: OrderEmptyViewV2, data: EmptyData) {
        if (PatchProxy.proxy(
                arrayOf(v, data),
                this,
                changeQuickRedirect,
                false,
                22015,
                arrayOf<Class<*>>(OrderEmptyViewV2::class.java, EmptyData::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(95631)
        // 调用业务View
        v.setData(data)
        AppMethodBeat.o(95631)
    }

    /**
     * Needs lifecycleOwner as well as a context; parent is not used.
     */
    fun createItemView(inflater: LayoutInflater, parent: ViewGroup): OrderEmptyViewV2 {
        val proxy = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            22014,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
            OrderEmptyViewV2::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as OrderEmptyViewV2
        }
        AppMethodBeat.i(95629)
        // 创建ItemView
        val result = OrderEmptyViewV2(lifecycleOwner, inflater.context)
        AppMethodBeat.o(95629)
        return result
    }
}
