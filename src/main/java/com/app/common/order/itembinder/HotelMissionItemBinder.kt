/*
 * Renders a HotelMission as an OrderHotelMissionView row in the order list. The base class's
 * createHolder reaches createView here, which forwards to createItemView to construct the widget
 * from the inflater's context. The base's bindHolder reaches bindView, which forwards to bindItem
 * and setData. Margins come from createLayoutParams, and every method is guarded by PatchProxy
 * first and traced by AppMethodBeat second.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.common.order.OrderModuleManager
import com.app.common.order.model.HotelMission
import com.app.common.order.widget.other.OrderHotelMissionView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * @Desc 酒店任务的ItemBinder
 */
class HotelMissionItemBinder : BaseItemBinder<OrderHotelMissionView, HotelMission>() {

    /**
     * Passed to every PatchProxy call in this class; while no redirect is set, each method runs
     * its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getModelClass(): Class<HotelMission> = HotelMission::class.java

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): OrderHotelMissionView {
        val proxy = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            22032,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
            View::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as OrderHotelMissionView
        }
        AppMethodBeat.i(135635)
        val result = createItemView(inflater, parent)
        AppMethodBeat.o(135635)
        return result
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams? {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            22031,
            arrayOf<Class<*>>(),
            ViewGroup.LayoutParams::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as ViewGroup.LayoutParams?
        }
        AppMethodBeat.i(135631)
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Sets side margins only, with no top margin. For example, spacing12 of 24 px trims 48 px
        // from the row's width.
        OrderModuleManager.instance.run {
            layoutParams.leftMargin = spacing12
            layoutParams.rightMargin = spacing12
        }
        AppMethodBeat.o(135631)
        return layoutParams
    }

    /**
     * bindView and bindItem are guarded separately, so a redirect can replace either one. bindView
     * adds nothing but the delegation and its trace marks.
     */
    override fun bindView(view: OrderHotelMissionView, item: HotelMission) {
        if (PatchProxy.proxy(
                arrayOf(view, item),
                this,
                changeQuickRedirect,
                false,
                22033,
                arrayOf<Class<*>>(View::class.java, Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(135637)
        bindItem(view, item)
        AppMethodBeat.o(135637)
    }

    /**
     * Forwards the whole item; this binder reads no field of HotelMission itself.
     */
    fun bindItem(view: OrderHotelMissionView, item: HotelMission) {
        if (PatchProxy.proxy(
                arrayOf(view, item),
                this,
                changeQuickRedirect,
                false,
                22030,
                arrayOf<Class<*>>(OrderHotelMissionView::class.java, HotelMission::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(135627)
        // 调用业务View
        view.setData(item)
        AppMethodBeat.o(135627)
    }

    /**
     * Constructs a new widget on each call. The adapter reuses that widget for later items through
     * onBindViewHolder, so setData has to overwrite any state left by an earlier item.
     */
    fun createItemView(inflater: LayoutInflater, parent: ViewGroup): OrderHotelMissionView {
        val proxy = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            22029,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
            OrderHotelMissionView::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as OrderHotelMissionView
        }
        AppMethodBeat.i(135621)
        // 创建ItemView
        val result = OrderHotelMissionView(inflater.context)
        AppMethodBeat.o(135621)
        return result
    }
}
