/*
 * Renders one city's weather card: a title with an icon, followed by up to four item views filled
 * in order from the city's weather list. The item views are collected once in init, in the fixed
 * order weather1 to weather4. setData hides the whole card for null input; otherwise it shows the
 * card and passes each entry, along with the caller's callback, to the item view at the same
 * index.
 */
package com.zt.common.order.widget.weather

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.PubFun
import com.app.base.widget.ZTTextView
import com.zt.common.R
import com.app.common.order.model.WeatherInfoOfCities

class OrderWeatherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val itemViews = mutableListOf<OrderWeatherItemView>()

    init {
        LayoutInflater.from(context).inflate(R.layout.pub_res_order_weather_today, this)
        background = BackgroundDrawableUtils.getBgFourOvalDrawable("", AppViewUtil.dp2pxFloat(12))
        itemViews.clear()
        itemViews.add(findViewById<OrderWeatherItemView>(R.id.weather1))
        itemViews.add(findViewById<OrderWeatherItemView>(R.id.weather2))
        itemViews.add(findViewById<OrderWeatherItemView>(R.id.weather3))
        itemViews.add(findViewById<OrderWeatherItemView>(R.id.weather4))
    }

    /**
     * Returns the live list rather than a copy, so changes a caller makes to it affect which views
     * setData fills.
     */
    fun getViews() = itemViews

    fun setData(weatherInfoOfCities: WeatherInfoOfCities?, call: () -> Unit) {
        if (weatherInfoOfCities == null) {
            // GONE rather than INVISIBLE, so a missing second city takes no space in the popup.
            visibility = GONE
            return
        }
        visibility = VISIBLE
        findViewById<ZTTextView>(R.id.tvCity).text = weatherInfoOfCities.title
        findViewById<ZTTextView>(R.id.tvCity).setRelativeSrc(weatherInfoOfCities.icon, 0)
        // When the list is null or empty, the item views are left showing whatever they held
        // before.
        if (!PubFun.isEmpty(weatherInfoOfCities.weatherInfoList)) {
            // Reset all item views before filling them from the list
            itemViews.forEach {
                // With two entries, weather1 and weather2 are refilled and weather3 and weather4
                // keep this null data.
                it.setData(null)
            }
            weatherInfoOfCities.weatherInfoList!!.forEachIndexed { index, weatherInfoInCity ->
                if (index < itemViews.size) {
                    itemViews[index].setData(weatherInfoInCity, call)
                }
            }
        }
    }
}
