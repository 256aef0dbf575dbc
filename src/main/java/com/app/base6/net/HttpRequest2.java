/*
 * Carries one request's settings to UrlConnectionHttpClient.execute, which only reads them. The
 * constructor sets method, URL, params and headers. Body and timeouts are set afterwards, so a
 * request built by the constructor alone has a null body and 15000 ms timeouts.
 */
package com.app.base6.net;

import com.app.base.model.NameValue;

import java.util.List;

/**
 * 一次http请求：方法、url、参数、请求头、请求体和超时时间
 */
public class HttpRequest2 {
    /**
     * Milliseconds: execute hands both timeouts to HttpURLConnection, so this is 15 seconds.
     */
    public static final int DEFAULT_TIMEOUT = 15000;

    /**
     * The constructor overwrites this default even with null; execute treats a null method as GET.
     */
    private String method = "GET";
    private String url;
    private List<NameValue> params;
    private List<NameValue> headers;
    /**
     * Null means no explicit body. A non-null body makes execute put the params into the URL.
     */
    private String body;
    private int connectTimeout = DEFAULT_TIMEOUT;
    private int readTimeout = DEFAULT_TIMEOUT;

    public HttpRequest2(String method, String url, List<NameValue> params, List<NameValue> headers) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.headers = headers;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public List<NameValue> getParams() {
        return params;
    }

    public List<NameValue> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setTimeouts(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }
}
