/*
 * Custom FrameLayout that inflates a hotel info layout on a gray background and fills it from a
 * HotelTicket. setData picks a layout by hotelType: the value 1 gets separate check-in and
 * check-out lines plus a duration box. Any other value collapses to one bold check-in line with
 * the duration appended, hiding the box and the check-out line.
 */
package com.app.common.order.experimentc.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.app.common.order.experimentc.OrderGlossary
import com.app.common.order.experimentc.model.HotelTicket
import com.app.main.R
import kotlinx.android.synthetic.main.item_orderc_hotel_info.view.*

class OrderCHotelInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    companion object {
        /**
         * The first %s is the date, bold in dark gray, and the second is the label in light gray,
         * joined by a non-breaking space.
         */
        const val FORMAT_HOTEL_IN =
            "<font color='#222222'><b>%s</b></font>&nbsp;<font color='#999999'>%s</font>"
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.item_orderc_hotel_info, this)
        rootSeatLayout.background = OrderGlossary.getGrayBackground()
    }

    fun setData(model: HotelTicket) {
        // Every value other than 1 takes this branch; if the duration is missing, the line ends
        // with the date, "入住" and the two spaces.
        if (model.hotelType != 1) {
            txtOccupancyIn.text =
                OrderGlossary.formatDate2(model.checkIn,
                    "MM月dd日") + "入住  ${model._bizOrder?.ticketBasicInfo?.during ?: ""}"
            txtOccupancyIn?.setTypeface(null, Typeface.BOLD)
            flCount.visibility = View.GONE
            txtOccupancyOut.visibility = View.GONE
        } else {
            txtOccupancyIn.text =
                String.format(
                    FORMAT_HOTEL_IN,
                    OrderGlossary.formatDate2(model.checkIn, "MM月dd日"),
                    "入住"
                )
            flCount.visibility = View.VISIBLE
            txtDuring.text = model._bizOrder?.ticketBasicInfo?.during
            txtOccupancyOut.visibility = View.VISIBLE
            txtOccupancyOut.text =
                String.format(
                    FORMAT_HOTEL_IN,
                    OrderGlossary.formatDate2(model.checkOut, "MM月dd日"),
                    "离店"
                )
        }
        txtLocationDesc.text = model.address
        txtLocationDesc.setRelativeSrc("https://images.cdn.example/travel/card_ditu@3x.webp", 0)
    }

}
