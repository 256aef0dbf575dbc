/*
 * Builds the header entity for the latest trip from a "yyyy-MM-dd" date string. It produces an
 * HTML-styled date label, a weekday plus destination line, and the link, category and id of the
 * trip's first order. The DestinationTravel is read through the Ref's element each time invoke
 * runs, so a value placed in the Ref after construction is still picked up.
 */
package com.app.common.order.experimentc

import com.app.base.utils.DateUtil
import com.app.common.order.experimentc.itembinder.OrderCHeadEntity
import com.app.common.order.experimentc.model.DestinationTravel
import java.util.Calendar
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class OrderCViewModelBuildList2  constructor(private val lastetOrder: Ref.ObjectRef<DestinationTravel>) : Lambda<OrderCHeadEntity>(1), Function1<String, OrderCHeadEntity> {

    override operator fun invoke(days: String): OrderCHeadEntity {
        // The result is treated as nullable: when it is null, month and day become empty strings
        // and year becomes 0.
        val calendar = DateUtil.strToCalendar(days,"yyyy-MM-dd")
        // Calendar.MONTH counts from zero, so the +1 is needed for display: a March date has MONTH
        // 2 and is shown as "3".
        val month = if (calendar != null) {
            (calendar[Calendar.MONTH] + 1).toString()
        } else {
            ""
        }
        val day = if (calendar != null) {
            calendar[Calendar.DAY_OF_MONTH].toString()
        } else {
            ""
        }
        val weekStr = DateUtil.getWeek(days, 1,true)

        // With an unparsed date, year is 0, so the next-year check below cannot match and the
        // short month-day label is kept.
        val year = calendar?.get(Calendar.YEAR) ?: 0
        // Default label: the month and day numbers use the zx_regular face at size 26, each
        // followed by a bold size-22 月 or 日 character.
        var dateText = java.lang.String.format(
            "<font color='#222222' size='26' face ='zx_regular'>%s</font>" +
                "<font color='#222222' size='22' ><b>月</b></font>" +
                "<font color='#222222' size='26' face ='zx_regular'>%s</font>" +
                "<font color='#222222' size='22'><b>日</b></font>",
            month,
            day
        )
        // Dates in the next year also show the year
        if (year - DateUtil.getCurrentYear() == 1) {
            // Only a difference of exactly one matters: dates two or more years ahead, or in past
            // years, keep the month-day form.
            dateText = java.lang.String.format(
                "<font color='#222222' size='26' face ='zx_regular'>%s</font>" +
                    "<font color='#222222' size='22' ><b>年</b></font>" +
                    "<font color='#222222' size='26' face ='zx_regular'>%s</font>" +
                    "<font color='#222222' size='22'><b>月</b></font>" +
                    "<font color='#222222' size='26' face ='zx_regular'>%s</font>" +
                    "<font color='#222222' size='22'><b>日</b></font>",
                year,
                month,
                day
            )
        }
        // A missing order, travel info or city name gives an empty string, so the line ends right
        // after 前往.
        val city = lastetOrder?.element?.travelBasicInfo?.toCityName ?: ""
        val contentText = String.format("%s·前往%s", weekStr, city)
        val destinationTargetUrl = lastetOrder.element?.travelBasicInfo?.destinationTargetUrl
        // Only the first entry of bizOrderList is used. An empty or null list leaves both category
        // and id null, and the same applies to the id on the next line.
        val orderCategory = lastetOrder.element?.bizOrderList?.getOrNull(0)?.orderCategory
        val id = lastetOrder.element?.bizOrderList?.getOrNull(0)?.orderId
        return OrderCHeadEntity(
            dateText, contentText, destinationTargetUrl, orderCategory, id
        )
    }
}
