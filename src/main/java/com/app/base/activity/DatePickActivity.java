package com.app.base.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.app.base.BaseActivity;
import com.app.base.calender3.CalendarDialog;
import com.app.base.calender3.CalendarDialogManager;

import java.util.Date;
import java.util.List;

/**
 * Picks one date from today on, starting at the extra "selectedDate" (yyyy-MM-dd), and returns it
 * as the Date extra "currentDate" with RESULT_OK; closing the picker returns RESULT_CANCELED.
 */
public class DatePickActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalendarDialogManager.switchDateDialog(this, getIntent().getStringExtra("selectedDate"), new CalendarDialog.Builder.OnCalendarSelectedListener() {
            @Override
            public void onSelected(List<Date> dates) {
                setResult(RESULT_OK, new Intent().putExtra("currentDate", dates.get(0)));
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }
}
