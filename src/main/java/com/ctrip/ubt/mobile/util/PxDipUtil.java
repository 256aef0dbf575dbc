package com.ctrip.ubt.mobile.util;

import android.content.Context;

/**
 * Converts between dp and pixels.
 */
public class PxDipUtil {

    /** dp to whole pixels, rounded. */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
