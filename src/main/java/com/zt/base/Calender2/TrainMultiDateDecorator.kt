/*
 * Decorates each calendar day cell from a map of per-day models keyed by the date formatted as
 * "yyyy-MM-dd". The cell's check-in text shows that day's amount description. Days whose ticket
 * count is zero or below are made unclickable and recoloured. Cells outside the current month are
 * hidden. The map passed to the constructor is held as the same object, so later changes to it
 * show up on the next decorate call.
 */
package com.zt.base.Calender2

import android.view.View
import com.zt.base.R
import com.app.base.calender3.CalendarCellDecorator
import com.app.base.calender3.CalendarCellView
import com.app.base.calender3.SelectionMode
import com.app.base.model.MultiDateCalendarModel
import com.app.base.utils.AppViewUtil
import com.app.base.utils.DateUtil
import patch.change.core.ChangeRegistry
import java.util.Date

class TrainMultiDateDecorator(multiDateMap: HashMap<String, MultiDateCalendarModel>) : CalendarCellDecorator {
    private val mMultiDateMap: HashMap<String, MultiDateCalendarModel>
    override fun decorate(cellView: CalendarCellView, date: Date, mode: SelectionMode) {
        // Hand the call to a registered replacement when there is one
        if (ChangeRegistry.lookup("", 1) != null) {
            ChangeRegistry.lookup("", 1)!!.dispatch(1, arrayOf<Any>(cellView, date, mode), this)
            return
        }
        // A date with no entry gives a null model, so the check-in text is cleared and the ticket
        // check below is skipped.
        val multiDateCalendarModel: MultiDateCalendarModel? = mMultiDateMap[DateUtil.DateToStr(date, "yyyy-MM-dd")]
        cellView.getCheckInTextView().setText(
                if (multiDateCalendarModel == null) null else multiDateCalendarModel.amountDesc as CharSequence?)
        val ticketLeftNum: Int? = if (multiDateCalendarModel != null) multiDateCalendarModel.ticketLeftNum as Int? else null
        // A null count, from a missing entry or a missing field, leaves the cell as it is; only a
        // count such as 0 or -1 disables it.
        if (ticketLeftNum != null && ticketLeftNum <= 0) {
            cellView.setClickable(false)
            cellView.getCheckInTextView().setTextColor(AppViewUtil.getColorById(R.color.train_color_main_orange))
            cellView.getDayOfMonthTextView().setTextColor(AppViewUtil.getColorById(R.color.gray_4))
        }
        // Visibility is set on every call, whatever the model holds, so days outside the month are
        // hidden even when the map has data for them.
        if (cellView.isCurrentMonth) {
            cellView.setVisibility(View.VISIBLE)
        } else {
            cellView.setVisibility(View.INVISIBLE)
        }
    }

    init {
        mMultiDateMap = multiDateMap
    }
}
