package ctrip.business.pic.album.utils;

import android.content.Context;

/**
 * Pixel to dp conversion.
 */
public class DensityUtils {

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
