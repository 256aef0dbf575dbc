/*
 * Builds and fills the card for a HotelMktInfo item in the order list: createView makes an
 * OrderPloyNewGuestViewV2 from the inflater's context, and bindView hands each item to bindData.
 * bindData sets the card's width from the item's parent size before passing the model to the view.
 * Each method wraps its body in an AppMethodBeat.i/o pair with its own id.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.common.order.model.HotelMktInfo
import com.app.common.order.widget.ploy.OrderPloyContainerView
import com.app.common.order.widget.ploy.OrderPloyNewGuestViewV2
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 酒店场景化营销
 */
class HotelMktInfoItemBinder : BaseItemBinder<OrderPloyNewGuestViewV2, HotelMktInfo>() {
    fun bindData(v: OrderPloyNewGuestViewV2, info: HotelMktInfo) {
        AppMethodBeat.i(122605)
        val layoutParams = v.layoutParams
        if (layoutParams != null) {
            // A parent size of 1 makes the card fill the row. Any other value, such as 3, takes
            // the width from getMutaWidth(0.8f), and toInt() drops the fraction, so 842.6 becomes
            // 842.
            if (info.getParentSize() == 1) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                layoutParams.width = OrderPloyContainerView.getWidthHelper().getMutaWidth(0.8f).toInt()
            }
            // Assigning the params back, rather than only changing them, makes Android request a
            // new layout with the new width.
            v.layoutParams = layoutParams
        }
        v.setData(info)
        AppMethodBeat.o(122605)
    }

    override fun getModelClass(): Class<HotelMktInfo> {
        return HotelMktInfo::class.java
    }

    fun createItemView(inflater: LayoutInflater, parent: ViewGroup): OrderPloyNewGuestViewV2 {
        AppMethodBeat.i(122586)
        val v = OrderPloyNewGuestViewV2(inflater.context)
        AppMethodBeat.o(122586)
        return v
    }

    override fun bindView(holder: OrderPloyNewGuestViewV2, item: HotelMktInfo) {
        AppMethodBeat.i(122615)
        bindData(holder, item)
        AppMethodBeat.o(122615)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        AppMethodBeat.i(122611)
        val itemView = createItemView(inflater, parent)
        AppMethodBeat.o(122611)
        return itemView
    }
}
