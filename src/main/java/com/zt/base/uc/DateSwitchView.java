package com.zt.base.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.utils.DateUtil;
import com.zt.train.R;

import java.util.Calendar;

/**
 * A day bar: "前一天", the current day (tapped to pick a day) and "后一天", kept within a first and a last day.
 * A side button moves the current day by one and hands the new day to its listener.
 */
public class DateSwitchView extends LinearLayout implements View.OnClickListener {

    /** White text on the theme colour, over a result list. */
    public static final int TRAIN_QUERY_RESULT_STYLE = 0;
    /** Dark text on white, on the booking page. */
    public static final int TRAIN_BOOK_STYLE = 1;

    public interface OnSideBtnClickListener {
        void onPreviousDateClickListener(Calendar calendar);

        void onNextDateClickListener(Calendar calendar);
    }

    public interface OnMidBtnClickListener {
        void onPopUpChooseDateClick();
    }

    private final TextView previousView;
    private final TextView currentView;
    private final TextView nextView;
    private Calendar minDate;
    private Calendar maxDate;
    private Calendar currentDate;
    private OnSideBtnClickListener sideListener;
    private OnMidBtnClickListener midListener;

    public DateSwitchView(Context context) {
        this(context, null);
    }

    public DateSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_date_switch_view, this, true);
        previousView = findViewById(R.id.txtPreviousDate);
        currentView = findViewById(R.id.txtCurrentDate);
        nextView = findViewById(R.id.txtNextDate);
        previousView.setOnClickListener(this);
        currentView.setOnClickListener(this);
        nextView.setOnClickListener(this);
    }

    public void setShowStyle(int style) {
        int text = getResources().getColor(style == TRAIN_BOOK_STYLE ? R.color.gray_3 : R.color.white);
        setBackgroundColor(getResources().getColor(style == TRAIN_BOOK_STYLE ? R.color.white : R.color.main_color));
        previousView.setTextColor(text);
        currentView.setTextColor(text);
        nextView.setTextColor(text);
    }

    /** The first and last day that can be shown, and the day shown now. */
    public void setData(Calendar minDate, Calendar maxDate, Calendar currentDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
        onCurrentCalendarChanged(currentDate);
    }

    public void setOnDateClickListener(OnSideBtnClickListener listener) {
        sideListener = listener;
    }

    public void setOnPopUpDateClickListener(OnMidBtnClickListener listener) {
        midListener = listener;
    }

    public Calendar getCurrentCalendar() {
        return currentDate;
    }

    /** Shows the day, and enables the side buttons that stay within the first and last day. */
    public void onCurrentCalendarChanged(Calendar calendar) {
        currentDate = calendar == null ? DateUtil.today() : (Calendar) calendar.clone();
        String day = DateUtil.formatDate(currentDate, "yyyy-MM-dd");
        currentView.setText(DateUtil.formatDate(currentDate, "MM月dd日") + " " + DateUtil.getWeek(day, 1, true));
        previousView.setEnabled(minDate == null || DateUtil.getDayDiff(minDate, currentDate) > 0);
        nextView.setEnabled(maxDate == null || DateUtil.getDayDiff(currentDate, maxDate) > 0);
    }

    @Override
    public void onClick(View v) {
        if (v == currentView) {
            if (midListener != null) {
                midListener.onPopUpChooseDateClick();
            }
            return;
        }
        boolean previous = v == previousView;
        Calendar day = (Calendar) currentDate.clone();
        day.add(Calendar.DAY_OF_MONTH, previous ? -1 : 1);
        onCurrentCalendarChanged(day);
        if (sideListener != null) {
            if (previous) {
                sideListener.onPreviousDateClickListener(getCurrentCalendar());
            } else {
                sideListener.onNextDateClickListener(getCurrentCalendar());
            }
        }
    }
}
