package ctrip.foundation.collect.exposure;

import java.util.Map;

/**
 * How a view's exposure is logged: its key and extra data, the share of the view that must show
 * (percent) and for how long (ms), whether to skip it, and the page to log it for.
 */
public interface ICtripExposureParams {
    String customKey();

    int effectiveExposureRatio();

    long effectiveTimeLimit();

    Map<String, ?> customExtData();

    boolean ignoreExposure();

    String getCustomTargetPage();
}
