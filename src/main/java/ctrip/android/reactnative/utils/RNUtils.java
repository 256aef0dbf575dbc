package ctrip.android.reactnative.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RNUtils {

    /** The time now as "yyyy-MM-dd HH:mm:ss.SSS", for log lines. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
