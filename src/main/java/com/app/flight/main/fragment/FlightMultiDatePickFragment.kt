/*
 * Builds a calendar view from its arguments in one of three modes and reports each finished pick
 * to the hosting activity. Picking a round trip's return date opens the calendar at the outbound
 * date with a single selection. Otherwise a round trip selects a range starting from today, and a
 * one-way trip selects one day from today. When a price query is given, each day cell shows the
 * cached lowest price for that date.
 */
package com.app.flight.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.app.base.calender3.CalendarPickerView
import com.app.base.calender3.SelectionMode
import com.app.base.utils.DateUtil
import com.app.flight.base.callback.DatePickCallback
import com.app.flight.main.helper.LowestPriceHelper
import com.app.flight.main.model.FlightLowestPriceQuery
import java.util.Date

/**
 * The low-price calendar of the flight date page. Arguments: startDate and backDate (yyyy-MM-dd), isRoundTrip,
 * currentStatus (1: a round trip's return date is picked, from the start date on) and lowestPriceQuery, whose
 * cached lowest prices show under the days. A whole pick goes to the hosting activity's [DatePickCallback].
 */
class FlightMultiDatePickFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments read as an empty bundle, so the dates come out null and the flags
        // false, which gives the one-way mode.
        val args = arguments ?: Bundle()
        val startDate = parse(args.getString("startDate"))
        val backDate = parse(args.getString("backDate"))
        val isRoundTrip = args.getBoolean("isRoundTrip")
        // currentStatus counts only on a round trip; for example, isRoundTrip false with
        // currentStatus 1 still gives the one-way mode.
        val pickBack = isRoundTrip && args.getInt("currentStatus") == 1
        val calendar = CalendarPickerView(inflater.context)
        when {
            // Without a start date, the return calendar opens from today.
            pickBack -> calendar.init(startDate ?: Date(), SelectionMode.SINGLE).withSelectedDate(backDate)
            // listOfNotNull drops a missing date, so a trip with only a start date preselects just
            // that day.
            isRoundTrip -> calendar.init(Date(), SelectionMode.RANGE).withSelectedDates(listOfNotNull(startDate, backDate))
            else -> calendar.init(Date(), SelectionMode.SINGLE).withSelectedDate(startDate)
        }
        val query = args.getSerializable("lowestPriceQuery") as? FlightLowestPriceQuery
        if (query != null) {
            val pricesByDay = LowestPriceHelper.getCachedLowestPrices(query.genPostKey())
                .reversed().associateBy { it.getDateStr("yyyy-MM-dd") }
            calendar.setDecorator { cell, date, _ ->
                val price = pricesByDay[DateUtil.DateToStr(date, "yyyy-MM-dd")]
                // Days with no cached price get empty text.
                cell.canBookTextView.text = if (price != null) "¥" + price.price else ""
            }
        }
        calendar.setOnDateSelectedListener { dates, complete ->
            if (complete) {
                // If the activity does not implement DatePickCallback, the pick is dropped.
                val callback = activity as? DatePickCallback
                if (pickBack) {
                    // Only the return date is picked in this mode, so the outbound date comes from
                    // the arguments.
                    callback?.onDateSelected(startDate, dates[0], false, null)
                } else {
                    // A one-way pick holds a single date, so getOrNull(1) passes null as the
                    // return date.
                    callback?.onDateSelected(dates[0], dates.getOrNull(1), false, null)
                }
            }
        }
        return calendar
    }

    /**
     * Null or empty strings give null, and every other string is parsed as yyyy-MM-dd.
     */
    private fun parse(date: String?): Date? = if (date.isNullOrEmpty()) null else DateUtil.StrToDate(date, "yyyy-MM-dd")
}
