package ctrip.android.imkit.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import ctrip.android.imlib.sdk.utils.BaseContextUtil;

/**
 * Sizes for the chat kit, in pixels of the application's display.
 */
public class DensityUtils {
    /**
     * Screen width seen by the last screenWidthChanged call.
     */
    private static int lastScreenWidth;

    private static DisplayMetrics metrics() {
        return BaseContextUtil.getApplicationContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(int dp) {
        return dp2px(BaseContextUtil.getApplicationContext(), dp);
    }

    /**
     * Rounded to the nearest pixel, e.g. 1.5 dp at density 2 gives 3 px.
     */
    public static int dp2px(Context context, double dp) {
        Context ctx = context != null ? context : BaseContextUtil.getApplicationContext();
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A dimension resource in pixels.
     */
    public static int getPxForRes(int dimenRes) {
        return BaseContextUtil.getApplicationContext().getResources().getDimensionPixelSize(dimenRes);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    /**
     * Height of the app's window area.
     */
    public static int getAPPHeight() {
        return metrics().heightPixels;
    }

    /**
     * Whether the screen width differs from the one seen by the previous call (a rotation or a
     * window resize); the first call answers true.
     */
    public static synchronized boolean screenWidthChanged() {
        int width = getScreenWidth();
        boolean changed = width != lastScreenWidth;
        lastScreenWidth = width;
        return changed;
    }
}
