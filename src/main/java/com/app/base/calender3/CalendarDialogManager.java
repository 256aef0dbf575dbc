package com.app.base.calender3;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.app.base.utils.DateUtil;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 * Opens the date picker for a single departure date.
 */
public class CalendarDialogManager {

    /**
     * Shows a picker set to date (yyyy-MM-dd, today when it cannot be read) that allows today
     * onwards; the listener hears the picked date, then the dialog closing.
     */
    public static void switchDateDialog(Activity activity, String date, final CalendarDialog.Builder.OnCalendarSelectedListener listener) {
        Calendar selected = DateUtil.strToCalendar(date, "yyyy-MM-dd");
        if (selected == null) {
            selected = Calendar.getInstance();
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, dayOfMonth);
            listener.onSelected(Collections.singletonList(picked.getTime()));
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        Calendar today = Calendar.getInstance();
        dialog.getDatePicker().setMinDate(today.getTimeInMillis() - 1000);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDismiss(d);
            }
        });
        dialog.show();
    }
}
