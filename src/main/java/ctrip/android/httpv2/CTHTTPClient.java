/*
 * Sends HTTP requests with OkHttp and hands back their answers, with an optional memory cache in
 * front. sendRequest first checks the cache and, when no cache key is set, makes one from the url
 * and the JSON body. On a miss, buildRequest resolves the url and adds the caller's headers, the
 * common headers and the extension headers; a GET carries the body as query parameters. Each
 * running Call is kept in onRoad under the request tag until it ends or cancelRequest removes it.
 * A successful body is converted to the response class and may be cached. deliver then runs the
 * callback on the main thread or in place.
 */
package ctrip.android.httpv2;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import ctrip.android.httpv2.converter.ResponseDeserializer;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends CTHTTPRequests with OkHttp. A relative path is resolved against the service address, a
 * setting kept in storage (SystemParams / http_service_base_url). Bodies go out as JSON and come
 * back converted to the request's response class; answers of requests with a cache config are
 * kept in memory until they expire.
 */
public class CTHTTPClient {
    private static final String TAG = "CTHTTPClient";
    /**
     * Fallback used when storage holds no service address.
     */
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");
    private static final CTHTTPClient instance = new CTHTTPClient();

    /**
     * Base client; sendRequest derives one per request with its own timeout, sharing this client's
     * pool and dispatcher.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Calls in flight, keyed by the request tag; an entry is removed when its callback runs or
     * when it is cancelled.
     */
    private final Map<String, Call> onRoad = new ConcurrentHashMap<>();
    /**
     * Keyed by cacheKey and held in memory for the life of the process; expired entries go only
     * when they are next read through getCache.
     */
    private final Map<String, CachedResponse> cache = new ConcurrentHashMap<>();

    public static class CacheConfig {
        public enum CacheLocation {
            MEM, MEN_DISK
        }

        /**
         * Milliseconds of life after saving, compared with the difference of
         * System.currentTimeMillis values.
         */
        public long cacheExpireTime;
        public boolean enableCache;
        public String cacheKey;
        public CacheLocation cacheLocation;
        /**
         * Whether a cached answer may be used (it is stored either way).
         */
        public boolean readCache = true;
        /**
         * Whether a cached answer is dropped once it has been used.
         */
        public boolean removeCacheWhenUsedOnce = false;

        /**
         * Caching on or off, with the key made from the request and a five-minute life in memory.
         */
        public CacheConfig(boolean enableCache) {
            // 5 * 60 * 1000 = 300000 ms, with a null key so that sendRequest fills it in.
            this(5 * 60 * 1000L, enableCache, null, CacheLocation.MEM);
        }

        /**
         * The key is made from the request when none is set afterwards.
         */
        public CacheConfig(long cacheExpireTime, boolean enableCache, CacheLocation cacheLocation) {
            this(cacheExpireTime, enableCache, null, cacheLocation);
        }

        public CacheConfig(long cacheExpireTime, boolean enableCache, String cacheKey, CacheLocation cacheLocation) {
            this.cacheExpireTime = cacheExpireTime;
            this.enableCache = enableCache;
            this.cacheKey = cacheKey;
            this.cacheLocation = cacheLocation;
        }
    }

    private static class CachedResponse {
        final Object bean;
        final byte[] originData;
        final long savedAt;
        /**
         * A life span measured from savedAt, not a point in time: an entry saved at T with 300000
         * is stale from T + 300000 onward, since the checks use >= and <.
         */
        final long expireTime;

        CachedResponse(Object bean, byte[] originData, long savedAt, long expireTime) {
            this.bean = bean;
            this.originData = originData;
            this.savedAt = savedAt;
            this.expireTime = expireTime;
        }
    }

    public static CTHTTPClient getInstance() {
        return instance;
    }

    public static String getBaseUrl() {
        return CTKVStorage.getInstance().getString("SystemParams", "http_service_base_url", DEFAULT_BASE_URL);
    }

    private static String resolve(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = getBaseUrl();
        if (!base.endsWith("/")) base = base + "/";
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * True while a call whose request tag equals the given string is in onRoad.
     */
    public boolean isOnRoad(String cacheKey) {
        return onRoad.containsKey(cacheKey);
    }

    public void removeCache(String cacheKey) {
        cache.remove(cacheKey);
    }

    /**
     * The kept answer under this key, as the class asked for (read again from its body with the
     * deserializer when it was kept as another class); null when there is none, it has expired or
     * it cannot be read.
     */
    public <T> CTHTTPResponse<T> getCache(String cacheKey, ResponseDeserializer deserializer, Class<T> responseClass) {
        // A null key is checked here because ConcurrentHashMap.get throws on null.
        CachedResponse cached = cacheKey == null ? null : cache.get(cacheKey);
        if (cached == null) {
            return null;
        }
        // Reading an expired entry also removes it.
        if (System.currentTimeMillis() - cached.savedAt >= cached.expireTime) {
            cache.remove(cacheKey);
            return null;
        }
        CTHTTPResponse<T> response = new CTHTTPResponse<>();
        try {
            // A bean of another class is read again from the kept raw bytes, so a single entry can
            // serve several response classes.
            if (responseClass.isInstance(cached.bean)) {
                response.responseBean = responseClass.cast(cached.bean);
            } else if (cached.originData != null && deserializer != null) {
                response.responseBean = deserializer.deserialize(cached.originData, responseClass);
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "cache of " + cacheKey + " cannot be read", e);
            return null;
        }
        // Status and time are filled in for the kept answer; headers are not kept and stay unset.
        response.statusCode = 200;
        response.originData = cached.originData;
        response.fromCache = true;
        response.cachedTime = cached.savedAt;
        response.saveCacheTimestamp = cached.savedAt;
        return response;
    }

    public void cancelRequest(CTHTTPRequest<?> request) {
        if (request == null) {
            return;
        }
        // Removing the entry first means the later onFailure finds nothing to remove. OkHttp still
        // calls onFailure for a cancelled call, so the callback receives a network error.
        Call call = onRoad.remove(request.getRequestTag());
        if (call != null) {
            call.cancel();
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void sendRequest(final CTHTTPRequest<T> request, final CTHTTPCallback<T> callback) {
        CacheConfig cacheConfig = request.getCacheConfig();
        // The key is written back into the config object, so a later send with the same config
        // reuses it. For example, url "a/b" with a null body gives "a/b|{}".
        if (cacheConfig != null && cacheConfig.enableCache && cacheConfig.cacheKey == null) {
            cacheConfig.cacheKey = request.getUrl() + "|" + toJson(request.getBodyData());
        }
        if (cacheConfig != null && cacheConfig.enableCache && cacheConfig.cacheKey != null) {
            // With readCache false the lookup is skipped, but a fresh answer is still stored at
            // the put below.
            CachedResponse cached = cacheConfig.readCache ? cache.get(cacheConfig.cacheKey) : null;
            if (cached != null && System.currentTimeMillis() - cached.savedAt < cached.expireTime) {
                if (cacheConfig.removeCacheWhenUsedOnce) {
                    cache.remove(cacheConfig.cacheKey);
                }
                CTHTTPResponse<T> response = new CTHTTPResponse<>();
                // The kept bean is handed over as is, without the re-read that getCache does;
                // originData and headers stay unset.
                response.responseBean = (T) cached.bean;
                response.statusCode = 200;
                response.fromCache = true;
                response.cachedTime = cached.savedAt;
                response.saveCacheTimestamp = cached.savedAt;
                deliver(request, () -> callback.onResponse(response));
                return;
            }
        }
        Request httpRequest;
        try {
            httpRequest = buildRequest(request);
        } catch (Exception e) {
            // Failures while building, such as an unparsable url, are reported with status -1 and
            // no call is made or tracked.
            deliverError(request, callback, new CTHTTPError<>(-1, new CTHTTPException(CTHTTPException.ERROR_NETWORK, e.getMessage(), e, null), request));
            return;
        }
        // The timeout covers the whole call, in milliseconds.
        OkHttpClient client = okHttpClient.newBuilder().callTimeout(request.getTimeout(), TimeUnit.MILLISECONDS).build();
        Call call = client.newCall(httpRequest);
        onRoad.put(request.getRequestTag(), call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                onRoad.remove(request.getRequestTag());
                deliverError(request, callback, new CTHTTPError<>(-1, new CTHTTPException(CTHTTPException.ERROR_NETWORK, e.getMessage(), e, null), request));
            }

            @Override
            public void onResponse(Call c, Response httpResponse) {
                onRoad.remove(request.getRequestTag());
                try {
                    // The body is read before the status check so that a server error can carry
                    // its bytes.
                    byte[] body = httpResponse.body() == null ? new byte[0] : httpResponse.body().bytes();
                    if (!httpResponse.isSuccessful()) {
                        deliverError(request, callback, new CTHTTPError<>(httpResponse.code(), new CTHTTPException(CTHTTPException.ERROR_SERVER,
                                "HTTP " + httpResponse.code() + " " + httpResponse.message(), null, body), request));
                        return;
                    }
                    CTHTTPResponse<T> response = new CTHTTPResponse<>();
                    response.statusCode = httpResponse.code();
                    response.headers = new HashMap<>();
                    // OkHttp's header(name) returns the last value of a repeated header, so each
                    // name keeps one value.
                    for (String name : httpResponse.headers().names()) {
                        response.headers.put(name, httpResponse.header(name));
                    }
                    response.originData = body;
                    // A conversion failure lands in the catch below as ERROR_PARSE with the HTTP
                    // code.
                    response.responseBean = convert(body, request.getResponseClass());
                    if (cacheConfig != null && cacheConfig.enableCache && cacheConfig.cacheKey != null) {
                        long now = System.currentTimeMillis();
                        // Both the bean and the raw bytes are stored, which lets getCache rebuild
                        // the answer for another class.
                        cache.put(cacheConfig.cacheKey, new CachedResponse(response.responseBean, body, now, cacheConfig.cacheExpireTime));
                        response.saveCacheTimestamp = now;
                    }
                    deliver(request, () -> callback.onResponse(response));
                } catch (Exception e) {
                    // This also catches an IOException while reading the body, reported as a parse
                    // error.
                    deliverError(request, callback, new CTHTTPError<>(httpResponse.code(), new CTHTTPException(CTHTTPException.ERROR_PARSE, e.getMessage(), e, null), request));
                } finally {
                    // Closing releases the connection whether the answer succeeded, failed or
                    // could not be parsed.
                    httpResponse.close();
                }
            }
        });
    }

    private Request buildRequest(CTHTTPRequest<?> request) {
        String url = resolve(request.getUrl());
        Request.Builder builder = new Request.Builder();
        if (request.getHttpHeaders() != null) {
            for (Map.Entry<String, String> header : request.getHttpHeaders().entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        if (request.isUseCommonHead()) {
            builder.header("x-app-id", AppInfoConfig.getAppId());
            builder.header("x-client-id", ClientID.getClientID());
            builder.header("x-app-version", AppInfoConfig.getAppInnerVersionCode());
        }
        if (request.getSOAExtensions() != null) {
            for (CTHTTPRequest.SOAExtension extension : request.getSOAExtensions()) {
                if (extension.name != null && extension.value != null) {
                    // An extension named "trace" becomes the header "x-ext-trace"; pairs with a
                    // null name or value are skipped.
                    builder.header("x-ext-" + extension.name, extension.value);
                }
            }
        }
        // For a GET, the top-level fields of the body's JSON become query parameters and null
        // values are left out: {"id":3,"q":null} adds only id=3.
        if (request.getMethod() == CTHTTPRequest.HTTPMethod.GET) {
            HttpUrl httpUrl = HttpUrl.get(url);
            Object body = request.getBodyData();
            if (body != null) {
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                com.alibaba.fastjson.JSONObject params = JSON.parseObject(toJson(body));
                if (params != null) {
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        if (entry.getValue() != null) {
                            urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                }
                httpUrl = urlBuilder.build();
            }
            return builder.url(httpUrl).get().build();
        }
        // A null body is posted as "{}".
        return builder.url(url).post(RequestBody.create(toJson(request.getBodyData()), JSON_TYPE)).build();
    }

    private static String toJson(Object body) {
        if (body == null) {
            return "{}";
        }
        if (body instanceof String) {
            return (String) body;
        }
        // org.json objects print themselves as JSON text, so fastjson is not used for them.
        if (body instanceof org.json.JSONObject) {
            return body.toString();
        }
        return JSON.toJSONString(body);
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(byte[] body, Class<T> responseClass) throws Exception {
        // With no class given, the raw bytes are returned unchanged.
        if (responseClass == null || responseClass == byte[].class) {
            return (T) body;
        }
        String text = new String(body, "UTF-8");
        if (responseClass == String.class) {
            return (T) text;
        }
        if (responseClass == org.json.JSONObject.class) {
            // An empty body gives an empty JSONObject rather than a parse error.
            return (T) new org.json.JSONObject(text.isEmpty() ? "{}" : text);
        }
        return JSON.parseObject(text, responseClass);
    }

    private void deliver(CTHTTPRequest<?> request, Runnable runnable) {
        // Otherwise the callback runs on the current thread: OkHttp's callback thread for network
        // answers, and the caller's thread for cache hits and build errors.
        if (request.isCallbackToMainThread()) {
            ThreadUtils.runOnUiThread(runnable);
        } else {
            runnable.run();
        }
    }

    private <T> void deliverError(CTHTTPRequest<T> request, CTHTTPCallback<T> callback, CTHTTPError<T> error) {
        LogUtil.e(TAG, "request failed: " + request + " " + error.statusCode, error.exception);
        // Errors are logged even when no callback is given.
        if (callback != null) {
            deliver(request, () -> callback.onError(error));
        }
    }
}
