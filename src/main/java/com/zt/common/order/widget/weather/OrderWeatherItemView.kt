/*
 * Shows one day of weather, with its date, temperature range and icon, and forwards clicks to an
 * optional callback passed in with the data. setLLGravity moves the inner container within this
 * frame.
 */
package com.zt.common.order.widget.weather

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.app.base.utils.ImageLoader
import com.app.common.order.model.WeatherInfoList
import com.zt.main.R
import kotlinx.android.synthetic.main.partial_order_weather_item.view.*

class OrderWeatherItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private fun onItemClicked(function: (() -> Unit)?, view: View) {//条目点击
        function?.invoke()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.partial_order_weather_item, this)
    }

    fun setData(weatherInfo: WeatherInfoList?, call: (() -> Unit)? = null) {
        if (weatherInfo == null) {
            // INVISIBLE rather than GONE keeps the item's space, so neighbouring items in a row
            // stay in place.
            visibility = View.INVISIBLE
            return
        }
        visibility = View.VISIBLE
        v_date.text = weatherInfo.date
        v_date_range_temperature.text = weatherInfo.temperatureRange
        ImageLoader.getInstance().display(v_icon_weather, weatherInfo.weatherIcon)
        // The listener is replaced on each bind; a null call makes clicks do nothing.
        setOnClickListener { onItemClicked(call, it) }
    }

    //设置文字位置
    fun setLLGravity(gravity: Int) {
        val linearLayout: LinearLayout = findViewById(R.id.ll_container)
        // The cast assumes ll_container sits directly in a FrameLayout; assigning the params back
        // makes the new gravity take effect on the next layout.
        val layoutParams: FrameLayout.LayoutParams = linearLayout.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = gravity
        linearLayout.layoutParams = layoutParams
    }
}
