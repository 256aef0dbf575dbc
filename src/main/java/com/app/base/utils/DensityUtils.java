package com.app.base.utils;

import android.content.Context;

import ctrip.foundation.FoundationContextHolder;

/**
 * dp to px and screen size.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int getScreenHeight() {
        return FoundationContextHolder.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return FoundationContextHolder.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
