package com.app.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CalendarView;

import com.app.base.BaseActivity;
import com.app.base.utils.DateUtil;
import com.app.main.R;

import java.util.Calendar;
import java.util.Date;

/**
 * The date picker page: opens on the "selectedDate" extra (yyyy-MM-dd) and answers the picked day as
 * the Date extra "currentDate", as BaseActivityHelper.SwitchDatePickActivity's callers read it.
 */
public class DatePickActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_pick);
        initTitle("选择日期");
        CalendarView calendar = (CalendarView) findViewById(R.id.date_pick_calendar);
        calendar.setMinDate(DateUtil.getCurrentCalendar().getTimeInMillis() - 1000);
        Date selected = DateUtil.StrToDate(getIntent().getStringExtra("selectedDate"), "yyyy-MM-dd");
        if (selected != null) {
            calendar.setDate(selected.getTime());
        }
        calendar.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, dayOfMonth);
            setResult(RESULT_OK, new Intent().putExtra("currentDate", picked.getTime()));
            finish();
        });
    }
}
