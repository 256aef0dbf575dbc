package ctrip.base.ui.ctcalendar;

import android.graphics.Color;

/**
 * The colours a calendar draws its days in, from its theme colour type (see CalendarUtils).
 */
public class CtripCalendarTheme {
    public final int themeColor;
    public final int dayTextColor = Color.parseColor("#333333");
    public final int disableTextColor = Color.parseColor("#CCCCCC");
    public final int selectedTextColor = Color.WHITE;

    public CtripCalendarTheme(int themeColorType) {
        themeColor = CalendarUtils.getThemeColorByType(themeColorType);
    }
}
