/*
 * Shows a train ticket's number and gate, plus one seat row per passenger, on a gray background
 * card. Construction inflates the layout and sets the background, so the view IDs used later exist
 * before any data is bound. setData and setSmartTripData each hide the view for a null model, or
 * fill the header and hand row building to OrderGlossary.renderPassengerSeats. In each row they
 * bind the passenger name, the seat, an optional entry-code button and an optional seat location.
 * Both binders use the same view IDs and analytics events and differ only in the model type they
 * read.
 */
package com.app.common.order.experimentc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.order.experimentc.OrderGlossary
import com.app.common.order.experimentc.model.SmartTripTicket
import com.app.common.order.experimentc.model.TrainTicket
import com.app.common.util.AnalyticsTracker
import com.app.common.util.findView
import com.app.main.R

class OrderCSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * HTML-styled template with three %s slots: the train number, a separator in a lighter
         * color, and the gate, in that order.
         */
        val seatInfoFormat: String =
            "<font color='#222222' size='14'>%s</font>" +
                    "<font color='#DDDDDD'>%s</font>" +
                    "<font color='#222222' size='14'>%s</font>"
    }

    init {
        // Inflates with this view as the parent, so the layout's views become children that
        // findViewById can reach.
        LayoutInflater.from(context).inflate(R.layout.item_orderc_include_seatinfo, this)
        findViewById<ConstraintLayout>(R.id.rootSeatLayout).background = OrderGlossary.getGrayBackground()
    }

    /**
     * A null model hides the whole card. A non-null one makes it visible again, so a view hidden
     * by an earlier null call recovers.
     */
    fun setData(model: TrainTicket?) {
        if (model == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        findViewById<ZTTextView>(R.id.txtNumDesc).text = "车次号"
        // The separator appears only when both parts are non-empty. For example, trainNo "G1" with
        // an empty gate renders "G1" with nothing after it, so no separator is left dangling.
        val line = if (model.trainNo.isNullOrEmpty() || model.ticketGate.isNullOrEmpty()) "" else " 丨 "
        findViewById<ZTTextView>(R.id.txtNum).text =
            String.format(seatInfoFormat, model.trainNo.orEmpty(), line, model.ticketGate.orEmpty())
        findViewById<ZTTextView>(R.id.txtSeatDesc).text = "座位号"

        val seatsLayout = findViewById<LinearLayout>(R.id.llSeatLayout)
        // The block binds row views looked up under its receiver from the info it is given. Every
        // lookup is null-safe, so a row layout missing a view is skipped rather than crashing.
        OrderGlossary.renderPassengerSeats(seatsLayout, model.passengerTicketInfoList) { info ->
            findView<ZTTextView>(this, R.id.txtName)?.text = info.name.orEmpty()
            // Carriage and seat numbers are joined directly, with no separator, and a missing part
            // becomes empty.
            findView<ZTTextView>(this, R.id.txtSeat)?.text =
                "${info.carriageNo.orEmpty()}${info.seatNo.orEmpty()}"

            findView<ZTTextView>(this, R.id.txtSeatCode)?.let { tv ->
                if (!StringUtil.strIsNotEmpty(info.entryCode)) {
                    tv.visibility = View.GONE
                } else {
                    tv.visibility = View.VISIBLE
                    tv.setRelativeSrc("https://images3.c-ctrip.com/talnotra/zhixingios/dahua/gong/xc/card_ma@3x.webp", 0)
                    AnalyticsTracker.track(
                        "TZAToTravelOrd_FirstToTravelOrd_Ticket_exposure",
                        "OrderNumber" to model._bizOrder?.orderId,
                        "PageId" to "10650033879",
                    )
                }
                // The listener is attached in both branches. A click opens entryCode through
                // URIUtil and records a click event tagged with the order id, if there is one.
                tv.setOnClickListener {
                    URIUtil.openURI(context, info.entryCode)
                    AnalyticsTracker.track(
                        "TZAToTravelOrd_FirstToTravelOrd_Ticket_click",
                        "OrderNumber" to model._bizOrder?.orderId,
                        "PageId" to "10650033879",
                    )
                }
            }

            findView<ZTTextView>(this, R.id.txtLoc)?.let { tv ->
                if (!StringUtil.strIsNotEmpty(info.seatLoc)) {
                    tv.visibility = View.GONE
                } else {
                    tv.visibility = View.VISIBLE
                    tv.text = info.seatLoc
                }
            }
        }
    }

    /**
     * Same flow as setData, reading the equivalent fields from a SmartTripTicket. Changes to one
     * binder usually need mirroring in the other to keep both cards alike.
     */
    fun setSmartTripData(model: SmartTripTicket?) {
        if (model == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        findViewById<ZTTextView>(R.id.txtNumDesc).text = "车次号"
        val line = if (model.trainNo.isNullOrEmpty() || model.ticketGate.isNullOrEmpty()) "" else " 丨 "
        findViewById<ZTTextView>(R.id.txtNum).text =
            String.format(seatInfoFormat, model.trainNo.orEmpty(), line, model.ticketGate.orEmpty())
        findViewById<ZTTextView>(R.id.txtSeatDesc).text = "座位号"

        val seatsLayout = findViewById<LinearLayout>(R.id.llSeatLayout)
        OrderGlossary.renderPassengerSeats(seatsLayout, model.passengerTicketInfoList) { info ->
            findView<ZTTextView>(this, R.id.txtName)?.text = info.name.orEmpty()
            findView<ZTTextView>(this, R.id.txtSeat)?.text =
                "${info.carriageNo.orEmpty()}${info.seatNo.orEmpty()}"

            findView<ZTTextView>(this, R.id.txtSeatCode)?.let { tv ->
                if (!StringUtil.strIsNotEmpty(info.entryCode)) {
                    tv.visibility = View.GONE
                } else {
                    tv.visibility = View.VISIBLE
                    tv.setRelativeSrc("https://images3.c-ctrip.com/talnotra/zhixingios/dahua/gong/xc/card_ma@3x.webp", 0)
                    AnalyticsTracker.track(
                        "TZAToTravelOrd_FirstToTravelOrd_Ticket_exposure",
                        "OrderNumber" to model._bizOrder?.orderId,
                        "PageId" to "10650033879",
                    )
                }
                tv.setOnClickListener {
                    URIUtil.openURI(context, info.entryCode)
                    AnalyticsTracker.track(
                        "TZAToTravelOrd_FirstToTravelOrd_Ticket_click",
                        "OrderNumber" to model._bizOrder?.orderId,
                        "PageId" to "10650033879",
                    )
                }
            }

            findView<ZTTextView>(this, R.id.txtLoc)?.let { tv ->
                if (!StringUtil.strIsNotEmpty(info.seatLoc)) {
                    tv.visibility = View.GONE
                } else {
                    tv.visibility = View.VISIBLE
                    tv.text = info.seatLoc
                }
            }
        }

    }


}
