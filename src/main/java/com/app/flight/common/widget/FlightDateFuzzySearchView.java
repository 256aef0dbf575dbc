/*
 * Builds its whole layout in code: a titled month row, a titled week row and a bar of two equal
 * buttons. The presenter fills the chips through showDateView and receives the button taps; until
 * setPresenter is called, the buttons do nothing. Chip taps change the selection on the model
 * objects themselves and redraw both rows from the same lists, so the choice lives in the lists
 * the presenter passed in, not in this view.
 */
package com.app.flight.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.base.crn.page.CRNPage;
import com.app.base.crn.util.CRNUtil;
import com.app.flight.citypick.contract.FuzzyDateContract;
import com.app.flight.main.model.FlightDateFuzzySearchMonth;
import com.app.flight.main.model.FlightDateFuzzySearchWeek;

import java.util.List;

/**
 * The fuzzy date picker: a row of months (the first entry "半年内" stands for no month) and a row
 * of week days, each a chip that turns on or off, then "重置" and "确定". Reset asks the presenter
 * to clear the choice; confirm asks it to query with the chosen months and days, and the
 * presenter answers with the search to open.
 */
public class FlightDateFuzzySearchView extends LinearLayout implements FuzzyDateContract.FuzzyDateView {

    /**
     * Text color is the only mark of a selected chip.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#198CFF");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    private FuzzyDateContract.FuzzyDatePresenter presenter;
    private final LinearLayout monthRow;
    private final LinearLayout weekRow;

    public FlightDateFuzzySearchView(Context context) {
        this(context, null);
    }

    public FlightDateFuzzySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthRow = addRow("出发月份");
        weekRow = addRow("出发星期");
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button("重置", () -> {
            if (presenter != null) {
                presenter.refreshDates();
            }
        }), new LayoutParams(0, dp(44), 1f));
        buttons.addView(button("确定", () -> {
            if (presenter != null) {
                presenter.queryFuzzyDates();
            }
        }), new LayoutParams(0, dp(44), 1f));
        addView(buttons);
    }

    /**
     * Converts density-independent pixels with the display metrics and truncates; e.g. 44 at
     * density 2.625 is 115.5, giving 115.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Adds the title and an empty row to this view in call order, so the month row must be added
     * before the week row to appear above it.
     */
    private LinearLayout addRow(String title) {
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setPadding(dp(12), dp(8), dp(12), dp(4));
        addView(titleView);
        LinearLayout row = new LinearLayout(getContext());
        row.setPadding(dp(8), 0, dp(8), 0);
        addView(row);
        return row;
    }

    private TextView button(String text, Runnable action) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> action.run());
        return view;
    }

    /**
     * selected only sets the starting color; a toggled chip is rebuilt rather than recolored.
     */
    private TextView chip(String text, boolean selected, Runnable toggle) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(6), dp(6), dp(6), dp(6));
        view.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        view.setOnClickListener(v -> toggle.run());
        return view;
    }

    @Override
    public void setPresenter(FuzzyDateContract.FuzzyDatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showDateView(List<FlightDateFuzzySearchMonth> monthList, List<FlightDateFuzzySearchWeek> weekList) {
        // Every call clears and refills both rows, so chips never pile up across calls.
        monthRow.removeAllViews();
        for (FlightDateFuzzySearchMonth month : monthList) {
            // The month value followed by 月, e.g. 3 gives "3月".
            String label = month.isContainHalfYear() ? "半年内" : month.getMonth().getMonthValue() + "月";
            monthRow.addView(chip(label, month.isSelected(), () -> {
                // Flips the model object this lambda captured, then redraws everything, which
                // rebuilds this chip in its new color.
                month.setSelected(!month.isSelected());
                showDateView(monthList, weekList);
            }), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        weekRow.removeAllViews();
        for (FlightDateFuzzySearchWeek week : weekList) {
            weekRow.addView(chip("周" + week.getName(), week.isSelected(), () -> {
                week.setSelected(!week.isSelected());
                showDateView(monthList, weekList);
            }), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** Opens the date-range search page with the search the presenter built. */
    @Override
    public void goFuzzySearchPage(JSONObject query) {
        CRNUtil.openCRNPage(getContext(), CRNPage.FLIGHT_FUZZY_SEARCH, query);
    }
}
