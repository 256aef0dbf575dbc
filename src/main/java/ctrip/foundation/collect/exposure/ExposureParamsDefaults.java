/*
 * Supplies the defaults that params implementations delegate to: the ratio and time limit from
 * CtripExposureConfig, its default disable flag, and an empty target page.
 */
package ctrip.foundation.collect.exposure;

public final class ExposureParamsDefaults {

    /**
     * The argument is not read, so every caller gets the same global value.
     */
    public static int defaultEffectiveExposureRatio(ICtripExposureParams iCtripExposureParams) {
        return CtripExposureConfig.getDefaultShowRatio();
    }

    public static long defaultEffectiveTimeLimit(ICtripExposureParams iCtripExposureParams) {
        return CtripExposureConfig.getDefaultTimeLimit();
    }

    public static boolean defaultIgnoreExposure(ICtripExposureParams iCtripExposureParams) {
        return CtripExposureConfig.defaultExposureDisable;
    }

    public static String defaultCustomTargetPage(ICtripExposureParams iCtripExposureParams) {
        return "";
    }
}
