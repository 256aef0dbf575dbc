/*
 * Binds a TrainFlight model onto a rounded card and turns taps into URI jumps with trace logging.
 * setData is the single entry point. It fills times, stations and icons, then picks between a
 * transit-city row and a type icon or status label. It sets the gate and status subtitle by trip
 * type and tripStatusCode, then rebuilds the passenger rows and a weighted row of service buttons.
 * Containers are cleared and each optional section's visibility is set on both branches, so one
 * view can be rebound to another model without leftovers from the last bind.
 */
package com.app.common.order.widget.tripcard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.order.model.TrainFlight
import com.app.common.order.model.TripService
import com.app.main.R

/**
 * 订单列表火车/航班卡片：times, stations, status, passengers and the trip's service buttons; a tap opens the order.
 */
class OrderTripTrainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout with this view as root, so the children become direct descendants and
     * every findViewById in setData resolves against them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.order_trip_view_train_layout, this)
        background = BackgroundDrawableUtils.getBgFourOvalDrawable("", AppViewUtil.dp2pxFloat(12))
    }

    @SuppressLint("")
    fun setData(model: TrainFlight?) {
        // A null model returns early and leaves whatever the previous bind drew on screen.
        if (model == null) return
        ImageLoader.getInstance().display(findViewById(R.id.iv_icon), model.icon)
        // The card background is set on every bind because flight status codes 2 and 3 below
        // replace it; a rebound card would otherwise keep the earlier background.
        if (AppUtil.isZXApp()) {
            findViewById<ConstraintLayout>(R.id.cl_layout).setBackground(BackgroundDrawableUtils.getBgFourOvalDrawable("", AppViewUtil.dp2pxFloat(12)))
        } else {
            findViewById<ConstraintLayout>(R.id.cl_layout).setBackground(BackgroundDrawableUtils.getBgFourOvalDrawable("", AppViewUtil.dp2pxFloat(12)))
        }
        findViewById<ZTTextView>(R.id.tv_title).setText(model.title)
        findViewById<ZTTextView>(R.id.tv_from_time).setText(model.showFromTime)
        findViewById<ZTTextView>(R.id.tv_from_station).setText(model.fromStation)
        findViewById<ZTTextView>(R.id.tv_to_time).setText(model.showToTime)
        findViewById<ZTTextView>(R.id.tv_to_station).setText(model.toStation)
        // The exposure trace fires on each setData call, so binding the same model twice logs
        // twice.
        ZTUBTLogUtil.logTrace(model.ubtView)
        // The listener is replaced on each bind and captures the current model, so taps always use
        // the latest jumpUrl.
        findViewById<ConstraintLayout>(R.id.cl_layout).setOnClickListener {
            onTrainCardClick(this, model, it)
        }
        // A non-empty transitCity takes precedence: the type icon and status label stay hidden
        // even when trafficIcon or tripStatus is set.
        if (StringUtil.strIsNotEmpty(model.transitCity)) {
            findViewById<LinearLayout>(R.id.layout_transit_station_extra).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tv_transit_station_extra).setText(model.transitCity)
            findViewById<ImageView>(R.id.iv_type)?.visibility = View.GONE
            findViewById<ZTTextView>(R.id.tv_type).setVisibility(View.GONE)
        } else {
            if (StringUtil.strIsNotEmpty(model.trafficIcon)) {
                findViewById<ImageView>(R.id.iv_type)?.visibility = View.VISIBLE
                ImageLoader.getInstance().display(findViewById(R.id.iv_type), model.trafficIcon)
            } else {
                findViewById<ImageView>(R.id.iv_type)?.visibility = View.GONE
            }
            if (StringUtil.strIsNotEmpty(model.tripStatus)) {
                findViewById<ZTTextView>(R.id.tv_type).visibility = View.VISIBLE
                findViewById<ZTTextView>(R.id.tv_type).text = model.tripStatus
            } else {
                findViewById<ZTTextView>(R.id.tv_type).visibility = View.GONE
            }
            findViewById<LinearLayout>(R.id.layout_transit_station_extra).visibility = View.GONE
        }
        // Clears any icon left by the tripStatusCode 3 branch of an earlier bind before the
        // subtitle is rewritten.
        findViewById<ZTTextView>(R.id.tv_status_subtitle).clearDrawable()
        // Only the exact string "flight" takes this branch; any other type, including null, uses
        // the train branch below.
        if ("flight" == model.type) {
            findViewById<ZTTextView>(R.id.tv_gate).text = if (StringUtil.strIsNotEmpty(model.boardingGate)) {
                "" + model.boardingGate
            } else {
                ""
            }

            // ticketStatusDesc wins over checkInCounter, and its exposure trace is logged only
            // when that text is actually shown.
            if (StringUtil.strIsNotEmpty(model.ticketStatusDesc)) {
                ZTUBTLogUtil.logTrace("Zdcx_loading_show")
                findViewById<ZTTextView>(R.id.tv_status_subtitle).text = model.ticketStatusDesc
            } else {
                findViewById<ZTTextView>(R.id.tv_status_subtitle).text = if (StringUtil.strIsNotEmpty(model.checkInCounter)) {
                    "" + model.checkInCounter
                } else {
                    ""
                }
            }
            // Code 2 only swaps the background. Code 3 also blanks the gate and subtitle written
            // just above and shows an icon instead. Any other code keeps the default background.
            if (model.tripStatusCode == 2) {
                findViewById<ConstraintLayout>(R.id.cl_layout).setBackground(BackgroundDrawableUtils.getBgFourOvalDrawable("", AppViewUtil.dp2pxFloat(12)))
            } else if (model.tripStatusCode == 3) {
                findViewById<ConstraintLayout>(R.id.cl_layout).setBackground(BackgroundDrawableUtils.getBgFourOvalDrawable("", AppViewUtil.dp2pxFloat(12)))
                findViewById<ZTTextView>(R.id.tv_gate).text = ""
                findViewById<ZTTextView>(R.id.tv_status_subtitle).text = ""
                findViewById<ZTTextView>(R.id.tv_status_subtitle).setRelativeSrc("https://images.example/trip/icons/icon_about@3x.png", 0)
            }

        } else {
            // Non-flight trips never show a gate; the text is blanked so a rebound flight card
            // does not keep it.
            findViewById<ZTTextView>(R.id.tv_gate).text = ""
            if (StringUtil.strIsNotEmpty(model.ticketStatusDesc)) {
                ZTUBTLogUtil.logTrace("Zdcx_loading_show")
                findViewById<ZTTextView>(R.id.tv_status_subtitle).text = model.ticketStatusDesc
            } else {
                // With no ticket description, the train branch shows checkInDesc as is, with no
                // empty check.
                findViewById<ZTTextView>(R.id.tv_status_subtitle).text = model.checkInDesc
            }
        }

        //实际出发站/到达站信息
        if (StringUtil.strIsNotEmpty(model.actualArrivalStationInfo) || StringUtil.strIsNotEmpty(model.actualDepartureStationInfo)) {
            // The container appears when either field is present, and each side toggles on its
            // own: with only departure info, the from text and icon show while the to pair is
            // gone.
            findViewById<ConstraintLayout>(R.id.cl_arrival_and_depart_station).visibility = View.VISIBLE
            if (StringUtil.strIsNotEmpty(model.actualDepartureStationInfo)) {
                findViewById<ZTTextView>(R.id.tv_my_from_station).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_my_from_station).visibility = View.VISIBLE
                findViewById<ZTTextView>(R.id.tv_my_from_station).setText(model.actualDepartureStationInfo)
            } else {
                findViewById<ZTTextView>(R.id.tv_my_from_station).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_my_from_station).visibility = View.GONE
            }
            if (StringUtil.strIsNotEmpty(model.actualArrivalStationInfo)) {
                findViewById<ZTTextView>(R.id.tv_my_to_station).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_my_to_station).visibility = View.VISIBLE
                findViewById<ZTTextView>(R.id.tv_my_to_station).setText(model.actualArrivalStationInfo)
            } else {
                findViewById<ZTTextView>(R.id.tv_my_to_station).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_my_to_station).visibility = View.GONE
            }
        } else {
            findViewById<ConstraintLayout>(R.id.cl_arrival_and_depart_station).visibility = View.GONE
        }

        //乘机人
        findViewById<LinearLayout>(R.id.layout_passenger).removeAllViews()
        // A flight with tripStatusCode 3 gets a single text row instead of passenger items, even
        // when passengerInfos is non-empty, and its tap goes through onStatusLayoutClick.
        if (3 == model.tripStatusCode && "flight" == model.type) {
            findViewById<LinearLayout>(R.id.layout_passenger).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_passenger).setOnClickListener {
                onStatusLayoutClick(this, model, it)
            }
            findViewById<LinearLayout>(R.id.layout_passenger).addView(ZTTextView.Builder(context).build().apply {
                text = ""
            })
        } else if (!PubFun.isEmpty(model.passengerInfos)) {
            findViewById<LinearLayout>(R.id.layout_passenger).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_passenger).setOnClickListener {
                onPassengerLayoutClick(this, model, it)
            }
            // Adds one PassengerItemView per entry, in list order; the boolean tells each item
            // whether the trip is a flight.
            model.passengerInfos?.forEach {
                findViewById<LinearLayout>(R.id.layout_passenger).addView(PassengerItemView(context).apply {
                    setData(it, "flight" == model.type)
                })
            }
        } else {
            findViewById<LinearLayout>(R.id.layout_passenger).visibility = View.GONE
        }

        //订单按钮
        findViewById<LinearLayout>(R.id.layout_trip_services).removeAllViews()
        if (!PubFun.isEmpty(model.tripServices)) {
            findViewById<LinearLayout>(R.id.layout_trip_services).visibility = View.VISIBLE
            // The browse trace is logged once per bind when at least one service exists; each
            // button logs its own exposure below.
            ZTUBTLogUtil.logTrace("order_odx_browse")
            // Each button gets zero width and weight 1, so the buttons split the row equally;
            // three services each take a third of the width.
            model.tripServices?.withIndex()?.forEach { indexval ->
                findViewById<LinearLayout>(R.id.layout_trip_services).addView(ZTTextView.Builder(context).setTextColor("").setTextSize(13).build().apply {
                    text = indexval.value.name
                    gravity = Gravity.CENTER
                    ZTUBTLogUtil.logTrace(indexval.value.ubtView)
                    setOnClickListener { onTripServiceClick(indexval.value, indexval.index, this, it) }
                }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                    weight = 1f
                    bottomMargin = AppViewUtil.dp2px(2)
                })
                // Adds a divider after every button but the last. With size 3, the check reads 2 >
                // index, which holds for indices 0 and 1, giving two dividers between three
                // buttons.
                if ((model.tripServices?.size ?: 0) - 1 > indexval.index) {
                    findViewById<LinearLayout>(R.id.layout_trip_services).addView(View(context).apply {
                        setBackgroundColor(Color.parseColor("#EDEDED"))
                    }, LinearLayout.LayoutParams(AppViewUtil.dp2px(0.5f), AppViewUtil.dp2px(10)))
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.layout_trip_services).visibility = View.GONE
        }
    }

    /**
     * Opens the model's jumpUrl with the card's context, then logs the model's click trace.
     */
    private fun onTrainCardClick(view: OrderTripTrainView, model: TrainFlight, it: View) {
        URIUtil.openURI(view.context, model.jumpUrl)
        ZTUBTLogUtil.logTrace(model.ubtClick)
    }

    /**
     * Same jump and click trace as the card tap; it is reached only from the flight status-3
     * passenger row.
     */
    private fun onStatusLayoutClick(view: OrderTripTrainView, model: TrainFlight, it: View) {
        URIUtil.openURI(view.context, model.jumpUrl)
        ZTUBTLogUtil.logTrace(model.ubtClick)
    }

    /**
     * Same jump and click trace as the card tap, reached from a non-empty passenger list.
     */
    private fun onPassengerLayoutClick(view: OrderTripTrainView, model: TrainFlight, it: View) {
        URIUtil.openURI(view.context, model.jumpUrl)
        ZTUBTLogUtil.logTrace(model.ubtClick)
    }

    /**
     * Logs the service's own click trace and then a position event numbered from 1 (index 0 logs
     * order_odxclick_1), before opening the service's jumpUrl.
     */
    private fun onTripServiceClick(service: TripService, index: Int, view: ZTTextView, it: View) {
        ZTUBTLogUtil.logTrace(service.ubtClick)
        ZTUBTLogUtil.logTrace("order_odxclick_${index + 1}")
        URIUtil.openURI(view.context, service.jumpUrl)
    }
}
