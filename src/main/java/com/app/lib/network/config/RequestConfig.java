package com.app.lib.network.config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.httpv2.CTHTTPRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Per-request settings of a RequestBuilder. Kotlin callers set them either as properties
 * ({@code tag = "data"}) or through the setters ({@code setTag("data")}).
 */
public class RequestConfig {
    /** Key of the response field that holds the payload; null parses the whole response. */
    private String tag;
    private String messageKey = "Message";
    private String referer;
    private String token;
    private int retryCount = 1;
    private boolean useCache = false;
    /** 30 seconds by default. */
    private long timeout = 30 * 1000L;
    private boolean logEnabled = false;
    /** In milliseconds: 1 hour by default. */
    private long cacheTtl = 60 * 60 * 1000L;
    private String traceId;
    private boolean compress = false;
    /** Final, so callers can add or remove entries but never replace the map. */
    private final Map<String, String> extraHeaders = new HashMap<>();
    private Function1<List<CTHTTPRequest.SOAExtension>, Unit> responseCallback;
    private CTHTTPRequest.HTTPMethod method = CTHTTPRequest.HTTPMethod.POST;
    private Function1<RequestInfo, Unit> errorCallback;
    /** Key under which a body given to setBody is nested; null replaces the body. */
    private String contentType;
    private String codeKey = "RetCode";

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean getUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public boolean getLogEnabled() {
        return logEnabled;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public long getCacheTtl() {
        return cacheTtl;
    }

    public void setCacheTtl(long cacheTtl) {
        this.cacheTtl = cacheTtl;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public boolean getCompress() {
        return compress;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }

    public Function1<List<CTHTTPRequest.SOAExtension>, Unit> getResponseCallback() {
        return responseCallback;
    }

    public void setResponseCallback(Function1<List<CTHTTPRequest.SOAExtension>, Unit> responseCallback) {
        this.responseCallback = responseCallback;
    }

    public CTHTTPRequest.HTTPMethod getMethod() {
        return method;
    }

    public void setMethod(CTHTTPRequest.HTTPMethod method) {
        this.method = method;
    }

    public Function1<RequestInfo, Unit> getErrorCallback() {
        return errorCallback;
    }

    public void setErrorCallback(Function1<RequestInfo, Unit> errorCallback) {
        this.errorCallback = errorCallback;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCodeKey() {
        return codeKey;
    }

    public void setCodeKey(String codeKey) {
        this.codeKey = codeKey;
    }
}
