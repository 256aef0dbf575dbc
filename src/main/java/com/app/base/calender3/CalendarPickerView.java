/*
 * Lays out every month from firstDate to lastDate as a title, a weekday header and week rows of
 * CalendarCellView, then keeps the cells in step with the picked dates. init fixes the span and
 * mode and builds the cells once. Every later change (a click, preset dates, the today flag or
 * date, a decorator) only calls render, which rebinds every cell and lets the decorator dress it.
 * All dates are kept at local midnight so that cell dates, picked dates and today compare with
 * equals. Before init there are no cells and render does nothing.
 */
package com.app.base.calender3;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A scrolling list of months from a first day on, for picking one date or a range (first and
 * last date, at most a given number of nights apart). Days before the first day or past the last
 * cannot be picked. A decorator, when set, dresses every cell after it is drawn.
 */
public class CalendarPickerView extends ScrollView {

    /** Hears each pick; complete is true once the mode's pick is whole (one date, or both ends). */
    public interface OnDateSelectedListener {
        void onDateSelected(List<Date> selectedDates, boolean complete);
    }

    private static final int DEFAULT_DAYS = 180;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final LinearLayout monthsLayout;
    /**
     * Every cell of every month in display order, including days of neighbouring months that fill
     * the first and last week rows.
     */
    private final List<CalendarCellView> cells = new ArrayList<>();
    /**
     * At most two entries: the picked date, or a range's start and, once picked, its later end.
     */
    private final List<Date> selectedDates = new ArrayList<>();
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    private Date firstDate;
    private Date lastDate;
    private int limitInterval;
    private boolean showTodayFlag = true;
    private Date timeZoneTodayDate;
    private CalendarCellDecorator decorator;
    private OnDateSelectedListener onDateSelectedListener;

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthsLayout = new LinearLayout(context);
        monthsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(monthsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDecorator(CalendarCellDecorator decorator) {
        this.decorator = decorator;
        render();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    /** Shows DEFAULT_DAYS days from start on. */
    public CalendarPickerView init(Date start, SelectionMode mode) {
        return init(start, mode, DEFAULT_DAYS);
    }

    /** Shows days days from start on, picked in mode; clears the picked dates. */
    public CalendarPickerView init(Date start, SelectionMode mode, int days) {
        // A null mode falls back to SINGLE, and a null start to today.
        selectionMode = mode != null ? mode : SelectionMode.SINGLE;
        firstDate = dayOf(start != null ? start : new Date());
        Calendar last = Calendar.getInstance();
        last.setTime(firstDate);
        // The span counts the start itself, so days 3 from 10 May ends on 12 May; days below 1
        // still show the start day.
        last.add(Calendar.DAY_OF_MONTH, Math.max(days, 1) - 1);
        lastDate = last.getTime();
        selectedDates.clear();
        buildMonths();
        return this;
    }

    /** A range may span at most this many nights (0: no limit). */
    public CalendarPickerView setLimitIntervalInRange(int nights) {
        limitInterval = nights;
        return this;
    }

    public CalendarPickerView withSelectedDate(Date date) {
        return withSelectedDates(date != null ? Collections.singletonList(date) : null);
    }

    /** Picks these dates (the first and last of them for a range) without telling the listener. */
    public CalendarPickerView withSelectedDates(List<Date> dates) {
        selectedDates.clear();
        if (dates != null && !dates.isEmpty()) {
            // Stored at midnight so render can find them among cell dates with equals.
            selectedDates.add(dayOf(dates.get(0)));
            if (selectionMode == SelectionMode.RANGE && dates.size() > 1) {
                Date end = dayOf(dates.get(dates.size() - 1));
                // An end on or before the start is dropped, leaving only the start picked.
                if (end.after(selectedDates.get(0))) {
                    selectedDates.add(end);
                }
            }
        }
        render();
        return this;
    }

    /** Whether today's cell reads "今天". */
    public CalendarPickerView setShowTodayFlag(boolean show) {
        showTodayFlag = show;
        render();
        return this;
    }

    /** The destination's today, when it differs from the device's (null: the device's today). */
    public CalendarPickerView setTimeZoneTodayDate(Date date) {
        timeZoneTodayDate = date != null ? dayOf(date) : null;
        render();
        return this;
    }

    public List<Date> getSelectedDates() {
        // A copy, so callers cannot change the pick behind render's back.
        return new ArrayList<>(selectedDates);
    }

    public SelectionMode getSelectionMode() {
        return selectionMode;
    }

    private void buildMonths() {
        monthsLayout.removeAllViews();
        cells.clear();
        Calendar month = Calendar.getInstance();
        month.setTime(firstDate);
        // Months are walked from the 1st of the start month while that 1st is not after lastDate;
        // for example, 20 Jan to 5 Mar builds January, February and March.
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (!month.getTime().after(lastDate)) {
            addMonth((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        render();
    }

    private void addMonth(Calendar month) {
        Context context = getContext();
        TextView title = new TextView(context);
        title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        title.setTextColor(Color.parseColor("#222222"));
        monthsLayout.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout header = newRow(context);
        for (String day : WEEK) {
            TextView label = new TextView(context);
            label.setText(day);
            label.setGravity(Gravity.CENTER);
            header.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        monthsLayout.addView(header);
        Calendar day = (Calendar) month.clone();
        // Steps back DAY_OF_WEEK minus SUNDAY days to the Sunday on or before the 1st, so a month
        // starting on a Wednesday opens with three days of the month before.
        day.add(Calendar.DAY_OF_MONTH, -(month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        int monthIndex = month.get(Calendar.MONTH);
        // Adds whole weeks until a week ends outside the month; a 28-day February starting on a
        // Sunday gets four rows, and a 30-day month starting on a Sunday gets five.
        do {
            LinearLayout row = newRow(context);
            for (int i = 0; i < 7; i++) {
                final CalendarCellView cell = new CalendarCellView(context);
                // The tag carries the cell's date and whether it belongs to this month, and render
                // reads both back on every pass.
                cell.setTag(new Object[]{day.getTime(), day.get(Calendar.MONTH) == monthIndex});
                cell.setOnClickListener(v -> onCellClick(cell));
                cells.add(cell);
                row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            monthsLayout.addView(row);
        } while (day.get(Calendar.MONTH) == monthIndex);
    }

    private LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    private void onCellClick(CalendarCellView cell) {
        // Cells outside the span or the month ignore clicks.
        if (!cell.isSelectable()) {
            return;
        }
        Date date = cell.getDate();
        boolean complete;
        if (selectionMode == SelectionMode.SINGLE) {
            selectedDates.clear();
            selectedDates.add(date);
            complete = true;
        } else if (selectedDates.size() == 1 && date.after(selectedDates.get(0))
                && (limitInterval <= 0 || nightsBetween(selectedDates.get(0), date) <= limitInterval)) {
            // A range is closed only by a later date within the limit while just a start is
            // picked. Anything else, including a click after a whole range, starts a new range at
            // the clicked date with complete false. With a limit of 3, a start on the 10th and a
            // click on the 14th (4 nights) restarts at the 14th.
            selectedDates.add(date);
            complete = true;
        } else {
            selectedDates.clear();
            selectedDates.add(date);
            complete = false;
        }
        // Redraws before telling the listener, so the cells already show the pick the listener
        // hears of.
        render();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(getSelectedDates(), complete);
        }
    }

    private void render() {
        if (firstDate == null) {
            return;
        }
        // Today is the destination's date when one is set, else the device's date cut to midnight
        // to match cell dates.
        Date today = timeZoneTodayDate != null ? timeZoneTodayDate : dayOf(new Date());
        Date first = selectedDates.isEmpty() ? null : selectedDates.get(0);
        Date last = selectedDates.size() > 1 ? selectedDates.get(selectedDates.size() - 1) : null;
        Calendar calendar = Calendar.getInstance();
        for (CalendarCellView cell : cells) {
            Object[] tag = (Object[]) cell.getTag();
            Date date = (Date) tag[0];
            boolean currentMonth = (Boolean) tag[1];
            calendar.setTime(date);
            // Only days of this month within the init span can be picked.
            boolean selectable = currentMonth && !date.before(firstDate) && !date.after(lastDate);
            RangeState state = RangeState.NONE;
            // Range states need both ends; a lone start or a SINGLE pick leaves every cell NONE
            // and shows only through selected.
            if (first != null && last != null) {
                if (date.equals(first)) {
                    state = RangeState.FIRST;
                } else if (date.equals(last)) {
                    state = RangeState.LAST;
                } else if (date.after(first) && date.before(last)) {
                    state = RangeState.MIDDLE;
                }
            }
            boolean selected = selectedDates.contains(date);
            cell.bind(date, calendar.get(Calendar.DAY_OF_MONTH), currentMonth, selectable, selected,
                    showTodayFlag && date.equals(today), state);
            // The decorator runs after bind, so what it sets overrides the plain look.
            if (decorator != null) {
                decorator.decorate(cell, date, selectionMode);
            }
        }
    }

    private static int nightsBetween(Date from, Date to) {
        // Rounds the millisecond gap to whole days, so a day shortened to 23 hours by a clock
        // change still counts as one night (0.958 rounds to 1).
        return (int) Math.round((to.getTime() - from.getTime()) / (24 * 60 * 60 * 1000d));
    }

    /**
     * Returns the same day moved to 00:00:00.000 in the default time zone.
     */
    private static Date dayOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
