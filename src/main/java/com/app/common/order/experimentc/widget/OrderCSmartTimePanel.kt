/*
 * Fills a trip timeline from a SmartTripTicket, with departure (01), intermediate stop (02) and
 * arrival (04). Times and cities come from the order's basic info, the stop from the first entry
 * of ticketList, and the status label from the second. Every read goes through safe calls on
 * _bizOrder, so a missing order or a short ticket list gives blank text rather than an exception.
 * Each call also resets the marker images, line colors, status visibility and day offset, so
 * calling it again fully redraws the panel.
 */
package com.app.common.order.experimentc.widget

import android.graphics.Color
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.app.base.utils.ImageLoader
import com.app.common.order.experimentc.OrderGlossary
import com.app.common.order.experimentc.model.SmartTripTicket
import com.app.main.R
import kotlinx.android.synthetic.main.item_orderc_include_smarttime_panel2.view.*

class OrderCSmartTimePanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_orderc_include_smarttime_panel2, this)
    }

    fun setData(model: SmartTripTicket) {
        val order = model._bizOrder
        val startTime = order?.ticketBasicInfo?.departureTime
        val endTime = order?.ticketBasicInfo?.arrivalTime
        val startCity = order?.ticketBasicInfo?.from.orEmpty()

        val endCity = order?.ticketBasicInfo?.to.orEmpty()

        tvTime01.text = OrderGlossary.formatTimeDefault(startTime)
        tvDesc01.text = startCity

        tvTime04.text = OrderGlossary.formatTimeDefault(endTime)
        tvDesc04.text = endCity

        // The stop uses the first ticket's arrival time and destination; with an empty ticketList,
        // getOrNull yields null and the description becomes empty.
        tvTime02.text =
            OrderGlossary.formatTimeDefault(order?.ticketList?.getOrNull(0)?.smartTripTicket?.arrivalTime)
        tvDesc02.text = order?.ticketList?.getOrNull(0)?.smartTripTicket?.to ?: ""

        val colorIn = Color.parseColor("#9AB9D8")
        val colorOut = Color.parseColor("#3C5A86")

        ImageLoader.getInstance().display(
            imgMark01,
            "https://images.app.example/dahua/gong/xc/card_shangzi@3x.webp"
        )
        ImageLoader.getInstance().display(
            imgMark04,
            "https://images.app.example/dahua/gong/xc/card_xiazi@3x.webp"
        )

        tvTime02.setTextColor(colorIn)
        tvDesc02.setTextColor(colorIn)
        lineLeft01.render(colorOut, 0, 10)
        lineLeft02.render(colorOut, 0, 10)
        lineRight02.render(colorIn, 0, 10)
        lineLeft04.render(colorIn, 0, 10)

        flStatus01.isVisible = false
        flStatus02.isVisible = true
        ImageLoader.getInstance().display(
            imgStatus02,
            "https://images.app.example/dahua/gong/xc/card_bu@3x.webp"
        )
        // The count is taken from the second ticket; if it is absent, the label is built around an
        // empty string.
        txtStatus02.text = "补${model._bizOrder?.ticketList?.getOrNull(1)?.smartTripTicket?.lackStationCount ?: ""}站票"

        // Days between departure and arrival; shown only when arrival falls on a later day
        val diff = OrderGlossary.diffDays(startTime, endTime)
        if (diff > 0) {
            txtDiff04.isVisible = true
            txtDiff04.text = "+${diff}天"
        } else {
            // isInvisible keeps the view's space, so the arrival row does not shift; a diff of 2
            // would instead show +2天.
            txtDiff04.isInvisible = true
        }
    }
}
