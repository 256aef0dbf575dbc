/*
 * Shows a header with a city title and a weather summary, and opens a weather popup on tap.
 * setData stores the model, shows or hides the weather views by resultCode, forwards the model to
 * the popup and wires two tap targets. showWeatherPop recreates the popup if it was cleared. It
 * displays the popup, anchored to the activity's decor view, only while the stored model has a
 * positive resultCode. The host context must be an Activity, or the cast when showing fails.
 */
package com.zt.common.order.widget.header

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.widget.ZTTextView
import com.zt.common.order.model.OrderWeatherModel
import com.zt.common.order.widget.weather.OrderWeatherPop
import com.zt.main.R

class OrderHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Public and nullable, so it may be cleared from outside; showWeatherPop checks for null and
     * rebuilds it.
     */
    var popupView: OrderWeatherPop? = null
    /**
     * Kept so showWeatherPop can check validity and feed a rebuilt popup.
     */
    private var weatherModel: OrderWeatherModel? = null
    private val temperatureFormat = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.inc_gjbase_order_new_header_view, this)
        popupView = OrderWeatherPop(context)
    }

    @SuppressLint("")
    fun setData(model: OrderWeatherModel?) {

        weatherModel = model

        findViewById<ZTTextView>(R.id.inc_order_header_view_title_city).text = ""

        // Only a non-null model with resultCode above zero counts as valid; otherwise the weather
        // text, air text and arrow are all hidden.
        if (model != null && model.resultCode > 0) {
            // Missing temperatures become empty strings before formatting.
            findViewById<ZTTextView>(R.id.inc_order_header_view_tv_weather).text = String.format(temperatureFormat, model.minTemperature
                    ?: "", model.maxTemperature ?: "")

            // City name and weather joined by one space; either may be empty.
            findViewById<ZTTextView>(R.id.inc_order_header_view_tv_air).text = "${model.cityName ?: ""} ${model.weather ?: ""}"

            findViewById<ZTTextView>(R.id.inc_order_header_view_tv_weather).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.inc_order_header_view_tv_air).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.inc_order_header_view_iv_arrow).visibility = View.VISIBLE
        } else {
            findViewById<ZTTextView>(R.id.inc_order_header_view_tv_weather).visibility = View.GONE
            findViewById<ZTTextView>(R.id.inc_order_header_view_tv_air).visibility = View.GONE
            findViewById<ImageView>(R.id.inc_order_header_view_iv_arrow).visibility = View.GONE
        }

        // The popup gets the model even when it is null or invalid.
        popupView?.setData(model)

        // Both tap targets lead to the same popup; listeners are replaced on each setData call.
        findViewById<ZTTextView>(R.id.inc_order_header_view_tv_weather).setOnClickListener {
            showWeatherPop()
        }

        findViewById<LinearLayout>(R.id.inc_order_header_view_ll_title_right).setOnClickListener {
            showWeatherPop()
        }
    }

    private fun showWeatherPop() {
        ZTUBTLogUtil.logTrace("")
        if (popupView == null) {
            popupView = OrderWeatherPop(context)
            popupView?.setData(weatherModel)
        }
        // The same validity test as setData, so the popup never opens for a hidden summary.
        if (weatherModel != null && weatherModel!!.resultCode > 0 && popupView != null) {
            // Throws ClassCastException if the view's context is not an Activity.
            popupView?.show((context as Activity).window.decorView)
        }
    }
}
