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

    /**
     * The picker for changing a ticket's date. With needCheckDateBeforeFromDate and a departure
     * (ticketFromDate, "yyyy-MM-dd HH:mm" or "yyyy-MM-dd") less than timeLimit hours away, only
     * dates up to the departure day can be picked. With needCheckStudentTicketDate a pick outside
     * the student ticket months (June to September, December to March) is not taken: the picker
     * says so and stays open for another pick.
     */
    public static void switchDateDialog(Activity activity, String date, boolean needCheckStudentTicketDate, boolean needCheckDateBeforeFromDate, int timeLimit, String ticketFromDate, final CalendarDialog.Builder.OnCalendarSelectedListener listener) {
        Calendar selected = DateUtil.strToCalendar(date, "yyyy-MM-dd");
        if (selected == null) {
            selected = Calendar.getInstance();
        }
        Calendar departure = null;
        if (ticketFromDate != null && ticketFromDate.length() > 0) {
            departure = DateUtil.strToCalendar(ticketFromDate, "yyyy-MM-dd HH:mm");
            if (departure == null) {
                departure = DateUtil.strToCalendar(ticketFromDate, "yyyy-MM-dd");
            }
        }
        final Activity host = activity;
        final boolean checkStudent = needCheckStudentTicketDate;
        DatePickerDialog dialog = new DatePickerDialog(activity, null, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        Calendar today = Calendar.getInstance();
        dialog.getDatePicker().setMinDate(today.getTimeInMillis() - 1000);
        if (needCheckDateBeforeFromDate && departure != null
                && departure.getTimeInMillis() - today.getTimeInMillis() < timeLimit * 3600000L) {
            Calendar lastDay = (Calendar) departure.clone();
            lastDay.set(Calendar.HOUR_OF_DAY, 23);
            lastDay.set(Calendar.MINUTE, 59);
            if (lastDay.after(today)) {
                dialog.getDatePicker().setMaxDate(lastDay.getTimeInMillis());
            }
        }
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(dialog.getDatePicker().getYear(), dialog.getDatePicker().getMonth(), dialog.getDatePicker().getDayOfMonth());
                    int month = picked.get(Calendar.MONTH);
                    boolean studentMonth = month >= Calendar.JUNE && month <= Calendar.SEPTEMBER
                            || month == Calendar.DECEMBER || month <= Calendar.MARCH;
                    if (checkStudent && !studentMonth) {
                        android.widget.Toast.makeText(host, "学生票仅限6月1日至9月30日、12月1日至3月31日乘车", android.widget.Toast.LENGTH_SHORT).show();
                        return;
                    }
                    listener.onSelected(Collections.singletonList(picked.getTime()));
                    dialog.dismiss();
                });
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDismiss(d);
            }
        });
        dialog.show();
    }
}
