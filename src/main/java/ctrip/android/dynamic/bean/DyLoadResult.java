package ctrip.android.dynamic.bean;

/**
 * The outcome of loading a dynamic SDK.
 */
public enum DyLoadResult {
    RESULT_SUCCESS, RESULT_FAILED
}
