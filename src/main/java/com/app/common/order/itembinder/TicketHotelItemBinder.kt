/*
 * Renders a TicketHotel item as an OrderHotelView row of the order list. Creation runs from
 * createView into createItemView, which builds the widget from the inflater's context. Binding
 * runs from bindView into bindItem, which passes the item to setData. createLayoutParams returns
 * full-width, content-height params with spacing12 on both sides, and each method checks
 * PatchProxy before its AppMethodBeat entry and exit marks.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.common.order.OrderModuleManager
import com.app.common.order.model.TicketHotel
import com.app.common.order.widget.other.OrderHotelView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * @Desc 机票酒店的ItemBinder
 */
class TicketHotelItemBinder : BaseItemBinder<OrderHotelView, TicketHotel>() {

    /**
     * Shadows BaseItemBinder's slot inside this class, so the base's own methods still consult the
     * base field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Class object for TicketHotel, the item type this binder is written for.
     */
    override fun getModelClass(): Class<TicketHotel> = TicketHotel::class.java

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): OrderHotelView {
        val proxy = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            22027,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
            View::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as OrderHotelView
        }
        // Entered only when no redirect handled the call. The result is held in a local so that
        // the exit mark runs before returning.
        AppMethodBeat.i(110389)
        val result = createItemView(inflater, parent)
        AppMethodBeat.o(110389)
        return result
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams? {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            22026,
            arrayOf<Class<*>>(),
            ViewGroup.LayoutParams::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as ViewGroup.LayoutParams?
        }
        AppMethodBeat.i(110384)
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Width and height stay MATCH_PARENT and WRAP_CONTENT, and only the side margins change.
        // For example, a spacing12 of 24 px leaves 1032 px of a 1080 px list.
        OrderModuleManager.instance.run {
            layoutParams.leftMargin = spacing12
            layoutParams.rightMargin = spacing12
        }
        AppMethodBeat.o(110384)
        return layoutParams
    }

    override fun bindView(view: OrderHotelView, item: TicketHotel) {
        if (PatchProxy.proxy(
                arrayOf(view, item),
                this,
                changeQuickRedirect,
                false,
                22028,
                arrayOf<Class<*>>(View::class.java, Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(110396)
        // A redirect on bindItem alone still lets these trace marks run around it.
        bindItem(view, item)
        AppMethodBeat.o(110396)
    }

    fun bindItem(view: OrderHotelView, item: TicketHotel) {
        if (PatchProxy.proxy(
                arrayOf(view, item),
                this,
                changeQuickRedirect,
                false,
                22025,
                arrayOf<Class<*>>(OrderHotelView::class.java, TicketHotel::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(110369)
        // 调用业务View
        view.setData(item)
        AppMethodBeat.o(110369)
    }

    /**
     * parent is not used; the widget is built from the inflater's context and gets its params
     * later in createHolder.
     */
    fun createItemView(inflater: LayoutInflater, parent: ViewGroup): OrderHotelView {
        val proxy = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            22024,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
            OrderHotelView::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as OrderHotelView
        }
        AppMethodBeat.i(110365)
        // 创建ItemView
        val result = OrderHotelView(inflater.context)
        AppMethodBeat.o(110365)
        return result
    }
}
