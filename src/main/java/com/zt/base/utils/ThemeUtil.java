package com.zt.base.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Values of the current theme's attributes (main colour, themed backgrounds), as the screens of the
 * theme-able app read them.
 */
public class ThemeUtil {

    /** The colour the theme gives the attribute, or 0 when the theme does not set it. */
    public static int getAttrsColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.resourceId != 0 && value.type < TypedValue.TYPE_FIRST_COLOR_INT) {
            return context.getResources().getColor(value.resourceId);
        }
        return value.data;
    }

    /** The resource the theme names for the attribute (a drawable, colour ...), or 0 when it names none. */
    public static int getAttrsId(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.resourceId : 0;
    }
}
