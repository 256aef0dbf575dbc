package ctrip.android.imlib.sdk.callback;

/**
 * Result of an asynchronous IM call.
 */
public interface IMResultCallBack<T> {

    enum ErrorCode {
        SUCCESS,
        FAILED,
        EXCEPTION,
        ACKERROR
    }

    void onResult(ErrorCode errorCode, T result, Exception exception);
}
