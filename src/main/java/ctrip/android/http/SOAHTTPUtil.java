package ctrip.android.http;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Small helpers of SOA requests: the timeout range and the caller mark on the url.
 */
public class SOAHTTPUtil {

    private static final int MIN_TIMEOUT = 5000;
    private static final int MAX_TIMEOUT = 120000;
    private static final int DEFAULT_TIMEOUT = 15000;

    /** The timeout in milliseconds kept within 5 s to 120 s; 0 or less gives the 15 s default. */
    public static int formatTimeout(int timeout) {
        if (timeout <= 0) {
            return DEFAULT_TIMEOUT;
        }
        return Math.max(MIN_TIMEOUT, Math.min(MAX_TIMEOUT, timeout));
    }

    /** The url with the caller mark added as the "from" query parameter; unchanged when from is empty. */
    public static String appendFrom(String url, String from) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(from)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("from", from).build().toString();
    }
}
