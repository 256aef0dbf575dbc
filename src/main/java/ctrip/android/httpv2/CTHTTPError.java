package ctrip.android.httpv2;

/**
 * A failed request: the HTTP status (-1 when none came back) and the cause.
 */
public class CTHTTPError<T> {
    public int statusCode = -1;
    public CTHTTPException exception;
    public CTHTTPRequest<T> request;

    public CTHTTPError(int statusCode, CTHTTPException exception, CTHTTPRequest<T> request) {
        this.statusCode = statusCode;
        this.exception = exception;
        this.request = request;
    }
}
