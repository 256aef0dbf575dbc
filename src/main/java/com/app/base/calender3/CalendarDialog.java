package com.app.base.calender3;

import android.content.DialogInterface;

import java.util.Date;
import java.util.List;

/**
 * The app's date picker dialog.
 */
public class CalendarDialog {

    public static class Builder {

        /** Hears the dates picked and the dialog closing. */
        public interface OnCalendarSelectedListener {
            void onSelected(List<Date> dates);

            void onDismiss(DialogInterface dialog);
        }
    }
}
