/*
 * Bridges JavaScript network calls to the app's HTTP stack. fetch sends a JSON request, or a text
 * request through handleFetchText when __crn_fetchText is set, and the ByteBuffer overload of
 * sendPBRequest sends raw protobuf bytes; the remaining methods read or remove cached responses,
 * report whether a cache key is in flight, and expose common header values. Each send converts the
 * JS map into RNHttpParams with ReactNativeJson, normalizes timeout, URL and headers, builds a
 * CTHTTPRequest and hands it to the CTHTTPClient singleton with a callback that settles the
 * promise. When a sequenceId is given, the request is stored in mRequestTagMap before sending so
 * cancelFetch can find it, and every callback removes it again under the map's lock. Successful
 * callbacks set the instance's fetchFailCount back to zero and every onError increments it, so it
 * counts failures since the last success.
 */
package ctrip.android.reactnative.modules;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.facebook.fbreact.specs.NativeCRNHTTPClientSpec;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.http.CtripHTTPClientV2;
import ctrip.android.http.SOABodyHeadHelper;
import ctrip.android.http.SOAHTTPUtil;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.httpv2.CTSOAReponseBean;
import ctrip.android.httpv2.SOAACKException;
import ctrip.android.httpv2.converter.DefaultCTHTTPConvertProvider;
import ctrip.android.network.pbhttp.CtripAppHttpPBManager;
import ctrip.android.network.tcphttp.CtripAppHttpSotpManager;
import ctrip.android.reactnative.CRNConfig;
import ctrip.crn.instance.CRNInstanceInfo;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * CRN 网络请求模块：SOA / 文本 / PB 请求，以及缓存读取与请求取消。
 */
@ReactModule(name = NativeCRNHTTPClientModule.NAME)
public class NativeCRNHTTPClientModule extends NativeCRNHTTPClientSpec {

    //模块名称
    public static final String NAME = "CRNHTTPClient";
    private static final String TAG = "NativeCRNHTTPClientModule";
    private static final String TAG_PB = "NativeCRNHTTPClientModule_PB";
    /**
     * Maps a sequenceId to its in-flight request: a CTHTTPRequest, or a String for SOTP requests.
     * Entries are added before sending and removed on response, error or cancel.
     */
    private HashMap<String, Object> mRequestTagMap;
    /**
     * Static, so it is shared by all module instances; the first constructor call fills it from
     * CtripHTTPClientV2.getInstance() and later constructions keep that value.
     */
    private static CtripHTTPClientV2 httpClient = null;

    public NativeCRNHTTPClientModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Each AppMethodBeat.i call in this class is paired with AppMethodBeat.o using the same
        // id, and early returns call o before returning, so the trace begin and end markers stay
        // balanced.
        AppMethodBeat.i(161378);
        if (httpClient == null) {
            httpClient = CtripHTTPClientV2.getInstance();
        }
        // The tag map belongs to this module instance, so a request can be cancelled by its
        // sequenceId only through the same instance that sent it.
        mRequestTagMap = new HashMap<>();
        AppMethodBeat.o(161378);
    }


    /**
     * Applied to the from-appended URL in fetch and in sendPBRequest when non-null; while it is
     * null, URLs are sent exactly as SOAHTTPUtil.appendFrom returned them.
     */
    private static CRNHTTPInterceptor crnhttpInterceptor;

    // The given interceptor is ignored; no URL interception is installed.
    public static void setCRNhttpInterceptor(CRNHTTPInterceptor interceptor) {
    }

    /**
     * Sends a JSON request, or a text request when __crn_fetchText is true, and settles the
     * promise from the HTTP callback, which is not forced onto the main thread. The flags are read
     * first, then the body map gets a "head" entry unless the JS body was a string, and any
     * failure before sending rejects with an "android inner error:" message.
     */
    @Override
    public void fetch(final String url, ReadableMap request, Promise promise) {
        AppMethodBeat.i(161411);
        // Captured before any work, so timeInterval and the logged cost include parameter
        // conversion as well as network time.
        final long startTime = System.currentTimeMillis();
        // All three start false; callbackWithStr makes results arrive as a JSON string instead of
        // a map, fetchText routes to handleFetchText, and callbackDirectly asks for the
        // resolveDirectly path.
        boolean callbackWithStr = false, fetchText = false, callbackDirectly = false;
        try {
            if (request != null && request.hasKey("__crn_callbackJsWithString")) {
                callbackWithStr = request.getBoolean("__crn_callbackJsWithString");
            }
            if (request != null && request.hasKey("__crn_fetchText")) {
                fetchText = request.getBoolean("__crn_fetchText");
            }
        } catch (Throwable ignore) {
        }
        // Kept in its own try so that a wrongly typed __crn_ flag cannot stop callbackDirectly
        // from being read, and the reverse; a bad flag just stays false.
        try {
            if (request != null && request.hasKey("callbackDirectly")) {
                callbackDirectly = request.getBoolean("callbackDirectly");
            }
        } catch (Throwable ignore) {
        }


        try {
            // Copies the JS map into an RNHttpParams; any field the converter leaves alone keeps
            // its initializer default, such as method "POST" and isSOA2 true.
            final RNHttpParams params = ReactNativeJson.convertToPOJO(request, RNHttpParams.class);
            if (LogUtil.xlgEnabled()) {
                LogUtil.e("ReactNative", "InvokeSOARequest url:" + url + ", request:" + JSON.toJSONString(params));
            }
            //fix time out T
            int timeout = params.timeout;
            // Negative values are made positive, then anything above 1000 is cut to whole seconds
            // by integer division before being turned back into milliseconds: 15000 gives 15 and
            // then 15000, 1500 gives 1 and then 1000, 30 gives 30000, while exactly 1000 is kept
            // as seconds and becomes 1000000 before formatTimeout.
            timeout = Math.abs(timeout);
            if (timeout > 1000) {
                timeout = timeout / 1000;
            }
            params.timeout = SOAHTTPUtil.formatTimeout(timeout * 1000);

            String appendedUrl = SOAHTTPUtil.appendFrom(url, params.from);
            // The intercepted URL, when an interceptor exists, is both the one sent and the one
            // written in callback logs.
            final String finalUrl = crnhttpInterceptor != null ? crnhttpInterceptor.onInterceptUrl(appendedUrl) : appendedUrl;
            Map<String, Object> temp = null;
            // A JS string body is sent as given: temp stays null, no head is injected, and the
            // request body is later produced by JSON.parseObject(params.body).
            if (request.hasKey("body") && request.getType("body") == ReadableType.String) {
                // body is string
            } else {
                try {
                    // Any other body is parsed into a map; a parse failure logs and falls back to
                    // an empty map, and a null result is replaced just below, so temp is never
                    // null after this branch.
                    temp = JSON.parseObject(params.body, new TypeReference<HashMap<String, Object>>() {
                    });
                } catch (Exception e) {
                    temp = new HashMap<>();
                    e.printStackTrace();
                    LogUtil.e("error when parse body", e);
                }

                if (temp == null) {
                    temp = new HashMap<>();
                }

                // A head supplied by the caller is kept untouched; only a missing head is
                // generated.
                if (!temp.containsKey("head")) {
                    com.alibaba.fastjson.JSONObject head = null;
                    if (params.isSOA2) {
                        Map<String, String> headIntergatet = null;
                        // Extension entries become extra head fields:
                        // [{name:"k",value:"v"},{name:"",value:"x"}] yields {k:"v"}, since null
                        // entries and empty names are skipped, and a later duplicate name
                        // overwrites an earlier one.
                        if (params.extension != null && params.extension.size() > 0) {
                            headIntergatet = new HashMap<>();
                            for (int index = 0; index < params.extension.size(); index++) {
                                Map<String, String> entity = params.extension.get(index);
                                if (entity != null && !TextUtils.isEmpty(entity.get("name"))) {
                                    headIntergatet.put(entity.get("name"), entity.get("value"));
                                }
                            }
                        }
                        // headIntergatet is still null when extension is null or empty; it is
                        // passed to the helper in both cases.
                        head = SOABodyHeadHelper.buildRequestHeadForFastjson(headIntergatet);
                    } else {
                        // Non-SOA2 requests still get a "head" key, holding an empty JSON object.
                        head = new com.alibaba.fastjson.JSONObject();
                    }
                    temp.put("head", head);
                }
            }


            params.bodyData = temp;
            // From here on params.body is non-null, which the string-body path relies on when the
            // request builder calls JSON.parseObject(params.body).
            if (params.body == null) {
                params.body = "";
            }
            // Headers are extended in place below, so an absent map is replaced by a fresh one
            // first.
            if (params.headers == null) {
                params.headers = new HashMap<>();
            }

            // Written after the caller's headers were copied in, so for SOA2 this replaces any
            // caller value under the same lowercase "user-agent" key.
            if (params.isSOA2) {
                params.headers.put("user-agent", DeviceUtil.getUserAgent());
            }

            // Text requests share the parameter and head preparation above but build a byte[]
            // request in handleFetchText; the JSON path below runs only when fetchText is false.
            if (fetchText) {
                handleFetchText(params, temp, finalUrl, callbackWithStr, promise);
            } else {
                // A null or empty id means the request is never put in mRequestTagMap and cannot
                // be cancelled.
                final String cancelSequenceId = (params != null) ? params.sequenceId : null;
                // Final copies are needed because the anonymous callback can only capture
                // effectively final locals, and callbackWithStr and callbackDirectly are
                // reassigned above.
                final boolean theRequestUseDirectly = callbackDirectly;
                final boolean callbackWithStr2 = callbackWithStr;
                CTHTTPCallback<JSONObject> proxyCallback = new CTHTTPCallback<JSONObject>() {
                    @Override
                    public void onResponse(CTHTTPResponse<JSONObject> response) {
                        AppMethodBeat.i(161212);
                        if (LogUtil.xlgEnabled()) {
                            if (response != null) {
                                LogUtil.e("ReactNative", "InvokeSOACallback success: true, fromCache:" + response.fromCache + ", fromOnRoad:" + response.fromOnRoad + ", fromCacheDisk:" + response.isCacheFromDisk + ", cost:" + (System.currentTimeMillis() - startTime) + ", url:" + finalUrl);
                            } else {
                                LogUtil.e("ReactNative", "InvokeSOACallback cost:" + (System.currentTimeMillis() - startTime) + ",  url:" + finalUrl + ", success: false");
                            }
                        }
                        try {
                            // The entry is removed before the promise is settled, so a cancelFetch
                            // arriving afterwards finds nothing and does nothing.
                            if (!StringUtil.emptyOrNull(cancelSequenceId)) {
                                synchronized (mRequestTagMap) {
                                    mRequestTagMap.remove(cancelSequenceId);
                                }
                            }
                            // Body fallback order: the deserialized bean, then the raw bytes
                            // decoded with the platform default charset and parsed, then an empty
                            // object when response is null; a parse failure of the raw bytes goes
                            // to the outer catch and rejects with "json error!".
                            JSONObject json = null;
                            try {
                                if (response != null) {
                                    json = response.responseBean;
                                }
                            } catch (Exception e) {
                            }
                            if (json == null && response != null) {
                                json = new JSONObject(new String(response.originData));
                            }
                            if (json == null) {
                                json = new JSONObject();
                            }

                            // Shadows the outer flag and starts false, so an exception while
                            // decorating json leaves the response on the plain resolve path.
                            boolean callbackDirectly = false;
                            try {
                                // Cache metadata is added only for cache hits; __cachedTime is
                                // divided by 1000 as a float, so 2500 becomes 2.5.
                                if (response != null && response.fromCache) {
                                    json.put("__isFromCache", response.fromCache);
                                    json.put("__saveCacheTimestamp", response.saveCacheTimestamp);
                                    json.put("__cachedTime", response.cachedTime / 1000.0F);
                                }
                                // timeInterval is the whole span since fetch started, and the two
                                // check times are sent as strings of epoch milliseconds.
                                json.put("timeInterval", (int) (System.currentTimeMillis() - startTime));
                                json.put("checkRequestTime", String.valueOf(startTime));
                                json.put("checkResponseTime", String.valueOf(System.currentTimeMillis()));
                                if (response != null) {
                                    json.put("resBodySize", response.originData.length);
                                }

                                // A JS request for a direct callback is honored unless CRNConfig
                                // blacklists the URL; without that request, CRNConfig alone
                                // decides from the URL.
                                if (theRequestUseDirectly) {
                                    callbackDirectly = !CRNConfig.isServiceInUseDirectlyBlackList(finalUrl);
                                } else {
                                    callbackDirectly = CRNConfig.allowUseDirectlyCallback(finalUrl);
                                }
                                // The decision is echoed into the payload, so JS can see which
                                // path delivered it.
                                json.put("callbackDirectly", callbackDirectly);
                            } catch (Exception e) {
                            }



                            // Four outcomes: a string or a map payload, each through
                            // resolveDirectly(true, ...) or plain resolve, chosen by
                            // callbackWithStr and the decision above.
                            if (callbackWithStr2) {
                                if (callbackDirectly) {
                                    promise.resolveDirectly(true, json.toString());
                                } else {
                                    promise.resolve(json.toString());
                                }
                            } else {
                                if (callbackDirectly) {
                                    promise.resolveDirectly(true, ReactNativeJson.convertJsonToMap(json));
                                } else {
                                    promise.resolve(ReactNativeJson.convertJsonToMap(json));
                                }
                            }

                            // Reached only after the promise was resolved; an exception earlier in
                            // the try skips this reset.
                            if (NativeCRNHTTPClientModule.this.getReactApplicationContext() != null
                                    && NativeCRNHTTPClientModule.this.getReactApplicationContext().getCatalystInstance() != null) {
                                CRNInstanceInfo deviceInfo = NativeCRNHTTPClientModule.this.getReactApplicationContext().getCatalystInstance().getCRNInstanceInfo();
                                if (deviceInfo != null) {
                                    deviceInfo.fetchFailCount = 0;
                                }
                            }
                        } catch (Exception e) {
                            // Reached for body parsing or conversion failures; the tag entry was
                            // already removed at the start of the try, so rejection leaves no
                            // stale entry.
                            promise.reject("-1", "json error!:" + e.toString(), e);
                            e.printStackTrace();
                        }
                        AppMethodBeat.o(161212);
                    }

                    @Override
                    public void onError(CTHTTPError error) {
                        AppMethodBeat.i(161219);
                        // A missing exception is replaced by a generic one so the reject message,
                        // the reject cause and the log always have a non-null exception.
                        Exception e = error.exception;
                        if (e == null) {
                            e = new Exception("CRNHttpClient fetch failed");
                        }

                        if (LogUtil.xlgEnabled()) {
                            LogUtil.e("ReactNative", "InvokeSOACallback url:" + finalUrl + ", success: false, error:" + e.getMessage());
                        }

                        WritableMap soaErrorResponse = new WritableNativeMap();
                        // Only this error code with an SOAACKException cause has its SOA status
                        // mapped, and only the first entry of Errors is used; any other error
                        // rejects with an empty extra map.
                        if (error.exception != null && error.exception.errorCode == -9002 //代表后台有错误返回
                                && error.exception.getCause() != null
                                && error.exception.getCause() instanceof SOAACKException) {
                            CTSOAReponseBean status = ((SOAACKException) error.exception.getCause()).responseStatus;
                            if (status.Errors != null && status.Errors.size() > 0) {
                                CTSOAReponseBean.SOAReponseErrors errors = status.Errors.get(0);
                                if (errors != null) {
                                    soaErrorResponse.putString("Message", errors.Message);
                                    soaErrorResponse.putString("ErrorCode", errors.ErrorCode);
                                    soaErrorResponse.putString("SeverityCode", errors.SeverityCode);
                                    soaErrorResponse.putString("ErrorClassification", errors.ErrorClassification);
                                    // formatErrorFields returns null for an absent or empty list,
                                    // and the array is added only when it holds at least one
                                    // element.
                                    ReadableNativeArray errorFieldMap = formatErrorFields(errors.ErrorFields);
                                    if (errorFieldMap != null && errorFieldMap.size() > 0) {
                                        soaErrorResponse.putArray("ErrorFields", errorFieldMap);
                                    }
                                }
                            }
                        }

                        // The SOA error map goes out as the fourth reject argument; a failure
                        // while rejecting is swallowed so the tag removal and failure count below
                        // still run.
                        try {
                            promise.reject("-1", "load error:" + e.getMessage() + ", statusCode:" + error.statusCode, e, soaErrorResponse);
                        } catch (Exception exception) {
                        }
                        // Unlike onResponse, the entry is removed only after the promise is
                        // settled.
                        if (!StringUtil.emptyOrNull(cancelSequenceId)) {
                            synchronized (mRequestTagMap) {
                                mRequestTagMap.remove(cancelSequenceId);
                            }
                        }

                        if (NativeCRNHTTPClientModule.this.getReactApplicationContext() != null
                                && NativeCRNHTTPClientModule.this.getReactApplicationContext().getCatalystInstance() != null) {
                            CRNInstanceInfo deviceInfo = NativeCRNHTTPClientModule.this.getReactApplicationContext().getCatalystInstance().getCRNInstanceInfo();
                            if (deviceInfo != null) {
                                // Incremented once per failed request and set back to zero by the
                                // next successful response.
                                deviceInfo.fetchFailCount++;
                            }
                        }
                        LogUtil.e(TAG, "http on failed" + finalUrl + ", cost:" + (System.currentTimeMillis() - startTime), e);
                        AppMethodBeat.o(161219);
                    }
                };

                // When temp is null (string body) the body argument is the fastjson parse of
                // params.body; the response is deserialized into an org.json JSONObject.
                CTHTTPRequest<JSONObject> requestBuilder = CTHTTPRequest.buildHTTPRequest(
                        // 1.请求地址
                        finalUrl,
                        // 2.请求包体
                        temp == null ? JSON.parseObject(params.body) : temp,
                        // 3.返回类型
                        JSONObject.class)
                        // 4.请求超时时间，单位毫秒
                        .timeout(params.timeout)
                        //6. 请求扩展Head，格式如：{"key","value"}
                        .httpHeaders(params.headers)
                        //7.  回调主线程
                        .setCallbackToMainThread(false)
                        //8. 禁用SOTP代理
                        .disableSOTPProxy(params.disableSOTPProxy)
                        //9. 是否需要重试
                        .setNeedRetry(params.needRetry)
                        //10. 是否开启数据加密
                        .enableEncrypt(params.enableEncrypt)
                        //11. 设置请求发起源
                        .from("CRN");

                // Optional; only set when the caller supplied extLogInfo.
                if (params.extLogInfo != null) {
                    requestBuilder.extLogInfo(params.extLogInfo);
                }

                // Precedence groups this as (sendStrategy present and its sendImmediately) or the
                // top-level sendImmediately, so either flag alone turns it on.
                if (params.sendStrategy != null && params.sendStrategy.sendImmediately
                        || params.sendImmediately) {
                    // 立即发送请求
                    requestBuilder.setSendImmediately(true);
                }

                requestBuilder.isPreload = params.isPreload;
                // RN不使用统一头部
                requestBuilder.setUseCommonHead(false);

                // Only built when the JS side sent a cachePolicy. The unqualified CacheConfig is
                // this module's nested class holding the JS values, while CTHTTPClient.CacheConfig
                // is what the client uses. Expiry is multiplied by 1000, so 60 becomes 60000;
                // "MEM_DISK" or "MEM_AND_DISK", matched ignoring case, select MEN_DISK, and any
                // other value, including the default "MEM" or null, selects MEM.
                if (params.cachePolicy != null) {
                    CTHTTPClient.CacheConfig cacheConfig = new CTHTTPClient.CacheConfig(params.cachePolicy.cacheExpireTime * 1000L,
                            params.cachePolicy.enableCache, (CacheConfig.CACHE_MEM_DISK_AND.equalsIgnoreCase(params.cachePolicy.cacheLocation) || CacheConfig.CACHE_MEM_DISK.equalsIgnoreCase(params.cachePolicy.cacheLocation)) ? CTHTTPClient.CacheConfig.CacheLocation.MEN_DISK : CTHTTPClient.CacheConfig.CacheLocation.MEM);
                    if (params.cachePolicy.cacheKey != null) {
                        cacheConfig.cacheKey = params.cachePolicy.cacheKey;
                    }
                    // readCache is the inverse of disableReadCache, so reading from cache stays on
                    // unless the caller disables it.
                    cacheConfig.readCache = !params.cachePolicy.disableReadCache;
                    cacheConfig.removeCacheWhenUsedOnce = params.cachePolicy.removeCacheWhenUsedOnce;

                    requestBuilder.cacheConfig(cacheConfig);
                }

                // Only "get" in any letter case becomes GET; every other method string, including
                // the default "POST" and values such as "put", is sent as POST.
                if (StringUtil.equalsIgnoreCase(params.method, "get")) {
                    requestBuilder.method(CTHTTPRequest.HTTPMethod.GET);
                } else {
                    requestBuilder.method(CTHTTPRequest.HTTPMethod.POST);
                }
                CTHTTPRequest request1 = requestBuilder;
                // The entry is registered before sending. A reused id replaces the earlier entry,
                // which can then no longer be cancelled by id.
                if (!StringUtil.emptyOrNull(cancelSequenceId)) {
                    // Registered under the lock before sendRequest, so a cancelFetch issued right
                    // after fetch can already find it.
                    synchronized (mRequestTagMap) {
                        mRequestTagMap.put(cancelSequenceId, request1);
                    }
                }
                CTHTTPClient.getInstance().sendRequest(
                        // 请求数据
                        request1,
                        // 回调
                        proxyCallback);
            }
        } catch (Exception e) {
            // Catches failures while converting parameters, normalizing the body or building the
            // request, including a null params from the converter, and rejects with the message
            // prefixed by "android inner error:".
            promise.reject("-1", "android inner error:" + e.getMessage(), e);
            e.printStackTrace();
        }
        AppMethodBeat.o(161411);
    }

    /**
     * 创建用于格式化error和warining的WritableNativeArray
     */
    private WritableNativeArray formatErrorFields(List<CTSOAReponseBean.SOAReponseErrorFields> status) {
        // Turns SOA error fields into an array of {ErrorCode, Message} maps for JS. A null or
        // empty list returns null; null items are skipped, so two items with one null give a
        // one-element array, and an exception mid-loop returns the elements pushed so far.
        AppMethodBeat.i(161432);
        if (status == null || status.size() < 1) {
            AppMethodBeat.o(161432);
            return null;
        }
        WritableNativeArray array = new WritableNativeArray();
        try {
            for (int k = 0; k < status.size(); k++) {
                CTSOAReponseBean.SOAReponseErrorFields item = status.get(k);
                if (item != null) {
                    WritableNativeMap map = new WritableNativeMap();
                    map.putString("ErrorCode", item.ErrorCode);
                    map.putString("Message", item.Message);
                    array.pushMap(map);
                }
            }
        } catch (Exception e) {
            LogUtil.e("NativeCRNHTTPClientModule", "formatErrorFields exception", e);
        }
        AppMethodBeat.o(161432);
        return array;
    }

    @Override
    public void cancelFetch(String url, ReadableMap request) {
        AppMethodBeat.i(161438);
        // Only the sequenceId of the converted params is used; the url argument is not consulted.
        RNHttpParams params = ReactNativeJson.convertToPOJO(request, RNHttpParams.class);
        final String cancelSequenceId = (params != null) ? params.sequenceId : null;
        if (!StringUtil.emptyOrNull(cancelSequenceId)) {
            Object object;
            // Removing under the lock means a later cancel or callback for the same id finds
            // nothing; an id that is absent, already finished or never registered makes the whole
            // call a no-op.
            synchronized (mRequestTagMap) {
                object = mRequestTagMap.remove(cancelSequenceId);
            }
            // CTHTTPRequest entries go to the client's cancelRequest and String entries to the
            // SOTP manager's cancelRequest; an entry of any other type is dropped without being
            // cancelled.
            if (object != null && object instanceof CTHTTPRequest) {
                CTHTTPClient.getInstance().cancelRequest((CTHTTPRequest) object);
            } else if (object != null && object instanceof String
            ) {
                CtripAppHttpSotpManager.cancelRequest((String) object);
            }
        }
        AppMethodBeat.o(161438);
    }

    /**
     * 移除缓存
     */
    @Override
    public void removeCache(ReadableMap request) {
        AppMethodBeat.i(161440);
        // A missing or non-string cacheKey makes this a no-op, and nothing is reported back to JS
        // either way.
        if (request.hasKey("cacheKey") && request.getType("cacheKey") == ReadableType.String) {
            String cacheKey = request.getString("cacheKey");

            CTHTTPClient.getInstance().removeCache(cacheKey);
        }
        AppMethodBeat.o(161440);
    }

    /**
     * RN调用,处理文本数据
     */
    private void handleFetchText(final RNHttpParams params, Map<String, Object> temp, final String finalUrl, final boolean callbackWithStr, final Promise promise) {
        // Follows fetch's JSON path but asks the client for raw bytes and resolves with {result:
        // text} plus cache flags; it adds no timing fields and ignores callbackDirectly. temp is
        // the prepared body map, or null for a string body, and params.timeout and params.headers
        // were already normalized by fetch.
        AppMethodBeat.i(161420);
        final String cancelSequenceId = (params != null) ? params.sequenceId : null;
        CTHTTPCallback<byte[]> proxyCallback = new CTHTTPCallback<byte[]>() {
            @Override
            public void onResponse(CTHTTPResponse<byte[]> response) {
                AppMethodBeat.i(161246);
                try {
                    // Removed before the promise is settled, as in fetch's JSON callback.
                    if (!StringUtil.emptyOrNull(cancelSequenceId)) {
                        synchronized (mRequestTagMap) {
                            mRequestTagMap.remove(cancelSequenceId);
                        }
                    }
                    JSONObject json = new JSONObject();
                    try {
                        byte[] bytes = response.responseBean;
                        // Bytes are decoded as UTF-8; null or zero-length data gives an empty
                        // result string, and a decoding failure only logs, leaving the result key
                        // absent.
                        String result = (bytes != null && bytes.length > 0) ? new String(bytes, "utf-8") : "";
                        json.put("result", result);
                    } catch (Exception e) {
                        Log.e(TAG + "_fetch_text", "get response bean error:" + e.toString());
                    }
                    // The same cache metadata as the JSON path, so a cachedTime of 1200 becomes
                    // 1.2.
                    if (response.fromCache) {
                        json.put("__isFromCache", response.fromCache);
                        json.put("__saveCacheTimestamp", response.saveCacheTimestamp);
                        json.put("__cachedTime", response.cachedTime / 1000.0F);
                    }

                    // Resolved with the JSON text or a converted map depending on
                    // __crn_callbackJsWithString; there is no resolveDirectly branch here.
                    if (callbackWithStr) {
                        promise.resolve(json.toString());
                    } else {
                        promise.resolve(ReactNativeJson.convertJsonToMap(json));
                    }

                    if (NativeCRNHTTPClientModule.this.getReactApplicationContext() != null
                            && NativeCRNHTTPClientModule.this.getReactApplicationContext().getCatalystInstance() != null) {
                        CRNInstanceInfo deviceInfo = NativeCRNHTTPClientModule.this.getReactApplicationContext().getCatalystInstance().getCRNInstanceInfo();
                        if (deviceInfo != null) {
                            deviceInfo.fetchFailCount = 0;
                        }
                    }

                } catch (Exception e) {
                    promise.reject("-1", "json error!:" + e.toString(), e);
                    e.printStackTrace();
                }
                AppMethodBeat.o(161246);
            }

            @Override
            public void onError(CTHTTPError error) {
                AppMethodBeat.i(161259);
                Exception e = error.exception;
                if (e == null) {
                    e = new Exception("CRNHttpClient fetch failed");
                }

                // The same SOA error mapping as fetch's onError, so JS receives the same error
                // shape for text and JSON requests.
                WritableMap soaErrorResponse = new WritableNativeMap();
                if (error.exception != null && error.exception.errorCode == -9002 //代表后台有错误返回
                        && error.exception.getCause() != null
                        && error.exception.getCause() instanceof SOAACKException) {
                    CTSOAReponseBean status = ((SOAACKException) error.exception.getCause()).responseStatus;
                    if (status.Errors != null && status.Errors.size() > 0) {
                        CTSOAReponseBean.SOAReponseErrors errors = status.Errors.get(0);
                        if (errors != null) {
                            soaErrorResponse.putString("Message", errors.Message);
                            soaErrorResponse.putString("ErrorCode", errors.ErrorCode);
                            soaErrorResponse.putString("SeverityCode", errors.SeverityCode);
                            soaErrorResponse.putString("ErrorClassification", errors.ErrorClassification);
                            ReadableNativeArray errorFieldMap = formatErrorFields(errors.ErrorFields);
                            if (errorFieldMap != null && errorFieldMap.size() > 0) {
                                soaErrorResponse.putArray("ErrorFields", errorFieldMap);
                            }
                        }
                    }
                }

                // Rejection failures are swallowed so the tag removal and failure count still run.
                try {
                    promise.reject("-1", "load error:" + e.getMessage() + ", statusCode:" + error.statusCode, e, soaErrorResponse);
                } catch (Exception exception) {
                }
                if (!StringUtil.emptyOrNull(cancelSequenceId)) {
                    synchronized (mRequestTagMap) {
                        mRequestTagMap.remove(cancelSequenceId);
                    }
                }

                if (NativeCRNHTTPClientModule.this.getReactApplicationContext() != null
                        && NativeCRNHTTPClientModule.this.getReactApplicationContext().getCatalystInstance() != null) {
                    CRNInstanceInfo deviceInfo = NativeCRNHTTPClientModule.this.getReactApplicationContext().getCatalystInstance().getCRNInstanceInfo();
                    if (deviceInfo != null) {
                        deviceInfo.fetchFailCount++;
                    }
                }

                LogUtil.e(TAG + "_fetch_text", "http on failed" + finalUrl, e);
                AppMethodBeat.o(161259);
            }
        };

        // Built like fetch's request, except that the response type is byte[], so the client hands
        // back the body undecoded for UTF-8 decoding above.
        CTHTTPRequest<byte[]> requestBuilder = CTHTTPRequest.buildHTTPRequest(
                // 请求地址
                finalUrl,
                // 请求包体
                temp == null ? JSON.parseObject(params.body) : temp,
                // 返回类型
                byte[].class)
                // 请求超时时间，单位毫秒
                .timeout(params.timeout)
                //6. 请求扩展Head，格式如：{"key","value"}
                .httpHeaders(params.headers)
                //7.  回调主线程
                .setCallbackToMainThread(false)
                //8. 禁用SOTP代理
                .disableSOTPProxy(params.disableSOTPProxy)
                //9. 是否需要重试
                .setNeedRetry(params.needRetry)
                //10. 是否开启数据加密
                .enableEncrypt(params.enableEncrypt)
                //11. 设置请求发起源
                .from("CRN");

        if (params.extLogInfo != null) {
            requestBuilder.extLogInfo(params.extLogInfo);
        }

        if (params.sendStrategy != null && params.sendStrategy.sendImmediately
                || params.sendImmediately) {
            // 立即发送请求
            requestBuilder.setSendImmediately(true);
        }

        requestBuilder.isPreload = params.isPreload;
        // RN不使用统一头部
        requestBuilder.setUseCommonHead(false);
        // The same cachePolicy translation as fetch: expiry times 1000, and MEM_DISK or
        // MEM_AND_DISK, ignoring case, selecting MEN_DISK.
        if (params.cachePolicy != null) {
            CTHTTPClient.CacheConfig cacheConfig = new CTHTTPClient.CacheConfig(params.cachePolicy.cacheExpireTime * 1000L,
                    params.cachePolicy.enableCache, (CacheConfig.CACHE_MEM_DISK_AND.equalsIgnoreCase(params.cachePolicy.cacheLocation) || CacheConfig.CACHE_MEM_DISK.equalsIgnoreCase(params.cachePolicy.cacheLocation)) ? CTHTTPClient.CacheConfig.CacheLocation.MEN_DISK : CTHTTPClient.CacheConfig.CacheLocation.MEM);

            if (params.cachePolicy.cacheKey != null) {
                cacheConfig.cacheKey = params.cachePolicy.cacheKey;
            }
            cacheConfig.readCache = !params.cachePolicy.disableReadCache;
            cacheConfig.removeCacheWhenUsedOnce = params.cachePolicy.removeCacheWhenUsedOnce;

            requestBuilder.cacheConfig(cacheConfig);
        }

        if (StringUtil.equalsIgnoreCase(params.method, "get")) {
            requestBuilder.method(CTHTTPRequest.HTTPMethod.GET);
        } else {
            requestBuilder.method(CTHTTPRequest.HTTPMethod.POST);
        }
        // Registered before sendRequest so an immediate cancelFetch with the same sequenceId can
        // find it.
        final CTHTTPRequest request1 = requestBuilder;
        if (!StringUtil.emptyOrNull(cancelSequenceId)) {
            synchronized (mRequestTagMap) {
                mRequestTagMap.put(cancelSequenceId, request1);
            }
        }
        CTHTTPClient.getInstance().sendRequest(
                // 请求数据
                request1,
                // 回调
                proxyCallback);
        AppMethodBeat.o(161420);
    }

    @Override
    public String getCacheResponseString(ReadableMap request) {
        AppMethodBeat.i(161450);
        // Returns the cached JSON body as a string with cache flags added, or null when cacheKey
        // is missing, not a string, or has nothing cached.
        if (request.hasKey("cacheKey") && request.getType("cacheKey") == ReadableType.String) {
            String cacheKey = request.getString("cacheKey");

            // The cached entry is deserialized into an org.json JSONObject by the default
            // converter's org JSON deserializer.
            final CTHTTPResponse<JSONObject> response = CTHTTPClient.getInstance().getCache(cacheKey,
                    DefaultCTHTTPConvertProvider.getInstance().orgJSONResponseDeserializer, JSONObject.class);
            if (response != null && response.responseBean != null) {
                if (response.fromCache) {
                    try {
                        // The flags are written into responseBean itself before it is serialized;
                        // a failure only logs, and the body is still returned.
                        response.responseBean.put("__isFromCache", response.fromCache);
                        response.responseBean.put("__saveCacheTimestamp", response.saveCacheTimestamp);
                        response.responseBean.put("__cachedTime", response.cachedTime / 1000.0F);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "getCacheResponse exception.", e);
                    }
                }
                if (LogUtil.xlgEnabled()) {
                    LogUtil.e("ReactNative", "InvokeSOACallback getCacheResponseString success: true, fromCache:" + response.fromCache + ", url:" + ReactNativeJson.convertMapToFastJson(request).toJSONString());
                }
                String data = JSON.toJSONString(response.responseBean);
                AppMethodBeat.o(161450);
                return data;
            } else {
                AppMethodBeat.o(161450);
                return null;
            }
        } else {
            AppMethodBeat.o(161450);
            return null;
        }
    }


    @Override
    public WritableMap getCacheResponse(ReadableMap request) {
        AppMethodBeat.i(161461);
        // The same lookup as getCacheResponseString, but each miss returns an empty map instead of
        // null, so JS always receives an object.
        if (request.hasKey("cacheKey") && request.getType("cacheKey") == ReadableType.String) {
            String cacheKey = request.getString("cacheKey");

            final CTHTTPResponse<JSONObject> response = CTHTTPClient.getInstance().getCache(cacheKey,
                    DefaultCTHTTPConvertProvider.getInstance().orgJSONResponseDeserializer, JSONObject.class);
            if (response != null && response.responseBean != null) {
                if (response.fromCache) {
                    try {
                        response.responseBean.put("__isFromCache", response.fromCache);
                        response.responseBean.put("__saveCacheTimestamp", response.saveCacheTimestamp);
                        response.responseBean.put("__cachedTime", response.cachedTime / 1000.0F);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "getCacheResponse exception.", e);
                    }
                }
                if (LogUtil.xlgEnabled()) {
                    LogUtil.e("ReactNative", "InvokeSOACallback getCacheResponse success: true, fromCache:" + response.fromCache + ", url:" + ReactNativeJson.convertMapToFastJson(request).toJSONString());
                }
                // Converted to a bridge map after the cache flags were added, so they appear as
                // top-level keys.
                WritableMap map = ReactNativeJson.convertJsonToMap(response.responseBean);
                AppMethodBeat.o(161461);
                return map;
            } else {
                WritableMap writableMap = new WritableNativeMap();
                AppMethodBeat.o(161461);
                return writableMap;
            }
        } else {
            WritableMap writableMap = new WritableNativeMap();
            AppMethodBeat.o(161461);
            return writableMap;
        }
    }

    @Override
    public WritableMap getRequestHeader() {
        AppMethodBeat.i(161475);
        // A synchronous snapshot of app identity values for headers built on the JS side; "auth"
        // and "sauth" both carry the user auth value, and "ctok" is always empty.
        WritableMap result = new WritableNativeMap();
        result.putString("syscode", AppInfoConfig.getSystemCode());
        result.putString("lang", AppInfoConfig.getAppLanguage());
        result.putString("auth", AppInfoConfig.getUserAuth());
        result.putString("cid", AppInfoConfig.getClientId());
        result.putString("ctok", "");
        result.putString("cver", AppInfoConfig.getAppInnerVersionCode());
        result.putString("sid", AppInfoConfig.getSourceId());
        result.putString("sauth", AppInfoConfig.getUserAuth());
        result.putString("appid", AppInfoConfig.getAppId());
        AppMethodBeat.o(161475);
        return result;
    }

    @Override
    public boolean isSameRequestOnRoad(ReadableMap request) {
        AppMethodBeat.i(161468);
        // A missing or non-string cacheKey answers false.
        if (request.hasKey("cacheKey") && request.getType("cacheKey") == ReadableType.String) {
            String cacheKey = request.getString("cacheKey");

            // A network hook from the context config, when present, answers alone, and
            // CTHTTPClient.isOnRoad is not called.
            if (CRNConfig.getContextConfig().getCRNNetworkHook() != null) {
                boolean isOnRoad = CRNConfig.getContextConfig().getCRNNetworkHook().isSameRequestOnRoad(cacheKey);

                AppMethodBeat.o(161468);
                return isOnRoad;
            }
            boolean b = CTHTTPClient.getInstance().isOnRoad(cacheKey);
            AppMethodBeat.o(161468);
            return b;
        } else {
            AppMethodBeat.o(161468);
            return false;
        }
    }

    // This overload is not supported and always rejects
    @Override
    public void sendPBRequest(String url, ReadableMap request, ReadableMap pbRequest, Promise promise) {
        AppMethodBeat.i(161492);
        if (promise != null) {
            promise.reject(new IllegalStateException("Call the sendPBRequest method error."));
        }
        AppMethodBeat.o(161492);
    }

    /**
     * return protobuf bytes response for cache	key
     *
     * @param request  with cacheKey for cached protobuf byte response
     */
    @Override
    public void getPBCacheResponse(ReadableMap request, final Promise callback) {
        AppMethodBeat.i(161487);
        // Resolves with the cached bytes and a metadata map, and rejects with an
        // IllegalStateException when cacheKey is missing, not a string, or has no cached entry.
        if (request.hasKey("cacheKey") && request.getType("cacheKey") == ReadableType.String) {
            String cacheKey = request.getString("cacheKey");

            // Read with the byte deserializer so the body comes back as byte[] rather than parsed
            // JSON.
            CTHTTPResponse<byte[]> response = CTHTTPClient.getInstance().getCache(cacheKey, DefaultCTHTTPConvertProvider.getInstance().byteResponseDeserializer, byte[].class);
            /**解析无法直接解析 返回byte[]  **/
            if (null != response && response.responseBean != null) {
                byte[] data = null;
                try {
                    data = response.responseBean;
                } catch (Exception e) {
                    Log.e(TAG_PB, "getPBCacheResponse bean error:" + e.toString(), e);
                }
                // The metadata map always carries __crn_pb_bytes__ holding a fixed error string,
                // plus cache flags on a hit; the ByteBuffer sendPBRequest resolves with the same
                // layout.
                WritableMap map = new WritableNativeMap();
                WritableMap bytesMap = new WritableNativeMap();
                bytesMap.putString("error", "callback illegal protobuf data");
                map.putMap("__crn_pb_bytes__", bytesMap);
                if (response.fromCache) {
                    map.putBoolean("__isFromCache", true);
                    map.putDouble("__saveCacheTimestamp", response.saveCacheTimestamp);
                    // The float product keeps fractions, so a cachedTime of 1500 becomes 1.5.
                    map.putDouble("__cachedTime", 1.0F * response.cachedTime / 1000.0f);
                }
                // The two-argument resolve passes the bytes and the metadata separately instead of
                // as one map.
                callback.resolve(data, map);

                if (LogUtil.xlgEnabled()) {
                    LogUtil.d("ReactNative", "getPBCacheResponse success: true, fromCache:" + response.fromCache + ", cache key:" + cacheKey);
                }
            } else {
                callback.reject(new IllegalStateException("no cache for cacheKey:" + cacheKey));
            }
        } else {
            callback.reject(new IllegalStateException("parameters is invalid"));
        }
        AppMethodBeat.o(161487);
    }

    /**
     * RN端调用
     */
    @ReactMethod
    public void sendPBRequest(String originUrl, ReadableMap request, ByteBuffer buffer, final Promise promise) {
        AppMethodBeat.i(161516);
        // Start time for the cost written in the failure log.
        long timeStart = System.currentTimeMillis();
        // A null buffer rejects at once, before any parameter conversion.
        if (buffer == null) {
            promise.reject(new IllegalStateException("request ByteBuffer data is NUll"));
            AppMethodBeat.o(161516);
            return;
        }
        // Copies the bytes between position and limit; the buffer's position ends at its limit
        // afterwards, so the same buffer cannot be read again without resetting it.
        byte[] bytesData = new byte[buffer.remaining()];
        buffer.get(bytesData);
        try {
            final RNHttpParams params = ReactNativeJson.convertToPOJO(request, RNHttpParams.class);
            // Unlike fetch, a null conversion result rejects with its own message before any field
            // is read.
            if (null == params) {
                promise.reject(new IllegalStateException("request parameters is NULL"));
                AppMethodBeat.o(161516);
                return;
            }

            //fix time out T
            int timeout = params.timeout;
            timeout = Math.abs(timeout);
            if (timeout > 1000) {
                timeout = timeout / 1000;
            }
            params.timeout = SOAHTTPUtil.formatTimeout(timeout * 1000);

            String finalUrl = "";
            finalUrl = SOAHTTPUtil.appendFrom(originUrl, params.from);

            if (crnhttpInterceptor != null) {
                finalUrl = crnhttpInterceptor.onInterceptUrl(finalUrl);
            }
            if (params.headers == null) {
                params.headers = new HashMap<>();
            }
            // For SOA2 the header map is non-empty from here on, which makes the header merge
            // below run.
            if (params.isSOA2) {
                params.headers.put("user-agent", DeviceUtil.getUserAgent());
            }
            final String cancelSequenceId = params.sequenceId;
            final String url = finalUrl;
            // Unlike fetch, there is no text path and no direct callback; success needs a non-null
            // byte body.
            CTHTTPCallback<byte[]> proxyCallback = new CTHTTPCallback<byte[]>() {
                @Override
                public void onResponse(CTHTTPResponse<byte[]> response) {
                    AppMethodBeat.i(161291);
                    if (LogUtil.xlgEnabled()) {
                        if (response != null) {
                            LogUtil.e(TAG_PB, "InvokeSOACallback success: true, fromCache:" + response.fromCache + ", fromOnRoad:" + response.fromOnRoad + ", fromCacheDisk:" + response.isCacheFromDisk + ", url:" + url);
                        } else {
                            LogUtil.e(TAG_PB, "InvokeSOACallback url:" + url + ", success: false");
                        }
                    }
                    // Removed before the body check, so the entry is cleared even when the
                    // response turns out empty.
                    if (!StringUtil.emptyOrNull(cancelSequenceId)) {
                        synchronized (mRequestTagMap) {
                            mRequestTagMap.remove(cancelSequenceId);
                        }
                    }
                    // A null response or a null body rejects with "callback response data is NULL"
                    // and leaves fetchFailCount unchanged.
                    if (response != null && response.responseBean != null) {
                        byte[] responseData = null;
                        try {
                            responseData = response.responseBean;
                        } catch (Exception e) {
                            Log.e(TAG_PB, "get response bean error:" + e.toString(), e);
                        }
                        try {
                            WritableMap map = new WritableNativeMap();
                            WritableMap bytesMap = new WritableNativeMap();
                            bytesMap.putString("error", "callback illegal protobuf data");
                            map.putMap("__crn_pb_bytes__", bytesMap);
                            if (response.fromCache) {
                                map.putBoolean("__isFromCache", true);
                                map.putDouble("__saveCacheTimestamp", response.saveCacheTimestamp);
                                map.putDouble("__cachedTime", 1.0F * response.cachedTime / 1000.0f);
                            }
                            // Same layout as getPBCacheResponse: raw bytes first, then the
                            // metadata map with __crn_pb_bytes__ and any cache flags.
                            promise.resolve(responseData, map);

                            if (NativeCRNHTTPClientModule.this.getReactApplicationContext() != null
                                    && NativeCRNHTTPClientModule.this.getReactApplicationContext().getCatalystInstance() != null) {
                                CRNInstanceInfo deviceInfo = NativeCRNHTTPClientModule.this.getReactApplicationContext().getCatalystInstance().getCRNInstanceInfo();
                                if (deviceInfo != null) {
                                    deviceInfo.fetchFailCount = 0;
                                }
                            }
                        } catch (Exception e) {
                            promise.reject("-1", "json error!:" + e.toString(), e);
                            e.printStackTrace();
                        }
                    } else {
                        promise.reject(new IllegalStateException("callback response data is NULL"));
                    }
                    AppMethodBeat.o(161291);
                }

                @Override
                public void onError(CTHTTPError error) {
                    AppMethodBeat.i(161301);
                    Exception e = error.exception;
                    if (e == null) {
                        e = new Exception("CRNHttpClient fetch failed");
                    }

                    if (LogUtil.xlgEnabled()) {
                        LogUtil.e(TAG_PB, "InvokeSOACallback url:" + url + ", success: false, error:" + e.getMessage());
                    }
                    WritableMap soaErrorResponse = new WritableNativeMap();
                    if (error.exception != null && error.exception.errorCode == -9002 //代表后台有错误返回
                            && error.exception.getCause() != null
                            && error.exception.getCause() instanceof SOAACKException) {
                        CTSOAReponseBean status = ((SOAACKException) error.exception.getCause()).responseStatus;
                        if (status.Errors != null && status.Errors.size() > 0) {
                            CTSOAReponseBean.SOAReponseErrors errors = status.Errors.get(0);
                            if (errors != null) {
                                soaErrorResponse.putString("Message", errors.Message);
                                soaErrorResponse.putString("ErrorCode", errors.ErrorCode);
                                soaErrorResponse.putString("SeverityCode", errors.SeverityCode);
                                soaErrorResponse.putString("ErrorClassification", errors.ErrorClassification);
                                ReadableNativeArray errorFieldMap = formatErrorFields(errors.ErrorFields);
                                if (errorFieldMap != null && errorFieldMap.size() > 0) {
                                    soaErrorResponse.putArray("ErrorFields", errorFieldMap);
                                }
                            }
                        }
                    }
                    try {
                        // Rejection failures are swallowed so the tag removal and failure count
                        // below still run.
                        promise.reject("-1", "load error:" + e.getMessage() + ", statusCode:" + error.statusCode, e, soaErrorResponse);
                    } catch (Exception exception) {
                    }
                    if (!StringUtil.emptyOrNull(cancelSequenceId)) {
                        synchronized (mRequestTagMap) {
                            mRequestTagMap.remove(cancelSequenceId);
                        }
                    }

                    if (NativeCRNHTTPClientModule.this.getReactApplicationContext() != null
                            && NativeCRNHTTPClientModule.this.getReactApplicationContext().getCatalystInstance() != null) {
                        CRNInstanceInfo deviceInfo = NativeCRNHTTPClientModule.this.getReactApplicationContext().getCatalystInstance().getCRNInstanceInfo();
                        if (deviceInfo != null) {
                            deviceInfo.fetchFailCount++;
                        }
                    }

                    LogUtil.e(TAG_PB, "http on failed" + url + ", cost:" + (System.currentTimeMillis() - timeStart), e);
                    AppMethodBeat.o(161301);
                }
            };

            // The PB manager builds the request from the URL and the raw bytes; params.body,
            // extension and disableSOTPProxy play no part in PB requests.
            CTHTTPRequest<byte[]> requestBuilder = CtripAppHttpPBManager.getInstance().buildHTTPRequestForPB(
                    // 请求地址
                    finalUrl,
                    // 请求包体
                    bytesData
            );
            // Chained settings match fetch's except that disableSOTPProxy is not set and headers
            // are applied only after the merge below.
            CTHTTPRequest<byte[]> httpRequest = requestBuilder.timeout(params.timeout)
                    .setCallbackToMainThread(false)
                    //是否需要重试
                    .setNeedRetry(params.needRetry)
                    //是否开启数据加密
                    .enableEncrypt(params.enableEncrypt)
                    //设置请求发起源
                    .from("CRN");
            // Headers already set by buildHTTPRequestForPB are copied over the caller's map, so on
            // a shared key the builder's value wins; with no caller headers, the builder's headers
            // are left as they are.
            if (null != params.headers && !params.headers.isEmpty()) {
                if (httpRequest.getHttpHeaders() != null) {
                    params.headers.putAll(httpRequest.getHttpHeaders());
                }
                httpRequest.httpHeaders(params.headers);
            }

            if (params.extLogInfo != null) {
                requestBuilder.extLogInfo(params.extLogInfo);
            }

            // Either sendStrategy.sendImmediately or the top-level sendImmediately turns on
            // immediate sending, as in fetch.
            if (params.sendStrategy != null && params.sendStrategy.sendImmediately
                    || params.sendImmediately) {
                // 立即发送请求
                httpRequest.setSendImmediately(true);
            }

            httpRequest.isPreload = params.isPreload;
            // RN不使用统一头部
            httpRequest.setUseCommonHead(false);
            if (params.cachePolicy != null) {
                CTHTTPClient.CacheConfig cacheConfig = new CTHTTPClient.CacheConfig(params.cachePolicy.cacheExpireTime * 1000L,
                        params.cachePolicy.enableCache, (CacheConfig.CACHE_MEM_DISK_AND.equalsIgnoreCase(params.cachePolicy.cacheLocation) || CacheConfig.CACHE_MEM_DISK.equalsIgnoreCase(params.cachePolicy.cacheLocation)) ? CTHTTPClient.CacheConfig.CacheLocation.MEN_DISK : CTHTTPClient.CacheConfig.CacheLocation.MEM);
                if (params.cachePolicy.cacheKey != null) {
                    cacheConfig.cacheKey = params.cachePolicy.cacheKey;
                }
                // After the location was computed from cachePolicy it is set to MEM here, so PB
                // responses are cached in memory only, whatever cacheLocation asked for.
                cacheConfig.cacheLocation = CTHTTPClient.CacheConfig.CacheLocation.MEM;
                cacheConfig.readCache = !params.cachePolicy.disableReadCache;
                cacheConfig.removeCacheWhenUsedOnce = params.cachePolicy.removeCacheWhenUsedOnce;

                httpRequest.cacheConfig(cacheConfig);
            }

            if (StringUtil.equalsIgnoreCase(params.method, "get")) {
                httpRequest.method(CTHTTPRequest.HTTPMethod.GET);
            } else {
                httpRequest.method(CTHTTPRequest.HTTPMethod.POST);
            }
            // Registered under the lock before sending so cancelFetch can find it by sequenceId.
            if (!StringUtil.emptyOrNull(cancelSequenceId)) {
                synchronized (mRequestTagMap) {
                    mRequestTagMap.put(cancelSequenceId, httpRequest);
                }
            }

            CTHTTPClient.getInstance().sendRequest(
                    // 请求数据
                    httpRequest,
                    // 回调
                    proxyCallback);
        } catch (Exception e) {
            // Catches failures from parameter conversion, URL building and request construction
            // and rejects with the "android crn pbRequest inner error:" prefix; the buffer's bytes
            // have already been consumed by then.
            promise.reject("-1", "android crn pbRequest inner error:" + e.getMessage(), e);
            e.printStackTrace();
        }
        AppMethodBeat.o(161516);
    }

    /**
     * Contract for answering whether a request with a given cache key is already in flight;
     * isSameRequestOnRoad calls a hook from CRNConfig's context config, when present, through a
     * method of this name.
     */
    public interface CRNNetworkHook {
        boolean isSameRequestOnRoad(String cacheKey);
    }

    /**
     * URL rewriting contract: takes the URL after appendFrom and returns the one to send; fetch
     * and sendPBRequest apply it only when crnhttpInterceptor is non-null.
     */
    public interface CRNHTTPInterceptor {
        String onInterceptUrl(String url);
    }

    /**
     * Target of ReactNativeJson.convertToPOJO for the JS request map; fetch and sendPBRequest then
     * change timeout, body and headers in place.
     */
    @ProguardKeep
    public static class RNHttpParams {
        public String body;
        /**
         * Filled by fetch with the prepared body map, or null for a string body.
         */
        Map<String, Object> bodyData;
        public String method = "POST";
        /**
         * Raw JS value; the normalization in fetch and sendPBRequest rewrites it to milliseconds
         * before it reaches the request.
         */
        public int timeout;
        /**
         * Defaults to true, so a user-agent header and an extension-based head are added unless
         * the caller sets it false.
         */
        public boolean isSOA2 = true;
        /**
         * name/value pairs merged into the generated head of SOA2 requests.
         */
        public List<Map<String, String>> extension;
        /**
         * Caller headers; created empty when absent and then extended in place.
         */
        public Map<String, String> headers;
        public Map<String, String> extLogInfo;
        public String from;
        public boolean useSOTP = false;
        public CacheConfig cachePolicy;
        public boolean disableSOTPProxy;
        /**
         * Key into mRequestTagMap; a null or empty value leaves the request uncancellable.
         */
        public String sequenceId;// use to cancel request
        public boolean enableEncrypt = false;
        public boolean isPreload;
        public boolean needRetry;
        public SendStrategy sendStrategy;
        /**
         * Either this flag or sendStrategy.sendImmediately turns on immediate sending.
         */
        public boolean sendImmediately = false;
    }

    @ProguardKeep
    public static class SendStrategy {
        public boolean sendImmediately = false;
    }

    /**
     * JS-side cache policy; fetch, handleFetchText and sendPBRequest convert it into
     * CTHTTPClient.CacheConfig with the expiry multiplied by 1000.
     */
    @ProguardKeep
    public static class CacheConfig {
        public static final String CACHE_MEM = "MEM";
        public static final String CACHE_MEM_DISK = "MEM_DISK";
        public static final String CACHE_MEM_DISK_AND = "MEM_AND_DISK";

        /**
         * The default 30000 reaches the client config as 30000000 after that multiplication.
         */
        public long cacheExpireTime = 30000;
        public boolean enableCache = true;
        /**
         * Only MEM_DISK or MEM_AND_DISK, in any letter case, select the memory-and-disk location;
         * the default MEM and any other text select memory, and PB requests always use memory.
         */
        public String cacheLocation = CACHE_MEM;
        public boolean disableReadCache = false;
        public String cacheKey;
        public boolean removeCacheWhenUsedOnce;
    }

    /**
     * RN获取模块名称
     */
    @Override
    @NonNull
    public String getName() {
        // Returned to the bridge as the module name; it is the same constant given to
        // @ReactModule.
        return NAME;
    }

}
