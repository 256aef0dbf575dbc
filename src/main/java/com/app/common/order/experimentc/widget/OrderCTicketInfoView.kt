/*
 * Shows a scenic spot ticket using the hotel info layout. init inflates it and applies the shared
 * gray background, and setData fills in the visit date with the ticket description, the address,
 * and a remote image passed to setRelativeSrc.
 */
package com.app.common.order.experimentc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.app.common.order.experimentc.OrderGlossary
import com.app.common.order.experimentc.model.ScenicSpotTicket
import com.app.main.R
import kotlinx.android.synthetic.main.item_orderc_hotel_info.view.*

class OrderCTicketInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_orderc_hotel_info, this)
        rootSeatLayout.background = OrderGlossary.getGrayBackground()
    }

    fun setData(model: ScenicSpotTicket) {
        // A null visitDate or ticketDesc becomes empty, so the two-space separator stays even when
        // both are missing.
        txtOccupancyIn.text = "${model.visitDate ?: ""}  ${model.ticketDesc ?: ""}"

        txtLocationDesc.text = model.address

        txtLocationDesc.setRelativeSrc("https://images.app.example/dahua/gong/xc/card_ditu@3x.webp", 0)
    }
}
