/*
 * Binds a TicketHotelWrapper into an OrderShareHotelView that is built in code rather than
 * inflated, so the inflater only supplies the context. createLayoutParams gives it full width,
 * content height and equal left and right margins from OrderModuleManager. bindView casts the view
 * and hands the whole wrapper to setData.
 */
package com.app.common.order.share.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.common.order.OrderModuleManager
import com.app.common.order.share.view.OrderShareHotelView
import com.app.common.order.share.wrapper.TicketHotelWrapper

/**
 * 订单分享信息 HotelItemBinder
 */

class HotelItemBinder : BaseShareItemBinder<TicketHotelWrapper, View>() {

    override fun getDataClass(): Class<out TicketHotelWrapper> {
        return TicketHotelWrapper::class.java
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        return createHotelView(inflater, parent)
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams? {
        return ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The spacing is read from OrderModuleManager each time params are created, and the
            // same value is used on both sides.
            leftMargin = OrderModuleManager.instance.getSpacing12()
            rightMargin = OrderModuleManager.instance.getSpacing12()
        }
    }

    override fun bindView(view: View, model: TicketHotelWrapper) {
        // The cast holds because createView always returns an OrderShareHotelView; a view made any
        // other way would throw ClassCastException here.
        bindHotel(view as OrderShareHotelView, model)
    }


    fun bindHotel(view: OrderShareHotelView, model: TicketHotelWrapper) {
        view.setData(model)
    }

    /**
     * 创建酒店组件
     */
    fun createHotelView(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): OrderShareHotelView {
        return OrderShareHotelView(inflater.context)
    }

}
