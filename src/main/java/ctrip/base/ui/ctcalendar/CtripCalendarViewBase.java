package ctrip.base.ui.ctcalendar;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The calendar that holds the week rows.
 */
public abstract class CtripCalendarViewBase extends LinearLayout {

    public CtripCalendarViewBase(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
