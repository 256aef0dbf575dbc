package ctrip.android.adlib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the ad SDK stores them.
 */
public class AdDateUtil {
    /** Today as yyyyMMdd. */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
