package ctrip.base.ui.ctcalendar;

import android.graphics.Color;

/**
 * Helpers of the calendar views.
 */
public class CalendarUtils {
    public static final int THEME_COLOR_BLUE = 0;
    public static final int THEME_COLOR_ORANGE = 1;
    public static final int THEME_COLOR_ROYAL_BLUE = 2;

    /**
     * The calendar's main colour for its theme: 1 orange, 2 royal blue, any other the default
     * blue.
     */
    public static int getThemeColorByType(int themeColorType) {
        switch (themeColorType) {
            case THEME_COLOR_ORANGE:
                return Color.parseColor("#FF7F27");
            case THEME_COLOR_ROYAL_BLUE:
                return Color.parseColor("#4169E1");
            default:
                return Color.parseColor("#2B8CFF");
        }
    }
}
