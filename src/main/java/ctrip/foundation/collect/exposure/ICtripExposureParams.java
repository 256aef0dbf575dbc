package ctrip.foundation.collect.exposure;

import java.util.Map;

/**
 * How a view's exposure is logged: its key and extra data, the share of the view that must show
 * (percent) and for how long (ms), whether to skip it, and the page to log it for.
 */
public interface ICtripExposureParams {
    String customKey();

    default int effectiveExposureRatio() {
        return ExposureParamsDefaults.defaultEffectiveExposureRatio(this);
    }

    default long effectiveTimeLimit() {
        return ExposureParamsDefaults.defaultEffectiveTimeLimit(this);
    }

    Map<String, ?> customExtData();

    boolean ignoreExposure();

    default String getCustomTargetPage() {
        return ExposureParamsDefaults.defaultCustomTargetPage(this);
    }
}
