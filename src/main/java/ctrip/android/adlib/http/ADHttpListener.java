package ctrip.android.adlib.http;

import ctrip.android.adlib.http.base.VolleyError;

/**
 * Answer of one HTTP request made by ADHttpClient.
 */
public interface ADHttpListener<T> {
    void onSuccess(T response);

    void onFailed(VolleyError error);
}
