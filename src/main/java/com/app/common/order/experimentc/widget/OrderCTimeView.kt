/*
 * Shows an order's travel time by switching between two panels from the inflated layout: one of
 * layoutTravelTime01 and layoutTravelTime02 is left visible and is given the ticket, and the other
 * is hidden. Each setData overload first offers the call to PatchProxy and returns at once if the
 * call is reported supported; otherwise the body runs between a matching AppMethodBeat.i/o pair.
 * Flight and bus/ship tickets always go to panel 01, while train tickets choose a panel by
 * changeState and the order's basicType. The init block inflates the layout before any setData
 * call can run, and every branch depends on that because it looks the panels up by id.
 */
package com.app.common.order.experimentc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.app.common.order.experimentc.model.BusShipCartelTicket
import com.app.common.order.experimentc.model.FlightTicket
import com.app.common.order.experimentc.model.TrainTicket
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 出行时间
 */
class OrderCTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * changeState 为 true 时始终使用 layoutTravelTime01，
     * 否则 basicType 为 1004/1005/1006 时使用 layoutTravelTime02
     */
    fun setData(model: TrainTicket, changeState: Boolean = false) {
        // changeState is boxed as a byte, 1 or 0, and paired with the primitive boolean class, so
        // the argument array lines up with the declared parameter types.
        if (PatchProxy.proxy(
                arrayOf<Any>(model, (if (changeState) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                21978,
                arrayOf(TrainTicket::class.java, Boolean::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(59026)
        if (changeState) {
            // The other panel is hidden first because this view can be bound again, and an earlier
            // call may have left panel 02 visible.
            findViewById<OrderCTime02Panel>(R.id.layoutTravelTime02).setVisibility(View.GONE)
            findViewById<OrderCTime01Panel>(R.id.layoutTravelTime01).setVisibility(View.VISIBLE)
            findViewById<OrderCTime01Panel>(R.id.layoutTravelTime01).setData(model)
        } else {
            // The ?. chain yields null when _bizOrder or ticketBasicInfo is missing, and null
            // matches none of the codes, so such tickets fall to panel 01. For example, basicType
            // 1005 with changeState false shows panel 02, and basicType 1003 shows panel 01.
            val basicType = model._bizOrder?.ticketBasicInfo?.basicType
            if (basicType == 1004 || basicType == 1005 || basicType == 1006) {
                findViewById<OrderCTime01Panel>(R.id.layoutTravelTime01).setVisibility(View.GONE)
                findViewById<OrderCTime02Panel>(R.id.layoutTravelTime02).setVisibility(View.VISIBLE)
                findViewById<OrderCTime02Panel>(R.id.layoutTravelTime02).setData(model)
            } else {
                findViewById<OrderCTime02Panel>(R.id.layoutTravelTime02).setVisibility(
                    View.GONE
                )
                findViewById<OrderCTime01Panel>(R.id.layoutTravelTime01).setVisibility(
                    View.VISIBLE
                )
                findViewById<OrderCTime01Panel>(R.id.layoutTravelTime01).setData(model)
            }
        }
        AppMethodBeat.o(59026)
    }


    /**
     * Flight tickets take no branch: every call hides panel 02 and fills panel 01.
     */
    fun setData(model: FlightTicket) {
        if (PatchProxy.proxy(
                arrayOf<Any>(model),
                this,
                changeQuickRedirect,
                false,
                21980,
                arrayOf(FlightTicket::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(59044)
        findViewById<OrderCTime02Panel>(R.id.layoutTravelTime02).setVisibility(View.GONE)
        findViewById<OrderCTime01Panel>(R.id.layoutTravelTime01).setVisibility(View.VISIBLE)
        findViewById<OrderCTime01Panel>(R.id.layoutTravelTime01).setData(model)
        AppMethodBeat.o(59044)
    }

    /**
     * The panel choice is the same as in the flight overload, and panel 01 receives the bus/ship
     * ticket.
     */
    fun setData(model: BusShipCartelTicket) {
        if (PatchProxy.proxy(
                arrayOf<Any>(model),
                this,
                changeQuickRedirect,
                false,
                21981,
                arrayOf(BusShipCartelTicket::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(59055)
        findViewById<OrderCTime02Panel>(R.id.layoutTravelTime02).setVisibility(View.GONE)
        findViewById<OrderCTime01Panel>(R.id.layoutTravelTime01).setVisibility(View.VISIBLE)
        findViewById<OrderCTime01Panel>(R.id.layoutTravelTime01).setData(model)
        AppMethodBeat.o(59055)
    }

    /**
     * Inflating with this as the root attaches the layout's children to this LinearLayout, so the
     * findViewById lookups in setData can find both panels.
     */
    init {
        AppMethodBeat.i(58989)
        LayoutInflater.from(context).inflate(R.layout.item_orderc_include_time, this)
        AppMethodBeat.o(58989)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
