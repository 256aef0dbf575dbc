package ctrip.android.adlib.http.base;

/**
 * Failure of an HTTP request: no answer, a bad status or an unreadable body.
 */
public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
