/*
 * Builds one day cell as three centred single-line texts stacked vertically, and redraws it from
 * the state the picker passes to bind. bind stores that state for the getters, sets the view's
 * selected and enabled flags, and chooses text and background colours from it. A decorator called
 * afterwards reads the same state and may overwrite any line.
 */
package com.app.base.calender3;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

/**
 * A day of the picker: its day number, a line under it (price or check-in label) and a line for
 * bookability. The picker sets whether it belongs to the month shown, can be picked, is picked,
 * and where it lies in a picked range.
 */
public class CalendarCellView extends LinearLayout {

    /**
     * Created once here; bind rewrites their text and colours on every render, and the getters
     * hand them to decorators.
     */
    private final TextView dayTextView;
    private final TextView checkInTextView;
    private final TextView canBookTextView;
    private Date date;
    private boolean currentMonth;
    private boolean selectable;
    private boolean today;
    private RangeState rangeState = RangeState.NONE;

    public CalendarCellView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 4 dp converted to pixels for the screen density, for example 8 px at a density of 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        dayTextView = newLine(context, 16);
        checkInTextView = newLine(context, 10);
        canBookTextView = newLine(context, 10);
        // The bookability line takes no space until a decorator shows it after bind.
        canBookTextView.setVisibility(GONE);
    }

    private TextView newLine(Context context, int sizeDp) {
        TextView line = new TextView(context);
        line.setGravity(Gravity.CENTER);
        line.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        line.setSingleLine();
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return line;
    }

    /** Sets the cell's day and state and draws it plainly; a decorator may dress it after. */
    void bind(Date date, int dayOfMonth, boolean currentMonth, boolean selectable, boolean selected, boolean today, RangeState rangeState) {
        this.date = date;
        this.currentMonth = currentMonth;
        this.selectable = selectable;
        this.today = today;
        this.rangeState = rangeState;
        setSelected(selected);
        setEnabled(selectable);
        // With today set, the day line shows the today label in place of the number.
        dayTextView.setText(today ? "今天" : String.valueOf(dayOfMonth));
        // Cleared on each bind so a label from an earlier render does not stay on a cell that is
        // no longer picked.
        checkInTextView.setText("");
        canBookTextView.setVisibility(GONE);
        boolean marked = selected || rangeState != RangeState.NONE;
        // Unpickable days are greyed whatever their state; otherwise a picked day or range end
        // gets white text to stand on the strong fill, and the rest get dark text.
        int textColor = !selectable ? Color.parseColor("#CCCCCC") : (selected || rangeState == RangeState.FIRST || rangeState == RangeState.LAST) ? Color.WHITE : Color.parseColor("#222222");
        dayTextView.setTextColor(textColor);
        checkInTextView.setTextColor(textColor);
        // Single picks and range ends share the strong fill, and days between the ends get a
        // lighter one.
        if (selected || rangeState == RangeState.FIRST || rangeState == RangeState.LAST) {
            setBackgroundColor(Color.parseColor("#1E90FF"));
        } else if (rangeState == RangeState.MIDDLE) {
            setBackgroundColor(Color.parseColor("#E6F1FF"));
        } else {
            setBackgroundColor(marked ? Color.parseColor("#E6F1FF") : Color.TRANSPARENT);
        }
        // Days of neighbouring months keep their place in the week row but are not drawn.
        setVisibility(currentMonth ? VISIBLE : INVISIBLE);
    }

    public Date getDate() {
        return date;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isToday() {
        return today;
    }

    public RangeState getRangeState() {
        return rangeState;
    }

    public TextView getDayTextView() {
        return dayTextView;
    }

    /** Same as getDayTextView. */
    public TextView getDayOfMonthTextView() {
        return getDayTextView();
    }

    public TextView getCheckInTextView() {
        return checkInTextView;
    }

    public TextView getCanBookTextView() {
        return canBookTextView;
    }
}
