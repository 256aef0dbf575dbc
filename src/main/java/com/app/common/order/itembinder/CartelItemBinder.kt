/*
 * Binds a Cartel item to an OrderCartelView row, keeping the base class's order of calls.
 * createView delegates to createItemView, which builds the widget from the inflater's context and
 * does not otherwise use the inflater or the parent. bindView delegates to bindItem, which hands
 * the whole item to setData. Each body is bracketed by AppMethodBeat.i and o with matching ids,
 * and a PatchProxy redirect that reports isSupported returns before the i call.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.common.order.OrderModuleManager
import com.app.common.order.model.Cartel
import com.app.common.order.widget.other.OrderCartelView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * @Desc 团的ItemBinder
 */
class CartelItemBinder : BaseItemBinder<OrderCartelView, Cartel>() {

    /**
     * This is the class's own redirect slot; the calls below pass it, not the one in
     * BaseItemBinder.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getModelClass(): Class<Cartel> = Cartel::class.java

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): OrderCartelView {
        val proxy = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            22004,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
            View::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as OrderCartelView
        }
        // The entry and exit marks must pair with the same id. The proxy's early return sits
        // before them, so a redirected call records neither.
        AppMethodBeat.i(56332)
        val result = createItemView(inflater, parent)
        AppMethodBeat.o(56332)
        return result
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams? {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            22003,
            arrayOf<Class<*>>(),
            ViewGroup.LayoutParams::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as ViewGroup.LayoutParams?
        }
        AppMethodBeat.i(56328)
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // run only scopes the receiver, so spacing12 is read from OrderModuleManager.instance. For
        // example, with spacing12 of 24 px in a 1080 px wide list that honours margins, the card
        // is 1032 px wide.
        OrderModuleManager.instance.run {
            layoutParams.leftMargin = spacing12
            layoutParams.rightMargin = spacing12
        }
        AppMethodBeat.o(56328)
        return layoutParams
    }

    override fun bindView(view: OrderCartelView, item: Cartel) {
        if (PatchProxy.proxy(
                arrayOf(view, item),
                this,
                changeQuickRedirect,
                false,
                22005,
                arrayOf<Class<*>>(View::class.java, Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(56335)
        // bindView and bindItem each accept a redirect, so a patch on either one can replace the
        // setData call.
        bindItem(view, item)
        AppMethodBeat.o(56335)
    }

    fun bindItem(view: OrderCartelView, item: Cartel) {
        if (PatchProxy.proxy(
                arrayOf(view, item),
                this,
                changeQuickRedirect,
                false,
                22002,
                arrayOf<Class<*>>(OrderCartelView::class.java, Cartel::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(56314)
        // 调用业务View
        view.setData(item)
        AppMethodBeat.o(56314)
    }

    /**
     * Sets no layout params; createHolder applies those from createLayoutParams after this returns
     * through createView.
     */
    fun createItemView(inflater: LayoutInflater, parent: ViewGroup): OrderCartelView {
        val proxy = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            22001,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
            OrderCartelView::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as OrderCartelView
        }
        AppMethodBeat.i(56306)
        // 创建ItemView
        val result = OrderCartelView(inflater.context)
        AppMethodBeat.o(56306)
        return result
    }
}
