package ctrip.android.adlib.nativead.config;

import android.app.Dialog;
import android.view.View;

/**
 * What an ad request gives back: the ad view (or the insert dialog) and where it came from.
 */
public class TripAdResult {
    public static final String RESPONSE_NULL = "response null";
    public static final String REFRESH_RESPONSE_NULL = "refresh response null";
    public static final String LINK_REFRESH_FAILED = "link refresh failed";

    public View adSdkView;
    public Dialog insertAdDialog;
    public Object metricLog;
    public int adChannelType;
}
