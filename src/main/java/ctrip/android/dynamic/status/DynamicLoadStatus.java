package ctrip.android.dynamic.status;

/**
 * Steps of loading a dynamic SDK, told to its status listener.
 */
public enum DynamicLoadStatus {
    STATUS_CHECKING_NEWEST_VERSION, STATUS_CHECK_NEWEST_VERSION_FINISH, STATUS_LOAD_SUCCESS, STATUS_LOAD_FAILED
}
