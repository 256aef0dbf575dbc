package ctrip.android.imbridge.model;

/**
 * Result of a host helper call made for the IM SDK.
 */
public enum ErrorCode {
    SUCCESS,
    FAILED
}
