package com.app.flight.global.uc

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The two tabs of the date and price-trend page: the low-price calendar (0) and the price trend (1). A tap selects
 * its tab and tells the listener with logPageCode true; [selectTab] does the same without logging.
 */
class FlightPriceTrendTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface TabSelectListener {
        fun onTabSelected(position: Int, logPageCode: Boolean)
    }

    private var mListener: TabSelectListener? = null
    private val tabs: List<TextView>
    var selectedPosition = 0
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        tabs = listOf("低价日历", "价格趋势").mapIndexed { index, title ->
            TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                val padding = (10 * resources.displayMetrics.density).toInt()
                setPadding(padding * 2, padding, padding * 2, padding)
                setOnClickListener { select(index, true) }
                this@FlightPriceTrendTabLayout.addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            }
        }
        updateTabs()
    }

    fun setMListener(listener: TabSelectListener?) {
        mListener = listener
    }

    fun selectTab(position: Int) {
        select(position, false)
    }

    private fun select(position: Int, logPageCode: Boolean) {
        if (position !in tabs.indices) return
        selectedPosition = position
        updateTabs()
        mListener?.onTabSelected(position, logPageCode)
    }

    private fun updateTabs() {
        tabs.forEachIndexed { index, tab ->
            val selected = index == selectedPosition
            tab.setTextColor(if (selected) Color.parseColor("#333333") else Color.parseColor("#999999"))
            tab.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}
