/*
 * Shows a HotelRecommendEntity as an OrderPloyNewGuestView card. createView delegates to
 * createItemView, and bindView delegates to bindData, which adjusts the view's current width and
 * then calls setData with the entity. The AppMethodBeat.i/o pairs, one id per method, mark each
 * method's entry and exit and stay balanced on every path.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.common.order.model.HotelRecommendEntity
import com.app.common.order.widget.ploy.OrderPloyContainerView
import com.app.common.order.widget.ploy.OrderPloyNewGuestView
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 酒店推荐
 */
class HotelRecommendItemBinder : BaseItemBinder<OrderPloyNewGuestView, HotelRecommendEntity>() {
    fun bindData(view: OrderPloyNewGuestView, entity: HotelRecommendEntity) {
        AppMethodBeat.i(71379)
        val layoutParams = view.layoutParams
        // A view that has no layout params yet skips the width step and still receives the entity.
        if (layoutParams != null) {
            if (entity.getParentSize() == 1) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                // With a parent size other than 1, say 2, the width is getMutaWidth(0.8f)
                // truncated to an Int.
                layoutParams.width = OrderPloyContainerView.getWidthHelper().getMutaWidth(0.8f).toInt()
            }
            view.layoutParams = layoutParams
        }
        view.setData(entity)
        AppMethodBeat.o(71379)
    }

    override fun getModelClass(): Class<HotelRecommendEntity> {
        return HotelRecommendEntity::class.java
    }

    fun createItemView(inflater: LayoutInflater, parent: ViewGroup): OrderPloyNewGuestView {
        AppMethodBeat.i(71365)
        // The parent argument is not used. The view is built in code from the inflater's context
        // rather than inflated from a layout.
        val view = OrderPloyNewGuestView(inflater.context)
        AppMethodBeat.o(71365)
        return view
    }

    override fun bindView(holder: OrderPloyNewGuestView, item: HotelRecommendEntity) {
        AppMethodBeat.i(71392)
        bindData(holder, item)
        AppMethodBeat.o(71392)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        AppMethodBeat.i(71391)
        val itemView = createItemView(inflater, parent)
        AppMethodBeat.o(71391)
        return itemView
    }
}
