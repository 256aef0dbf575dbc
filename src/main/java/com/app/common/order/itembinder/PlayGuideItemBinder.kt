/*
 * Supplies the list row for a PlayGuide item. createView builds an OrderPloyContainerView tied to
 * the adapter given at construction, and createLayoutParams gives that row its size and side
 * margins. bindView forwards each item through bindData to the view's setData. Each method wraps
 * its body in a matching AppMethodBeat.i/o pair with its own id.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.common.order.OrderCBinderAdapter
import com.app.common.order.OrderModuleManager
import com.app.common.order.model.PlayGuide
import com.app.common.order.widget.ploy.OrderPloyContainerView
import com.tencent.matrix.trace.core.AppMethodBeat

class PlayGuideItemBinder(val orderPool: OrderCBinderAdapter) : BaseItemBinder<OrderPloyContainerView, PlayGuide>() {
    override fun createLayoutParams(): ViewGroup.LayoutParams? {
        AppMethodBeat.i(56444)
        // The row spans the parent's width minus spacing12 on each side, and its height follows
        // its content.
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = OrderModuleManager.spacing12
            rightMargin = OrderModuleManager.spacing12
        }
        AppMethodBeat.o(56444)
        return layoutParams
    }

    override fun getModelClass(): Class<PlayGuide> {
        return PlayGuide::class.java
    }

    fun createItemView(inflater: LayoutInflater, parent: ViewGroup): OrderPloyContainerView {
        AppMethodBeat.i(56432)
        val view = OrderPloyContainerView(inflater.context, orderPool)
        AppMethodBeat.o(56432)
        return view
    }

    fun bindData(holder: OrderPloyContainerView, item: PlayGuide) {
        AppMethodBeat.i(56437)
        // No width change happens here, so the row keeps the size set by createLayoutParams.
        holder.setData(item)
        AppMethodBeat.o(56437)
    }

    override fun bindView(holder: OrderPloyContainerView, item: PlayGuide) {
        AppMethodBeat.i(56457)
        bindData(holder, item)
        AppMethodBeat.o(56457)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        AppMethodBeat.i(56452)
        val itemView = createItemView(inflater, parent)
        AppMethodBeat.o(56452)
        return itemView
    }
}
