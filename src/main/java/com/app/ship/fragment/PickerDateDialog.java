/*
 * Builds an AlertDialog around a DatePicker created in code. The setters must run before the
 * dialog is created, because onCreateDialog reads the context, the range direction and the preset
 * date only then. setDefaultData stores a zero-based month for the picker, and the OK handler
 * converts it back, so the listener gets a one-based month string.
 */
package com.app.ship.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Locale;

/**
 * Picks a date: past dates (a birth date) or, with isFuture, dates from today on (a document's
 * expiry). OK reports year, two-digit month and day, and the view the pick is for.
 */
public class PickerDateDialog extends DialogFragment {

    public static final String TAG = "PickerDateDialog";

    public interface DateSelectListener {
        void onDateSelected(String year, String month, String day, View v);
    }

    private Context mContext;
    private DateSelectListener listener;
    private boolean isFuture;
    private View targetView;
    private int year = -1;
    private int month;
    private int day;

    public static PickerDateDialog newInstance() {
        return new PickerDateDialog();
    }

    public void setmContext(Context context) {
        this.mContext = context;
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public void setIsFuture(boolean isFuture) {
        this.isFuture = isFuture;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    /** Preselects the date; parts that are not numbers leave the picker at today. */
    public void setDefaultData(String y, String m, String d) {
        try {
            year = Integer.parseInt(y.trim());
            // DatePicker counts months from 0, so a month text of "3" is stored as 2 and shown as
            // the third month.
            month = Integer.parseInt(m.trim()) - 1;
            day = Integer.parseInt(d.trim());
        } catch (NumberFormatException e) {
            // Only year is reset, since onCreateDialog applies the preset only when year is
            // positive; month or day values parsed before the failure are then ignored.
            year = -1;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A context given through setmContext takes precedence over the fragment's own.
        Context context = mContext != null ? mContext : requireContext();
        final DatePicker picker = new DatePicker(context);
        long now = System.currentTimeMillis();
        // Today is the bound in both modes, so today itself can be picked either way.
        if (isFuture) {
            picker.setMinDate(now);
        } else {
            picker.setMaxDate(now);
        }
        if (year > 0) {
            picker.updateDate(year, month, day);
        }
        return new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) {
                        // The month goes back to one-based, and month and day are padded to two
                        // digits with Locale.US, so month 2 from the picker becomes "03" and day 7
                        // becomes "07".
                        listener.onDateSelected(String.valueOf(picker.getYear()),
                                String.format(Locale.US, "%02d", picker.getMonth() + 1),
                                String.format(Locale.US, "%02d", picker.getDayOfMonth()), targetView);
                    }
                })
                .create();
    }
}
