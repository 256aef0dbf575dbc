/*
 * Renders a HeadLineEntity as an OrderListHeaderView row of the order list. createView delegates
 * to createItemView, which builds the header from the inflater's context, and bindView delegates
 * to bindItem, which calls setData with the entity. createLayoutParams gives the header wider side
 * margins and a top margin. Each method first offers the call to PatchProxy, before its
 * AppMethodBeat marks.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.common.order.OrderModuleManager
import com.app.common.order.widget.header.OrderListHeaderView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * @Desc 列表头部的ItemBinder
 */
class HeadLineItemBinder : BaseItemBinder<OrderListHeaderView, HeadLineEntity>() {

    /**
     * This static slot belongs to this class alone. Because it shadows the base one, a redirect
     * set here covers only the methods declared in this file.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Reports HeadLineEntity as the item type this binder handles.
     */
    override fun getModelClass(): Class<HeadLineEntity> = HeadLineEntity::class.java

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): OrderListHeaderView {
        val proxy = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            22022,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
            View::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as OrderListHeaderView
        }
        AppMethodBeat.i(134963)
        val result = createItemView(inflater, parent)
        AppMethodBeat.o(134963)
        return result
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams? {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            22021,
            arrayOf<Class<*>>(),
            ViewGroup.LayoutParams::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as ViewGroup.LayoutParams?
        }
        AppMethodBeat.i(134960)
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Uses spacing20 at the sides rather than spacing12 and adds spacing30 on top. For
        // example, with spacing20 of 40 px and spacing30 of 60 px, the header is 80 px narrower
        // than the list and starts 60 px below the row above.
        OrderModuleManager.instance.run {
            layoutParams.leftMargin = spacing20
            layoutParams.rightMargin = spacing20
            layoutParams.topMargin = spacing30
        }
        AppMethodBeat.o(134960)
        return layoutParams
    }

    /**
     * Called by the base's bindHolder with holder.target; a redirect here stops bindItem from
     * running.
     */
    override fun bindView(view: OrderListHeaderView, item: HeadLineEntity) {
        if (PatchProxy.proxy(
                arrayOf(view, item),
                this,
                changeQuickRedirect,
                false,
                22023,
                arrayOf<Class<*>>(View::class.java, Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(134967)
        bindItem(view, item)
        AppMethodBeat.o(134967)
    }

    fun bindItem(view: OrderListHeaderView, item: HeadLineEntity) {
        if (PatchProxy.proxy(
                arrayOf(view, item),
                this,
                changeQuickRedirect,
                false,
                22020,
                arrayOf<Class<*>>(OrderListHeaderView::class.java, HeadLineEntity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(134955)
        // 调用业务View
        view.setData(item)
        AppMethodBeat.o(134955)
    }

    /**
     * Takes only the inflater's context; parent is not used, and layout params come later from
     * createLayoutParams.
     */
    fun createItemView(inflater: LayoutInflater, parent: ViewGroup): OrderListHeaderView {
        val proxy = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            22019,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
            OrderListHeaderView::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as OrderListHeaderView
        }
        AppMethodBeat.i(134953)
        // 创建ItemView
        val result = OrderListHeaderView(inflater.context)
        AppMethodBeat.o(134953)
        return result
    }
}
