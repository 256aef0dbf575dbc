/*
 * Holds the settings of one HTTP request. A static builder fixes the url, body and response class,
 * then chained setters adjust the rest before the object is handed on and read back through its
 * getters. Defaults are POST, a timeout of 15000, the common head on and callbacks on the main
 * thread. Each object gets its own random UUID tag when it is created, and no setter checks its
 * value.
 */
package ctrip.android.httpv2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ctrip.android.httpv2.badnetwork.BadNetworkConfig;

/**
 * An HTTP request: path (relative to the service address, or a full URL), body, method, headers,
 * timeout and caching, and the class its response body is read into.
 */
public class CTHTTPRequest<T> {
    /**
     * getUrl and getPath both return this same string.
     */
    private final String url;
    private final Object bodyData;
    private final Class<T> responseClass;
    private HTTPMethod method = HTTPMethod.POST;
    /**
     * Used when timeout() is never called; the value is stored as given, with no check on zero or
     * negatives.
     */
    private long timeout = 15000L;
    /**
     * Starts as an empty map and httpHeaders(null) keeps the current one, so getHttpHeaders does
     * not return null; a map passed in is stored itself, so later changes by its owner show up
     * here.
     */
    private Map<String, String> httpHeaders = new HashMap<>();
    /**
     * Stays null until setSOAExtensions is called, as do the bad-network and cache configs, so
     * readers must check for null.
     */
    private List<SOAExtension> soaExtensions;
    private BadNetworkConfig badNetworkConfig;
    private CTHTTPClient.CacheConfig cacheConfig;
    private boolean useCommonHead = true;
    private boolean callbackToMainThread = true;
    private boolean sendImmediately = false;
    private boolean disableSOTPProxy = false;
    private Map<String, String> extLogInfo;
    /**
     * Made once per object, so two requests built with the same url and body still get different
     * tags.
     */
    private final String requestTag = UUID.randomUUID().toString();
    private boolean needRetry = false;
    private boolean encrypt = false;
    private String source = "";
    /**
     * Sent ahead of the page that will read the answer (from the cache).
     */
    public boolean isPreload = false;

    public enum HTTPMethod {
        GET, POST
    }

    /**
     * A name and value sent along in the request head.
     */
    public static class SOAExtension {
        public String name;
        public String value;

        public SOAExtension(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Private, so requests come only from the static builders.
     */
    private CTHTTPRequest(String url, Object bodyData, Class<T> responseClass) {
        this.url = url;
        this.bodyData = bodyData;
        this.responseClass = responseClass;
    }

    public static <T> CTHTTPRequest<T> buildHTTPRequest(String url, Object bodyData, Class<T> responseClass) {
        return new CTHTTPRequest<>(url, bodyData, responseClass);
    }

    /**
     * The response class is the same JSON type as the body, so the answer is read as that
     * library's object; a bare null body matches both overloads and will not compile without a
     * cast.
     */
    public static CTHTTPRequest<org.json.JSONObject> buildHTTPRequestForJson(String url, org.json.JSONObject bodyData) {
        return new CTHTTPRequest<>(url, bodyData, org.json.JSONObject.class);
    }

    public static CTHTTPRequest<com.alibaba.fastjson.JSONObject> buildHTTPRequestForJson(String url, com.alibaba.fastjson.JSONObject bodyData) {
        return new CTHTTPRequest<>(url, bodyData, com.alibaba.fastjson.JSONObject.class);
    }

    /**
     * Each setter returns this same object, so calls chain; none copies its argument.
     */
    public CTHTTPRequest<T> method(HTTPMethod method) {
        this.method = method;
        return this;
    }

    public CTHTTPRequest<T> timeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public CTHTTPRequest<T> httpHeaders(Map<String, String> headers) {
        if (headers != null) {
            this.httpHeaders = headers;
        }
        return this;
    }

    public CTHTTPRequest<T> setSOAExtensions(List<SOAExtension> extensions) {
        this.soaExtensions = extensions;
        return this;
    }

    public CTHTTPRequest<T> setBadNetworkConfig(BadNetworkConfig config) {
        this.badNetworkConfig = config;
        return this;
    }

    public CTHTTPRequest<T> cacheConfig(CTHTTPClient.CacheConfig config) {
        this.cacheConfig = config;
        return this;
    }

    public CTHTTPRequest<T> setUseCommonHead(boolean useCommonHead) {
        this.useCommonHead = useCommonHead;
        return this;
    }

    public CTHTTPRequest<T> setCallbackToMainThread(boolean callbackToMainThread) {
        this.callbackToMainThread = callbackToMainThread;
        return this;
    }

    public CTHTTPRequest<T> setSendImmediately(boolean sendImmediately) {
        this.sendImmediately = sendImmediately;
        return this;
    }

    /**
     * Whether the body is to be encrypted; this client sends it as it is.
     */
    public CTHTTPRequest<T> enableEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
        return this;
    }

    /**
     * Names the module sending the request, for the logs.
     */
    public CTHTTPRequest<T> from(String source) {
        this.source = source;
        return this;
    }

    public String getSource() {
        return source;
    }

    /**
     * Stored here and read back through isNeedRetry.
     */
    public CTHTTPRequest<T> setNeedRetry(boolean needRetry) {
        this.needRetry = needRetry;
        return this;
    }

    public boolean isNeedRetry() {
        return needRetry;
    }

    public CTHTTPRequest<T> disableSOTPProxy(boolean disable) {
        this.disableSOTPProxy = disable;
        return this;
    }

    public CTHTTPRequest<T> extLogInfo(Map<String, String> info) {
        this.extLogInfo = info;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return url;
    }

    public Object getBodyData() {
        return bodyData;
    }

    public Class<T> getResponseClass() {
        return responseClass;
    }

    public HTTPMethod getMethod() {
        return method;
    }

    public long getTimeout() {
        return timeout;
    }

    public Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    public List<SOAExtension> getSOAExtensions() {
        return soaExtensions;
    }

    public BadNetworkConfig getBadNetworkConfig() {
        return badNetworkConfig;
    }

    public CTHTTPClient.CacheConfig getCacheConfig() {
        return cacheConfig;
    }

    public boolean isUseCommonHead() {
        return useCommonHead;
    }

    public boolean isCallbackToMainThread() {
        return callbackToMainThread;
    }

    public String getRequestTag() {
        return requestTag;
    }

    @Override
    public String toString() {
        // E.g. a POST to "/a" prints "POST /a".
        return method + " " + url;
    }
}
