package com.app.common.order.widget.weather

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.app.common.order.model.OrderWeatherModel

/**
 * Drop-down from the top of the order page with the coming days' weather of each trip city
 * (at most two cities). show opens it, or closes it when it is already open; a tap closes it.
 */
class OrderWeatherPop @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
        val padding = dp(16)
        setPadding(padding, padding, padding, padding)
    }
    private var pop: PopupWindow? = null

    init {
        addView(content, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setBackgroundColor(Color.parseColor("#80000000"))
        setOnClickListener { hide() }
    }

    fun setData(model: OrderWeatherModel?) {
        model ?: return
        content.removeAllViews()
        for (city in model.weatherInfoOfCities.orEmpty().take(2)) {
            content.addView(line(city.title.orEmpty(), 15f, Color.parseColor("#333333")))
            for (day in city.weatherInfoList.orEmpty()) {
                content.addView(line("${day.date.orEmpty()}  ${day.temperatureRange.orEmpty()}", 13f, Color.parseColor("#666666")))
            }
        }
    }

    fun show(parentView: View?) {
        pop?.let {
            hide()
            return
        }
        parentView ?: return
        pop = PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setOnDismissListener { pop = null }
            showAtLocation(parentView, Gravity.TOP, 0, 0)
        }
    }

    fun hide() {
        pop?.dismiss()
        pop = null
    }

    private fun line(text: String, sizeSp: Float, color: Int) = TextView(context).apply {
        this.text = text
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        setTextColor(color)
        setPadding(0, dp(4), 0, dp(4))
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
}
