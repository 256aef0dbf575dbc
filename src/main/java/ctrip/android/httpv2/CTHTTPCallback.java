package ctrip.android.httpv2;

/**
 * Hears the outcome of an HTTP request: a response or an error.
 */
public interface CTHTTPCallback<T> {
    void onResponse(CTHTTPResponse<T> response);

    void onError(CTHTTPError error);
}
