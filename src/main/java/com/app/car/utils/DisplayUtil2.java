package com.app.car.utils;

import android.content.Context;

/**
 * Converts sizes of the car pages between units.
 */
public class DisplayUtil2 {

    /** dp to whole pixels, rounded. */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
