/*
 * Passes a calendar dialog's results back to HomeTrainQueryView. A selection sends its first date
 * to the view, and closing the dialog clears the view's dateDialogShowing flag. Both callbacks
 * first offer the call to PatchProxy and skip their body when it reports the call handled.
 */
package com.app.train.home.widget

import android.content.DialogInterface

import com.app.base.calender3.CalendarDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import java.util.Date

class CalendarSelectListener(private val view: HomeTrainQueryView) : CalendarDialog.Builder.OnCalendarSelectedListener {
    override fun onSelected(dates: MutableList<Date>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(dates), this, changeQuickRedirect, false, 35872,
                arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(5633)
        // A null or empty list leaves the view unchanged. When several dates arrive, only the
        // first is passed on, so [d1, d2] selects d1.
        if (!dates.isNullOrEmpty()) {
            view.onSelectedDate(dates.first())
        }
        AppMethodBeat.o(5633)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog), this, changeQuickRedirect, false, 35873,
                arrayOf<Class<*>>(DialogInterface::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(5638)
        view.dateDialogShowing = false
        AppMethodBeat.o(5638)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
