/*
 * Custom FrameLayout that inflates a check-in layout on a gray background and fills it from a
 * FlightTicket. setData shows only the check-in counter and gate, while setTransferData also shows
 * a flight row with airline and flight number. Either method hides the whole view when given a
 * null ticket.
 */
package com.app.common.order.experimentc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.app.common.order.experimentc.OrderGlossary
import com.app.common.order.experimentc.model.FlightTicket
import com.app.main.R
import kotlinx.android.synthetic.main.item_orderc_include_checkinfo.view.*

class OrderCFlightCheckInView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.item_orderc_include_checkinfo, this)
        rootSeatLayout.background = OrderGlossary.getGrayBackground()

    }

    fun setData(model: FlightTicket?) {
        if (model == null) {
            visibility = GONE
            return
        }
        // Visibility is reset both ways on every call because the same view may be rebound: a
        // prior null call leaves it GONE, and a prior setTransferData leaves the flight row shown,
        // which setData then hides.
        visibility = View.VISIBLE
        //值机、登机口
        txtSailDesc.visibility=GONE
        txtSail.visibility=GONE
        txtCheckInDesc.text = "值机"
        txtCheckIn.text = model.checkIn ?: "--"
        txtGateDesc.text = "登机口"
        txtGate.text = model.gate ?: "--"

    }

    fun setTransferData(model: FlightTicket?) {
        if (model == null) {
            visibility = GONE
            return
        }
        visibility = View.VISIBLE
        txtSailDesc.visibility=View.VISIBLE
        txtSail.visibility=View.VISIBLE
        txtSailDesc.text="航班"
        // A null airline contributes nothing and a null flight number shows "--", so a ticket
        // missing both shows just "--".
        txtSail.text= (model.airline?:"")+(model.flightNo?:"--")
        txtSail.setRelativeSrc("https://images.cdn.example/travel/card_fj@3x.webp", 0)
        //值机、登机口
        txtCheckInDesc.text = "值机"
        txtCheckIn.text = model.checkIn ?: "--"
        txtGateDesc.text = "登机口"
        txtGate.text = model.gate ?: "--"

    }



}
