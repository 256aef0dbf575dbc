/*
 * Shows one trip as a card: setData stores the model and bindData writes its icons, name, times,
 * stations and status into the inflated layout. It shows either a transfer row or a direct row,
 * depending on whether a transit city is present. Before any model is bound, a click listener that
 * does nothing consumes taps. After binding, a tap logs a click trace and posts a boolean event on
 * the default EventBus. Each setData call with a non-null model rebinds every view and replaces
 * the click listener.
 */
package com.app.common.home.trippop

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.app.base.log.ZTUBTLogUtil
import com.app.base.mvvm.lifecycle.LifecycleFrameLayout
import com.app.base.utils.ImageLoader
import com.app.base.widget.ZTTextView
import com.app.common.home.trippop.model.HomeTripPopModel
import com.zt.main.R

import kotlin.jvm.JvmOverloads

import org.simple.eventbus.EventBus

open class HomeTripPopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LifecycleFrameLayout(context, attrs, defStyleAttr) {
    /**
     * The last model passed to setData; while it is null, bindData leaves the card unchanged.
     */
    private var tripModel: HomeTripPopModel? = null
    init {
        // Inflating with this view as the parent attaches the layout's children here, which every
        // findViewById in bindData depends on.
        inflate(context, R.layout.view_home_trip_pop, this)
        setView()
    }

    /**
     * Setting any listener also marks the view clickable, which is what makes it consume touches.
     */
    private fun setView() {
        // Swallows clicks until data has been bound
        setOnClickListener {
        }
    }

    private fun bindData() {
        // A null model returns here, so the previous content and click listener stay in place.
        val item = tripModel ?: return
        // Status code 1 clears tripStatus on the model object itself, so whichever branch runs
        // below hides its status text; for example code 1 with a non-empty status still ends with
        // that text view GONE.
        if (item.tripStatusCode == 1) {
            item.tripStatus = ""
        }
        // The view trace is logged on every bind, so rebinding the same model logs it again.
        ZTUBTLogUtil.logTrace(item.ubtView)
        ImageLoader.displayWithGlide(context, findViewById(R.id.iv_travel_event_tag), item.icon)
        findViewById<ZTTextView>(R.id.tv_trip_event_airport_train_number).text = item.hpTripName
        findViewById<ZTTextView>(R.id.tv_trip_event_airport_start_time).text = item.showFromTime
        findViewById<ZTTextView>(R.id.tv_trip_event_train_start_time).text = item.showToTime
        findViewById<ZTTextView>(R.id.tv_home_trip_air_departure).text = item.fromStation
        findViewById<ZTTextView>(R.id.tv_home_trip_cur_arr).text = item.toStation
        // The transfer row and the direct row are mutually exclusive: a non-empty transit city
        // shows the first and hides the second, and an empty or null one does the reverse.
        if (!TextUtils.isEmpty(item.transitCity)) {
            findViewById<LinearLayout>(R.id.ll_home_trip_transfer).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_home_trip_trans_pop).visibility = View.GONE
            findViewById<ZTTextView>(R.id.tv_trip_event_trans_name).text = item.transitCity
            if (!TextUtils.isEmpty(item.tripStatus)) {
                findViewById<ZTTextView>(R.id.tv_trip_event_trans_state).visibility = View.VISIBLE
                findViewById<ZTTextView>(R.id.tv_trip_event_trans_state).text = item.tripStatus
            } else {
                findViewById<ZTTextView>(R.id.tv_trip_event_trans_state).visibility = View.GONE
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_home_trip_transfer).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_home_trip_trans_pop).visibility = View.VISIBLE
            if (!TextUtils.isEmpty(item.tripStatus)) {
                findViewById<ZTTextView>(R.id.tv_home_trip_trans_name).visibility = View.VISIBLE
                findViewById<ZTTextView>(R.id.tv_home_trip_trans_name).text = item.tripStatus
            } else {
                findViewById<ZTTextView>(R.id.tv_home_trip_trans_name).visibility = View.GONE
            }
            // The traffic icon is loaded only in the direct branch.
            ImageLoader.displayWithGlide(context, findViewById(R.id.iv_home_trip_preferred), item.trafficIcon)
        }
        findViewById<ZTTextView>(R.id.tv_home_trip_out).text = item.viewDetails
        ImageLoader.displayWithGlide(context, findViewById(R.id.riv_goto_out), item.viewDetailsIcon)
        // This listener replaces the placeholder from setView and captures this bind's item for
        // its trace.
        setOnClickListener {
            ZTUBTLogUtil.logTrace(item.ubtClick)
            EventBus.getDefault().post(true, "")
        }
    }

    fun setData(homeTripPopModel: HomeTripPopModel?) {
        tripModel = homeTripPopModel
        bindData()
    }
}
