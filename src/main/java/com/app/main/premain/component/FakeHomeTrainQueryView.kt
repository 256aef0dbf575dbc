/*
 * Builds a white rounded card in code with a station line, a date line and a full-width button,
 * all plain TextViews. The owner calls initView to lay out and style the children, fillQueryView
 * to put in the fixed station pair and today's date, and setCall to give the one handler that both
 * the card and the button invoke. The handler is read at tap time, so setCall may come before or
 * after initView.
 */
package com.app.main.premain.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Look-alike of the train query card for the restricted home shown before the user protocol is
 * accepted. Nothing in it works: any tap goes to the callback, which offers the protocol again.
 */
class FakeHomeTrainQueryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val stationsView = TextView(context)
    private val dateView = TextView(context)
    private val searchView = TextView(context)
    /**
     * Stays null until setCall; because of the safe call, a tap before then does nothing.
     */
    private var call: (() -> Unit)? = null

    fun initView() {
        orientation = VERTICAL
        val padding = dp(16)
        setPadding(padding, padding, padding, padding)
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = dp(12).toFloat()
        }
        stationsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        stationsView.setTextColor(Color.parseColor("#333333"))
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        dateView.setTextColor(Color.parseColor("#333333"))
        dateView.setPadding(0, dp(16), 0, dp(16))
        searchView.text = "查询车票"
        searchView.gravity = Gravity.CENTER
        searchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        searchView.setTextColor(Color.WHITE)
        searchView.background = GradientDrawable().apply {
            setColor(Color.parseColor("#FF7D13"))
            cornerRadius = dp(22).toFloat()
        }
        // Clearing the children first lets initView run again without adding the three views a
        // second time.
        removeAllViews()
        addView(stationsView)
        addView(dateView)
        // The button fills the width at a fixed 44 dp height, while the two text lines keep the
        // default layout params.
        addView(searchView, LayoutParams(LayoutParams.MATCH_PARENT, dp(44)))
        setOnClickListener { call?.invoke() }
        searchView.setOnClickListener { call?.invoke() }
    }

    fun fillQueryView() {
        stationsView.text = "北京  ⇌  上海"
        // Formats the device's current date in the CHINA locale, with month and day without
        // leading zeros, so the fifth of March reads 3月5日.
        dateView.text = SimpleDateFormat("M月d日", Locale.CHINA).format(Date())
    }

    fun setCall(call: () -> Unit) {
        this.call = call
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. At density 2.75, dp(16) = (44.0 +
     * 0.5).toInt() = 44 and dp(22) = (60.5 + 0.5).toInt() = 61.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density + 0.5f).toInt()
}
