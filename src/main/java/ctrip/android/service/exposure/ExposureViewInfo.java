package ctrip.android.service.exposure;

import android.view.View;

import java.util.Map;

/**
 * A view whose exposure is tracked: the view, its test id and data, its page, and when it became visible.
 */
public class ExposureViewInfo {
    public final View view;
    public final String testId;
    public final Map<String, String> data;
    public final String pageName;
    /** When the view became visible this time (uptime ms), or 0 while it is not visible. */
    public long startExposeTime;
    /** Whether onViewExposed was told for the current visibility. */
    public boolean exposed;

    public ExposureViewInfo(View view, String testId, Map<String, String> data, String pageName) {
        this.view = view;
        this.testId = testId;
        this.data = data;
        this.pageName = pageName;
    }
}
