package ctrip.android.dynamic.bean;

/**
 * Why a dynamic SDK did not load, with the message that is logged.
 */
public enum DynamicLoadError {
    ERROR_ZIP_UNREADY("the package of the SDK is not downloaded"),
    ERROR_SO_FOLDER_NOT_EXIST("the folder of the native libraries does not exist"),
    ERROR_SO_LOAD_CHECK_FAILED("a native library failed to load");

    public final String message;

    DynamicLoadError(String message) {
        this.message = message;
    }
}
