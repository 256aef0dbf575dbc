package com.app.base.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Screen fractions for dialog sizes, and masked display of numbers.
 */
public class DisplayUtil {

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The given fraction of the screen width, in px. */
    public static int getDisplayWidthRadio(Context context, float ratio) {
        return (int) (getDisplayWidth(context) * ratio);
    }

    /** The given fraction of the screen height, in px. */
    public static int getDisplayHeightRadio(Context context, float ratio) {
        return (int) (getDisplayHeight(context) * ratio);
    }

    /** A mobile number with its middle four digits masked: 138****5678. */
    public static String displayMobile(String mobile) {
        if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
