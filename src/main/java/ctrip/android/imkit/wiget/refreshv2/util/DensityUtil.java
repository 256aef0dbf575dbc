package ctrip.android.imkit.wiget.refreshv2.util;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp to px by the screen density, rounded to the nearest pixel.
     */
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
