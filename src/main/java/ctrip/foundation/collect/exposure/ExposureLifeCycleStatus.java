package ctrip.foundation.collect.exposure;

/**
 * What made an exposure start or stop.
 */
public enum ExposureLifeCycleStatus {
    onManually, onPreDraw_ratio, onPreDraw_invisible, onVisibilityAggregated, onWindowFocusChanged, onDetachedFromWindow
}
