/*
 * Draws a month calendar in code and keeps the user's day selection. setOptions normalises the
 * range and the selection to whole days in the calendar's time zone, then buildMonths throws away
 * and rebuilds every month, week row and day cell. Each cell is indexed by its yyyyMMdd key, so a
 * click can restyle all cells in place through bindAllDays and showSelectTips can find the day to
 * anchor to. Month views are tagged with their yyyyMM key so the vertical style can scroll to a
 * month and report which month is at the top. refreshConfigs and showSelectTips only have an
 * effect after setOptions has built the cells.
 */
package ctrip.base.ui.ctcalendar.v2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.base.ui.ctcalendar.CalendarUtils;
import ctrip.base.ui.ctcalendar.floattips.CalendarCellTopFloatTipsPopupWindow;
import ctrip.base.ui.ctcalendar.v2.model.CalendarUpdateConfig;
import ctrip.base.ui.ctcalendar.v2.model.DayConfig;
import ctrip.base.ui.ctcalendar.v2.model.MonthSubTitleModel;
import ctrip.base.ui.ctcalendar.v2.model.OnCalendarScrolledModel;
import ctrip.base.ui.ctcalendar.v2.model.ViewCalendarSelectTipsModel;
import ctrip.base.ui.ctcalendar.v2.model.ViewCalendarSelectedModel;

/**
 * A calendar of the days from the options' start to their end. The vertical style lists every
 * month under the week names; the horizontal style shows one month, chosen by arrows around its
 * title or by a row of month tabs. Days outside the range or disabled by their config can't be
 * picked; picking one tells the options' listeners (one day, or the first and last day of a
 * range).
 */
public class CtripCalendarView extends LinearLayout {

    /**
     * Sunday comes first, matching the first column that addMonth works out as DAY_OF_WEEK minus
     * SUNDAY.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * An empty builder until setOptions, so the layout listener can read it before then;
     * setOptions swaps in the options' own builder, and refreshConfigs merges into that builder's
     * maps.
     */
    private CtripCalendarOptions.Builder mConfig = new CtripCalendarOptions.Builder();
    /**
     * Start and end of the pickable range, both at midnight of their day; after setOptions the end
     * is never before the start.
     */
    private Calendar mStart;
    private Calendar mEnd;
    /**
     * mSelectEnd stays null in single mode and while a range has only its first day.
     */
    private Calendar mSelectStart;
    private Calendar mSelectEnd;
    /**
     * The first day of a month; it is the one month drawn in the horizontal style and the month
     * scrolled to in the vertical style.
     */
    private Calendar mShownMonth;
    /**
     * The last top month reported, so the scroll listener hears only about changes.
     */
    private String mTopMonth;
    /**
     * Starts at -1 so the first layout always reports its height.
     */
    private int mLastHeightDp = -1;

    private final LinearLayout mMonthBar;
    private final ScrollView mScrollView;
    private final LinearLayout mMonthsLayout;
    /**
     * Cleared and refilled by every buildMonths; only days drawn at that moment have an entry.
     */
    private final Map<String, LinearLayout> mDayCells = new HashMap<>();
    /**
     * In display order, which onCalendarScrolled relies on.
     */
    private final List<View> mMonthViews = new ArrayList<>();
    private CalendarCellTopFloatTipsPopupWindow mTipsPopup;

    public CtripCalendarView(Context context) {
        this(context, null);
    }

    public CtripCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        mMonthBar = new LinearLayout(context);
        mMonthBar.setGravity(Gravity.CENTER_VERTICAL);
        addView(mMonthBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout weekBar = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            // Sunday and Saturday use the colour of theme type 0; weekdays are grey.
            TextView weekName = newText(WEEK_NAMES[i], 12, (i == 0 || i == 6) ? CalendarUtils.getThemeColorByType(0) : Color.parseColor("#666666"));
            weekName.setPadding(0, dp(6), 0, dp(6));
            weekBar.addView(weekName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mScrollView = new ScrollView(context);
        mMonthsLayout = new LinearLayout(context);
        mMonthsLayout.setOrientation(VERTICAL);
        mScrollView.addView(mMonthsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 lets the scrolling months take all height left under the two
        // bars.
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mScrollView.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onCalendarScrolled(scrollY);
            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Converts pixels to dp: at density 3, a 1200 px tall view reports 400.
                int heightDp = Math.round((bottom - top) / getResources().getDisplayMetrics().density);
                if (heightDp != mLastHeightDp) {
                    mLastHeightDp = heightDp;
                    if (mConfig.pagerHightChangeListener != null) {
                        mConfig.pagerHightChangeListener.onPagerHightChange(heightDp);
                    }
                }
            }
        });
    }

    /**
     * Shows the options. With resetSelection the selected days are the options' ones; without it
     * the days the user picked stay.
     */
    public void setOptions(CtripCalendarOptions options, boolean resetSelection) {
        if (options == null) {
            return;
        }
        // The builder is kept by reference, not copied.
        mConfig = options.builder;
        // Normalising to midnight makes before, after and equals compare whole days only.
        mStart = CtripCalendarUtil.toDay(mConfig.startCalendar);
        if (mStart == null) {
            mStart = CtripCalendarUtil.getToday();
        }
        mEnd = CtripCalendarUtil.toDay(mConfig.endCalendar);
        // A missing or reversed end falls back to six months after the start: a start of 15
        // January gives an end of 15 July.
        if (mEnd == null || mEnd.before(mStart)) {
            mEnd = (Calendar) mStart.clone();
            mEnd.add(Calendar.MONTH, 6);
        }
        // Without resetSelection the user's picks survive, unless nothing was selected yet.
        if (resetSelection || mSelectStart == null) {
            mSelectStart = CtripCalendarUtil.toDay(mConfig.selectCalendarStart);
            // An end day is read only in DOUBLE mode; single mode keeps it null.
            mSelectEnd = mConfig.dateSelectType == CtripCalendarOptions.DateSelectType.DOUBLE
                    ? CtripCalendarUtil.toDay(mConfig.selectCalendarEnd) : null;
        }
        // The first month shown is the selected start's, else currentCalendar's, else the range
        // start's when the day is missing or outside the range.
        Calendar shown = mSelectStart != null ? mSelectStart : CtripCalendarUtil.toDay(mConfig.currentCalendar);
        if (shown == null || shown.before(mStart) || shown.after(mEnd)) {
            shown = mStart;
        }
        // Snapping to the first of the month makes it equal to the entries getMonths builds, which
        // indexOfMonth and the tab highlighting compare with equals.
        mShownMonth = CtripCalendarUtil.getDay(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), 1);
        buildMonths();
        if (!mConfig.isUnScrollToDayAfterReload && mConfig.calendarStyle == CtripCalendarOptions.CalendarStyle.VERTICAL) {
            final String month = CtripCalendarUtil.calendar2yyyyMM(mShownMonth);
            // Posted so the scroll happens after layout, when the month views have real top
            // positions.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    for (View monthView : mMonthViews) {
                        if (month.equals(monthView.getTag())) {
                            mScrollView.scrollTo(0, monthView.getTop());
                        }
                    }
                }
            });
        }
    }

    /**
     * Takes changed day and month settings into the shown calendar.
     */
    public void refreshConfigs(CalendarUpdateConfig config) {
        if (config == null) {
            return;
        }
        if (config.dayConfig != null) {
            // putAll overwrites days already configured and keeps the rest.
            mConfig.dayConfigs.putAll(config.dayConfig);
        }
        if (config.monthConfig != null) {
            mConfig.monthTitleConfigs.putAll(config.monthConfig);
        }
        // Before setOptions there is no range, and building would fail.
        if (mStart != null) {
            buildMonths();
        }
    }

    /**
     * Shows the tip above its day, or above the first selected day; nothing when that day is not
     * shown.
     */
    public void showSelectTips(ViewCalendarSelectTipsModel model) {
        // The model itself must not be null.
        String date = model.date;
        if (date == null && mSelectStart != null) {
            date = CtripCalendarUtil.calendar2yyyyMMdd(mSelectStart);
        }
        // A day not drawn right now, such as one in another month of the horizontal style, has no
        // cell and shows no tip.
        LinearLayout cell = date == null ? null : mDayCells.get(date);
        // A popup can only be anchored to a view attached to a window.
        if (cell == null || cell.getWindowToken() == null) {
            return;
        }
        dismissTips();
        mTipsPopup = new CalendarCellTopFloatTipsPopupWindow(getContext(), mConfig.themeColorType);
        mTipsPopup.setShowText(model.tips);
        // The negative y offset lifts the popup from below the cell to above it, by the cell's
        // height plus the popup's.
        mTipsPopup.showAsDropDown(cell, 0, -(cell.getHeight() + mTipsPopup.mWindowHeight));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Closes the popup so it does not outlive the view it hangs from.
        dismissTips();
        super.onDetachedFromWindow();
    }

    private void dismissTips() {
        if (mTipsPopup != null && mTipsPopup.isShowing()) {
            mTipsPopup.dismiss();
        }
        mTipsPopup = null;
    }

    private void buildMonths() {
        // The tip's anchor cell is about to be removed.
        dismissTips();
        mMonthsLayout.removeAllViews();
        mMonthViews.clear();
        mDayCells.clear();
        mMonthBar.removeAllViews();
        boolean horizontal = mConfig.calendarStyle == CtripCalendarOptions.CalendarStyle.HORIZONTAL;
        // The horizontal style draws only the shown month, without its own title, since the bar
        // above names it.
        if (horizontal) {
            buildMonthBar();
            addMonth(mShownMonth, false);
            return;
        }
        List<Calendar> months = getMonths();
        // Reverse order lists the latest month first.
        if (mConfig.reverse) {
            Collections.reverse(months);
        }
        for (Calendar month : months) {
            addMonth(month, true);
        }
    }

    private List<Calendar> getMonths() {
        List<Calendar> months = new ArrayList<>();
        // Walks month starts from the start's month while they are not after the end: a start of
        // 15 January and end of 10 March give 1 January, 1 February and 1 March, and 1 April stops
        // the loop.
        Calendar month = CtripCalendarUtil.getDay(mStart.get(Calendar.YEAR), mStart.get(Calendar.MONTH), 1);
        while (!month.after(mEnd)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        return months;
    }

    private void buildMonthBar() {
        final List<Calendar> months = getMonths();
        if (mConfig.monthDisplayType == CtripCalendarOptions.MonthDisPlayType.CENTER) {
            // A month missing from the list counts as the first one.
            int index = indexOfMonth(months, mShownMonth);
            // At either end of the range the arrow gets a null month and is drawn grey and
            // disabled.
            mMonthBar.addView(newMonthArrow("‹", index > 0 ? months.get(Math.max(index - 1, 0)) : null),
                    new LayoutParams(dp(48), dp(40)));
            TextView title = newText(monthTitle(mShownMonth), 16, Color.parseColor("#333333"));
            mMonthBar.addView(title, new LayoutParams(0, dp(40), 1));
            mMonthBar.addView(newMonthArrow("›", index < months.size() - 1 ? months.get(index + 1) : null),
                    new LayoutParams(dp(48), dp(40)));
            return;
        }
        // Every display type other than CENTER draws a horizontally scrolling row of month tabs.
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        scroll.setHorizontalScrollBarEnabled(false);
        LinearLayout tabs = new LinearLayout(getContext());
        int themeColor = CalendarUtils.getThemeColorByType(mConfig.themeColorType);
        for (final Calendar month : months) {
            String text = (month.get(Calendar.MONTH) + 1) + "月";
            MonthSubTitleModel subTitle = mConfig.monthTitleConfigs.get(CtripCalendarUtil.calendar2yyyyMM(month));
            // The subtitle line is added only for this display type and only when that month has
            // one.
            if (mConfig.monthDisplayType == CtripCalendarOptions.MonthDisPlayType.HORIZONTAL_SCROLL_SUBTITLE
                    && subTitle != null && subTitle.subTitle != null) {
                text = text + "\n" + subTitle.subTitle;
            }
            // Works because both sides are first-of-month days built by getDay in the same time
            // zone.
            boolean shown = month.equals(mShownMonth);
            TextView tab = newText(text, 14, shown ? themeColor : Color.parseColor("#333333"));
            tab.setSelected(shown);
            tab.setPadding(dp(14), dp(8), dp(14), dp(8));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectMonth(month);
                }
            });
            tabs.addView(tab);
        }
        scroll.addView(tabs);
        mMonthBar.addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int indexOfMonth(List<Calendar> months, Calendar month) {
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).equals(month)) {
                return i;
            }
        }
        return 0;
    }

    private TextView newMonthArrow(String text, final Calendar month) {
        TextView arrow = newText(text, 22, month != null ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
        // A disabled view takes no clicks, and selectMonth also ignores null.
        arrow.setEnabled(month != null);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMonth(month);
            }
        });
        return arrow;
    }

    private void selectMonth(Calendar month) {
        if (month == null) {
            return;
        }
        // Cloned so the stored month cannot change through the caller's object.
        mShownMonth = (Calendar) month.clone();
        // Rebuilds the bar as well, so the arrows, title and tab highlight follow the new month.
        buildMonths();
        if (mConfig.monthSelectedListener != null) {
            // The listener gets its own copy of the month's first day.
            mConfig.monthSelectedListener.onMonthSelectedListener((Calendar) month.clone());
        }
    }

    private static String monthTitle(Calendar month) {
        return month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月";
    }

    private void addMonth(Calendar month, boolean withTitle) {
        LinearLayout monthView = new LinearLayout(getContext());
        monthView.setOrientation(VERTICAL);
        // The yyyyMM tag is how the scroll code finds and names this month.
        monthView.setTag(CtripCalendarUtil.calendar2yyyyMM(month));
        if (withTitle) {
            TextView title = newText(monthTitle(month), 16, Color.parseColor("#333333"));
            title.setPadding(0, dp(10), 0, dp(10));
            monthView.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        int daysInMonth = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Empty cells before day 1: a month starting on a Wednesday gives 4 - 1 = 3.
        int firstColumn = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        LinearLayout week = null;
        // A 30-day month starting on a Wednesday needs 33 cells: four full rows and a last row of
        // 5.
        for (int cellIndex = 0; cellIndex < firstColumn + daysInMonth; cellIndex++) {
            if (cellIndex % 7 == 0) {
                week = new LinearLayout(getContext());
                // Rows are taller in four-line mode to fit the price and label lines.
                monthView.addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, dp(mConfig.isFourLines ? 58 : 46)));
            }
            LayoutParams cellParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (cellIndex < firstColumn) {
                week.addView(new View(getContext()), cellParams);
                continue;
            }
            // The cell index minus the blanks gives the day: index 3 with 3 blanks is day 1.
            Calendar day = CtripCalendarUtil.getDay(month.get(Calendar.YEAR), month.get(Calendar.MONTH), cellIndex - firstColumn + 1);
            LinearLayout cell = newDayCell(day);
            week.addView(cell, cellParams);
            mDayCells.put(CtripCalendarUtil.calendar2yyyyMMdd(day), cell);
            bindDayCell(cell, day);
        }
        // Pads the last row with blanks so each day keeps one seventh of the width.
        while (week != null && week.getChildCount() < 7) {
            week.addView(new View(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        mMonthsLayout.addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMonthViews.add(monthView);
    }

    private LinearLayout newDayCell(final Calendar day) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        // Child order is price, day, label; bindDayCell reads the three by index, and the colour 0
        // here is replaced when binding.
        cell.addView(newText("", 10, 0));
        cell.addView(newText("", 16, 0));
        cell.addView(newText("", 10, 0));
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every cell takes clicks; onDayClicked drops disabled days.
                onDayClicked(day);
            }
        });
        return cell;
    }

    private boolean isDisabled(Calendar day) {
        // Days outside the range are disabled before any day config is checked.
        if (day.before(mStart) || day.after(mEnd)) {
            return true;
        }
        DayConfig config = mConfig.dayConfigs.get(CtripCalendarUtil.calendar2yyyyMMdd(day));
        return config != null && config.isDisable();
    }

    private void bindDayCell(LinearLayout cell, Calendar day) {
        TextView priceTv = (TextView) cell.getChildAt(0);
        TextView dayTv = (TextView) cell.getChildAt(1);
        TextView labelTv = (TextView) cell.getChildAt(2);
        int themeColor = CalendarUtils.getThemeColorByType(mConfig.themeColorType);
        DayConfig config = mConfig.dayConfigs.get(CtripCalendarUtil.calendar2yyyyMMdd(day));
        boolean disabled = isDisabled(day);
        boolean isStart = day.equals(mSelectStart);
        boolean isEnd = day.equals(mSelectEnd);
        boolean selected = isStart || isEnd;
        // Strictly between the ends, so the ends themselves get the selected style, not the range
        // tint.
        boolean inRange = mSelectStart != null && mSelectEnd != null && day.after(mSelectStart) && day.before(mSelectEnd);

        // Today's date is replaced by a word only when showToday is set.
        boolean today = mConfig.showToday && day.equals(CtripCalendarUtil.getToday());
        dayTv.setText(today ? "今天" : String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        String price = config != null ? config.getPrice() : null;
        String label = config != null ? config.getLabel() : null;
        // In range mode the select labels replace the day's own label: a one-day range uses
        // someSelectedLabel, otherwise the first day uses the left label and the last day the
        // right one; an unset label falls through and keeps the day's own.
        if (mConfig.dateSelectType == CtripCalendarOptions.DateSelectType.DOUBLE) {
            if (isStart && isEnd && mConfig.someSelectedLabel != null) {
                label = mConfig.someSelectedLabel;
            } else if (isStart && mConfig.leftSelectedLabel != null) {
                label = mConfig.leftSelectedLabel;
            } else if (isEnd && mConfig.rightSelectedLabel != null) {
                label = mConfig.rightSelectedLabel;
            }
        }
        priceTv.setText(price);
        // Prices show only in four-line mode.
        priceTv.setVisibility(mConfig.isFourLines && price != null ? VISIBLE : GONE);
        labelTv.setText(label);
        // Without four-line mode a label shows only on a selected day.
        labelTv.setVisibility(label != null && (mConfig.isFourLines || selected) ? VISIBLE : GONE);

        int dayColor = disabled ? Color.parseColor("#CCCCCC") : Color.parseColor("#333333");
        dayTv.setTextColor(selected ? Color.WHITE : dayColor);
        // A colour of 0 counts as unset and falls back to the day's text colour; disabled days
        // always use the grey.
        priceTv.setTextColor(selected ? Color.WHITE : (disabled || config == null || config.getPriceColor() == 0 ? dayColor : config.getPriceColor()));
        labelTv.setTextColor(selected ? Color.WHITE : (disabled || config == null || config.getLabelColor() == 0 ? dayColor : config.getLabelColor()));
        if (selected || inRange) {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(2));
            // Days inside the range get the theme colour at alpha 0x1A: 0xFF3366FF becomes
            // 0x1A3366FF.
            background.setColor(selected ? themeColor : (themeColor & 0x00FFFFFF) | 0x1A000000);
            cell.setBackground(background);
        } else {
            cell.setBackground(null);
        }
        cell.setSelected(selected);
        // Disabled cells get the disabled state so their look can follow it.
        cell.setEnabled(!disabled);
    }

    private void bindAllDays() {
        for (Map.Entry<String, LinearLayout> entry : mDayCells.entrySet()) {
            String date = entry.getKey();
            // Parses the yyyyMMdd key back into a day, turning the one-based month into Calendar's
            // zero-based one.
            bindDayCell(entry.getValue(), CtripCalendarUtil.getDay(Integer.parseInt(date.substring(0, 4)),
                    Integer.parseInt(date.substring(4, 6)) - 1, Integer.parseInt(date.substring(6, 8))));
        }
    }

    private ViewCalendarSelectedModel selectedModel(Calendar day) {
        ViewCalendarSelectedModel model = new ViewCalendarSelectedModel();
        model.calendar = (Calendar) day.clone();
        return model;
    }

    private void onDayClicked(Calendar day) {
        // Days outside the range or disabled by their config ignore taps.
        if (isDisabled(day)) {
            return;
        }
        dismissTips();
        if (mConfig.dateSelectType == CtripCalendarOptions.DateSelectType.SINGLE) {
            // In single mode, tapping the selected day again clears the selection and reports the
            // cancel.
            if (day.equals(mSelectStart)) {
                mSelectStart = null;
                bindAllDays();
                if (mConfig.singleSelectedListener != null) {
                    mConfig.singleSelectedListener.onDateSingleCancleSelected(selectedModel(day));
                }
                return;
            }
            mSelectStart = day;
            bindAllDays();
            if (mConfig.singleSelectedListener != null) {
                mConfig.singleSelectedListener.onDateSingleSelected(selectedModel(day));
            }
            return;
        }
        // A range that is complete, or a day before its first one, starts a new range.
        boolean newRange = mSelectStart == null || mSelectEnd != null || day.before(mSelectStart)
                || (day.equals(mSelectStart) && !mConfig.canChooseSameDay);
        // With canChooseSameDay set, tapping the first day again skips this branch and makes a
        // one-day range whose start equals its end.
        if (newRange) {
            mSelectStart = day;
            mSelectEnd = null;
            bindAllDays();
            if (mConfig.doubleSelectedListener != null) {
                mConfig.doubleSelectedListener.onLeftDateSelected(selectedModel(day));
            }
            return;
        }
        // Any tap that does not start a new range ends the current one, on the first day or a
        // later one.
        mSelectEnd = day;
        bindAllDays();
        if (mConfig.doubleSelectedListener != null) {
            List<ViewCalendarSelectedModel> result = new ArrayList<>();
            // The list always holds the first day, then the last.
            result.add(selectedModel(mSelectStart));
            result.add(selectedModel(mSelectEnd));
            mConfig.doubleSelectedListener.onRightDateSelected(result);
        }
    }

    private void onCalendarScrolled(int scrollY) {
        String topMonth = null;
        for (View monthView : mMonthViews) {
            // Months are in display order, so the last one whose top is at or above the scroll
            // position is the one at the top of the view.
            if (monthView.getTop() <= scrollY) {
                topMonth = (String) monthView.getTag();
            }
        }
        // Nothing is reported when no month has been reached or the top month has not changed.
        if (topMonth == null || topMonth.equals(mTopMonth)) {
            return;
        }
        mTopMonth = topMonth;
        if (mConfig.scrollListener != null) {
            OnCalendarScrolledModel model = new OnCalendarScrolledModel();
            model.month = topMonth;
            mConfig.scrollListener.onScrolled(model);
        }
    }

    private TextView newText(String text, int sizeSp, int color) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: at density 2.75, 6 dp is 16.5 + 0.5, which gives 17.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
