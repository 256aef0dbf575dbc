/*
 * Converts sizes between dp, sp and pixels from a context's display metrics, and reads the screen
 * size from the app-wide context held by FoundationContextHolder.
 */
package com.app.base.utils;

import android.content.Context;

import ctrip.foundation.FoundationContextHolder;

/**
 * dp and sp to px, and screen size.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    /** A size in dp as sp, for text sized in sp. */
    public static int dp2sp(Context context, float dp) {
        // dp times density gives px, and px divided by scaledDensity gives sp; at font scale 1 the
        // two densities match and the dp value comes back unchanged.
        return (int) (dp * context.getResources().getDisplayMetrics().density / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenHeight() {
        return FoundationContextHolder.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return FoundationContextHolder.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
