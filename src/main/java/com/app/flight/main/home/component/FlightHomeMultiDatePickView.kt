package com.app.flight.main.home.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.app.base.utils.DateUtil
import com.app.flight.databinding.ViewFlightHomeMultiDatePickBinding
import java.util.Calendar

/**
 * The date of one leg of a multi-leg search on the home card. A tap asks the listener to open the
 * date picker; a date set here is shown as "M月d日" with its week day and passed to the listener.
 */
class FlightHomeMultiDatePickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface DateListener {
        fun onDateCleared()

        fun onDatePickRequested()

        fun onDateSelected(date: Calendar)
    }

    private val binding: ViewFlightHomeMultiDatePickBinding =
        ViewFlightHomeMultiDatePickBinding.inflate(LayoutInflater.from(context), this, true)
    private var dateListener: DateListener? = null
    private var fromCalendar: Calendar = tomorrow()

    init {
        setOnClickListener { dateListener?.onDatePickRequested() }
        binding.ivDateCloseIcon.visibility = View.GONE
        showDate()
    }

    private fun tomorrow(): Calendar {
        val calendar = DateUtil.today().clone() as Calendar
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        return calendar
    }

    private fun showDate() {
        binding.ztvFromDate.text = DateUtil.formatDate(fromCalendar, "M月d日")
        binding.ztvFromMsg.text = DateUtil.getWeek(fromDatePickString, 1, true)
    }

    fun addDateListener(listener: DateListener) {
        dateListener = listener
    }

    /** The leg's date as yyyy-MM-dd. */
    val fromDatePickString: String
        get() = DateUtil.formatDate(fromCalendar, "yyyy-MM-dd")

    fun setFromDate(calendar: Calendar) {
        fromCalendar = calendar
        showDate()
        dateListener?.onDateSelected(calendar)
    }

    /** A date already past moves to tomorrow. */
    fun forbidDateOverdue() {
        if (fromCalendar.timeInMillis < DateUtil.today().timeInMillis) {
            setFromDate(tomorrow())
        }
    }
}
