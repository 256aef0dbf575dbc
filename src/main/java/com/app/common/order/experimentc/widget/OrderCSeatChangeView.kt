/*
 * A card that shows a passenger seat change. Inflating the layout and setting its gray background
 * happen once, at construction. setData then either hides the card or fills in a headline and seat
 * rows. Passenger rows come from the second ticket in the order's ticket list through
 * OrderGlossary.renderPassengerSeats. In each row, the seat-code badge and the carriage-location
 * label appear only when their text is present, and the badge reports exposure and click events.
 */
package com.app.common.order.experimentc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.base.utils.PubFun
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.order.experimentc.OrderGlossary
import com.app.common.order.experimentc.model.SmartTripTicket
import com.app.common.util.AnalyticsTracker
import com.app.common.util.findView
import com.app.main.R

class OrderCSeatChangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * The first placeholder is the formatted arrival time and the second is the destination
         * station.
         */
        const val FORMAT_CHANGE = "%s 抵达<b>【%s】</b>时，换个座位"
        /**
         * The name fills the dark span and the carriage plus seat fills the orange span, with no
         * separator between them: carriage "05" and seat "12A" give "0512A".
         */
        const val FORMAT_FONT_CHANGE =
            "<font color='#222222'>%s</font> <font color='#FD9227'>%s</font>"
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_orderc_include_seatchange, this)

        findViewById<ConstraintLayout>(R.id.rootSeatLayout).background =
            OrderGlossary.getGrayBackground()

    }


    /**
     * 设置换座item
     * @param model ticket
     */
    fun setData(model: SmartTripTicket?) {
        // This check needs only one ticket, but the passengers below come from index 1, so a list
        // with one ticket passes null to renderPassengerSeats.
        if (model == null || PubFun.isEmpty(model._bizOrder?.ticketList)) {
            // 没有数据隐藏
            visibility = GONE
            return
        }

        visibility = VISIBLE

        findViewById<ZTTextView>(R.id.txtNumDesc).text = "换座"
        findViewById<ZTTextView>(R.id.txtNum).text =
            String.format(
                FORMAT_CHANGE,
                OrderGlossary.formatTimeDefault(model.arrivalTime),
                model.to
            )
        findViewById<ZTTextView>(R.id.txtSeatDesc).text = "新座位"

        // The lambda gets one passenger info and looks up its views inside its receiver, not
        // inside this card.
        OrderGlossary.renderPassengerSeats(
            findViewById<LinearLayout>(R.id.llSeatLayout),
            model._bizOrder?.ticketList?.getOrNull(1)?.smartTripTicket?.passengerTicketInfoList
        ) { info ->
            findView<ZTTextView>(this, R.id.txtSeat)
                ?.text = String.format(
                FORMAT_FONT_CHANGE,
                info.name ?: "",
                (info.carriageNo ?: "") + (info.seatNo ?: "")
            )

            // 座位码
            findView<ZTTextView>(this, R.id.txtSeatCode)
                ?.apply {
                    // Exposure is tracked on every bind of a row that has an entry code, so
                    // calling setData again reports it again.
                    if (StringUtil.strIsNotEmpty(info.entryCode)) {
                        visibility = VISIBLE
                        setRelativeSrc(
                            "https://images.cdn.example/assets/card_ma@3x.webp",
                            0
                        )

                        AnalyticsTracker.track(
                            "TZAToTravelOrd_FirstToTravelOrd_Ticket_exposure",
                            "OrderNumber" to model?._bizOrder?.orderId,
                            "PageId" to "10650033879"

                        )
                    } else {
                        visibility = GONE
                    }
                    // 点击跳转座位码
                    setOnClickListener {
                        // The click opens the entry code as a URI, using the context of the
                        // lambda's receiver.
                        URIUtil.openURI(this@renderPassengerSeats.context, info.entryCode)

                        AnalyticsTracker.track(
                            "TZAToTravelOrd_FirstToTravelOrd_Ticket_click",
                            "OrderNumber" to model?._bizOrder?.orderId,
                            "PageId" to "10650033879"

                        )

                    }
                }
            // 车厢位置
            findView<ZTTextView>(this, R.id.txtLoc)
                ?.apply {
                    // With no location, the label is set to GONE, so it takes no space in the row.
                    if (StringUtil.strIsNotEmpty(info.seatLoc)) {
                        visibility = VISIBLE
                        text = info.seatLoc
                    } else {
                        visibility = GONE
                    }
                }
        }
    }
}
