/*
 * A custom FrameLayout that inflates one layout when constructed and fills in departure and
 * arrival times, places, a day-offset badge, a number line and a traffic icon from one of four
 * ticket models. Each setData overload reads different fields. The train and bus/ship overloads
 * read the ticket itself. The flight and smart-trip overloads read the ticket's
 * _bizOrder.ticketBasicInfo. All overloads write into the same view ids, so the inflation done by
 * the constructor must happen before any setData call.
 */
package com.app.common.order.experimentc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import com.app.base.utils.ImageLoader
import com.app.base.widget.ZTTextView
import com.app.common.order.experimentc.OrderGlossary
import com.app.common.order.experimentc.model.BusShipCartelTicket
import com.app.common.order.experimentc.model.FlightTicket
import com.app.common.order.experimentc.model.SmartTripTicket
import com.app.common.order.experimentc.model.TrainTicket
import com.app.main.R

/**
 * 机票、火车的时间panel
 */
class OrderCTime01Panel : FrameLayout {

    /**
     * Delegates to the two-argument constructor so that the layout is inflated on both creation
     * paths.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Passing this panel as the root attaches the inflated children to it. Every findViewById
        // call in setData depends on these children being present.
        LayoutInflater.from(context).inflate(R.layout.item_orderc_include_time_panel1, this)
    }

    fun setData(model: TrainTicket) {
        //天数
        val days = OrderGlossary.diffDays(model.departureTime, model.arrivalTime)
        // A positive day count shows a badge such as "+1天" when diffDays returns 1. Zero or a
        // negative count hides the badge with INVISIBLE rather than GONE, so the badge keeps its
        // space and the rest of the row does not shift.
        if (days > 0) {
            findViewById<ZTTextView>(R.id.txtDiff).visibility = VISIBLE
            findViewById<ZTTextView>(R.id.txtDiff).text = "+${days}天"
        } else {
            findViewById<ZTTextView>(R.id.txtDiff).visibility = INVISIBLE
        }
        // Unlike the flight and bus overloads, this one shows the formatTimeDefault result as is,
        // with no "--:--" placeholder.
        findViewById<ZTTextView>(R.id.tvDepartTime)?.text = OrderGlossary.formatTimeDefault(model.departureTime)
        //出发城市
        findViewById<ZTTextView>(R.id.tvDepart)?.text = model.from ?: ""
        //到达时间
        findViewById<ZTTextView>(R.id.tvArriveTime)?.text = OrderGlossary.formatTimeDefault(model.arrivalTime)
        //到达城市
        findViewById<ZTTextView>(R.id.tvArrive)?.text = model.to ?: ""
        //航班号，车次
        val during = model._bizOrder?.ticketBasicInfo?.during ?: ""
        // The number text comes from _bizOrder.ticketBasicInfo.during rather than from the
        // ticket's own fields. Any null along that chain leaves the text empty.
        findViewById<ZTTextView>(R.id.tvTrafficNumber)?.text = during
        // The icon URL is built from trainNo, with an empty string passed when trainNo is null.
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.imgTraffic),OrderGlossary.getTrainIconUrl(model.trainNo ?: ""))
    }

    fun setData(model: FlightTicket) {
        // Every value in this overload comes from ticketBasicInfo. When _bizOrder is null,
        // diffDays and formatTimeDefault receive null arguments.
        val ticketBasicInfo = model._bizOrder?.ticketBasicInfo
        //天数
        val days = OrderGlossary.diffDays(ticketBasicInfo?.departureTime, ticketBasicInfo?.arrivalTime)
        if (days > 0) {
            findViewById<ZTTextView>(R.id.txtDiff).visibility = VISIBLE
            findViewById<ZTTextView>(R.id.txtDiff).text = "+${days}天"
        } else {
            findViewById<ZTTextView>(R.id.txtDiff).visibility = INVISIBLE
        }
        val departureTime = OrderGlossary.formatTimeDefault(ticketBasicInfo?.departureTime)
        // A null or empty formatted time shows the "--:--" placeholder instead of a blank.
        findViewById<ZTTextView>(R.id.tvDepartTime)?.text = if(departureTime.isNullOrEmpty()) "--:--" else departureTime
        //出发城市
        findViewById<ZTTextView>(R.id.tvDepart)?.text = ticketBasicInfo?.from ?: ""
        //到达时间
        val arrivalTime = OrderGlossary.formatTimeDefault(ticketBasicInfo?.arrivalTime)
        findViewById<ZTTextView>(R.id.tvArriveTime)?.text = if(arrivalTime.isNullOrEmpty()) "--:--" else arrivalTime
        //到达城市
        findViewById<ZTTextView>(R.id.tvArrive)?.text = ticketBasicInfo?.to ?: ""
        //航班号，车次
        findViewById<ZTTextView>(R.id.tvTrafficNumber)?.text = ticketBasicInfo?.during ?: ""
        // The flight icon is fixed and does not depend on the ticket data.
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.imgTraffic),"https://images.example/traffic/feiji@3x.webp")
    }

    fun setData(model: BusShipCartelTicket) {
        //天数
        val days = OrderGlossary.diffDays(model.departureTime, model.arrivalTime)
        if (days > 0) {
            findViewById<ZTTextView>(R.id.txtDiff).visibility = VISIBLE
            findViewById<ZTTextView>(R.id.txtDiff).text = "+${days}天"
        } else {
            findViewById<ZTTextView>(R.id.txtDiff).visibility = INVISIBLE
        }
        val departureTime = OrderGlossary.formatTimeDefault(model.departureTime)
        findViewById<ZTTextView>(R.id.tvDepartTime)?.text = if(departureTime.isNullOrEmpty()) "--:--" else departureTime
        //出发城市
        findViewById<ZTTextView>(R.id.tvDepart)?.text = model.from ?: ""
        //到达时间
        val arrivalTime = OrderGlossary.formatTimeDefault(model.arrivalTime)
        findViewById<ZTTextView>(R.id.tvArriveTime)?.text = if(arrivalTime.isNullOrEmpty()) "--:--" else arrivalTime
        //到达城市
        findViewById<ZTTextView>(R.id.tvArrive)?.text = model.to ?: ""
        //车次名称
        findViewById<ZTTextView>(R.id.tvTrafficNumber)?.visibility = GONE
        // This is an exact, case-sensitive match. Any other ticketType, including null, takes the
        // else image. The number line above is hidden with GONE for every ticket of this type.
        if(model.ticketType == "SHIP")
        {
            ImageLoader.getInstance().display(findViewById<ImageView>(R.id.imgTraffic),"https://images.example/traffic/chuan@3x.webp")
        }else{
            ImageLoader.getInstance().display(findViewById<ImageView>(R.id.imgTraffic),"https://images.example/traffic/qi@3x.webp")
        }
    }

    fun setData(model: SmartTripTicket) {
        // Like the flight overload, this one reads from ticketBasicInfo, but its times are shown
        // without a placeholder. Its badge lookups use safe calls, so a missing txtDiff view is
        // skipped.
        val ticketBasicInfo = model._bizOrder?.ticketBasicInfo
        //天数
        val days = OrderGlossary.diffDays(ticketBasicInfo?.departureTime, ticketBasicInfo?.arrivalTime)
        if (days > 0) {
            findViewById<ZTTextView>(R.id.txtDiff)?.visibility = VISIBLE
            findViewById<ZTTextView>(R.id.txtDiff)?.text = "+${days}天"
        } else {
            findViewById<ZTTextView>(R.id.txtDiff)?.visibility = INVISIBLE
        }
        findViewById<ZTTextView>(R.id.tvDepartTime)?.text = OrderGlossary.formatTimeDefault(ticketBasicInfo?.departureTime)
        //出发城市
        findViewById<ZTTextView>(R.id.tvDepart)?.text = ticketBasicInfo?.from ?: ""
        //到达时间
        findViewById<ZTTextView>(R.id.tvArriveTime)?.text = OrderGlossary.formatTimeDefault(ticketBasicInfo?.arrivalTime)
        //到达城市
        findViewById<ZTTextView>(R.id.tvArrive)?.text = ticketBasicInfo?.to ?: ""
        //航班号，车次
        findViewById<ZTTextView>(R.id.tvTrafficNumber)?.text = ticketBasicInfo?.during ?: ""
        //1001、1002 使用单独的图标
        val basicType: Int? = ticketBasicInfo?.basicType
        // A basicType of 1001 or 1002 gets a fixed image. A null or any other value falls back to
        // the train icon, which is built from the ticket's own trainNo and not from
        // ticketBasicInfo.
        if((basicType == 1001) || basicType == 1002){
            ImageLoader.getInstance().display(findViewById<ImageView>(R.id.imgTraffic),"https://images.example/traffic/dou@3x.webp")
        }else{
            ImageLoader.getInstance().display(findViewById<ImageView>(R.id.imgTraffic),OrderGlossary.getTrainIconUrl(model.trainNo ?: ""))
        }
    }
}
