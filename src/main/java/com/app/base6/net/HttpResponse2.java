/*
 * Holds a finished response fully in memory: status, header map, body bytes and the charset
 * execute used for the request. getText and getInputStream both work from the same bytes, so
 * either can be called again.
 */
package com.app.base6.net;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

/**
 * 一次http响应：返回码、响应头和读出的响应体
 */
public class HttpResponse2 {
    private final int statusCode;
    private final Map<String, List<String>> headers;
    /**
     * Never null when built by execute, which puts an empty array in place of a missing body.
     */
    private final byte[] content;
    private final String charset;

    public HttpResponse2(int statusCode, Map<String, List<String>> headers, byte[] content, String charset) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.content = content;
        this.charset = charset;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public byte[] getContent() {
        return content;
    }

    public String getText() throws UnsupportedEncodingException {
        return new String(content, charset);
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(content);
    }
}
