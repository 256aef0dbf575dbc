/*
 * Holds two colour ints computed once when the class loads: a fixed red and the colour looked up
 * for the royal blue theme type.
 */
package ctrip.base.ui.ctcalendar.v2;

import android.graphics.Color;

import ctrip.base.ui.ctcalendar.CalendarUtils;

/**
 * Fixed colours of the calendar's day texts.
 */
public class CtripCalendarV2ThemeUtil {
    public static final int RED_COLOR = Color.parseColor("#FF5346");
    public static final int ROYAL_BLUE_THEMECOLOR = CalendarUtils.getThemeColorByType(CalendarUtils.THEME_COLOR_ROYAL_BLUE);
}
