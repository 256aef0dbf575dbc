/*
 * Sends the IM module's HTTP calls through one shared singleton. The post and sendRequest entry
 * points turn a URL plus a map, JSON object or IMHttpRequest into a CTHTTPRequest through
 * buildHTTPRequest, which adds a head block from getFastJsonHead outside the main app. Each of
 * those requests then goes through imSendRequest, which attaches SOA extensions from
 * getDefaultExtensions, may set a bticket cookie for the URL, and hands off to CTHTTPClient,
 * returning the tag that cancelRequest takes. On the map-based post path, background sending,
 * retry count and the timeout cap come from the JSON content of the core IM config, with fixed
 * fallbacks when it is absent or unparseable. Downloads skip all of this and go straight to the
 * OkHttp client behind CtripHTTPClientV2.
 */
package ctrip.android.imlib.sdk.communication.http;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.http.CtripHTTPClientV2;
import ctrip.android.http.SOAHTTPHelperV2;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.httpv2.badnetwork.BadNetworkConfig;
import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.model.mobileconfig.ConfigModel;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.manager.IMCoreConfigManager;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.imlib.sdk.manager.IMManager;
import ctrip.android.imlib.sdk.utils.APPUtil;
import ctrip.android.imlib.sdk.utils.IMLibUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class IMHttpClientManager extends IMManager {

    /**
     * Created when the class loads, so the constructor and its logger setup run once, before the
     * first instance() call.
     */
    @SuppressLint("StaticFieldLeak")
    private static IMHttpClientManager inst = new IMHttpClientManager();

    /**
     * Static client shared by cancelRequest, excuteDownload and getHttpClient; the CTHTTP send
     * path does not use it.
     */
    private static CtripHTTPClientV2 httpClient = CtripHTTPClientV2.getInstance();

    private IMLogger logger;

    private IMHttpClientManager() {
        logger = IMLogger.getLogger(IMHttpClientManager.class);
        logger.d("IMHttpClientManager in ... ");
        if (!IMSDKConfig.isMainApp()) {    // 主app不主动初始化
            initHtpClient();
        }
    }

    private void initHtpClient() {
    }

    @Override
    public void doOnStart() {

    }

    @Override
    public void reset() {

    }

    public static IMHttpClientManager instance() {
        return inst;
    }

    /**
     * @param url
     * @param params
     * @param callBack
     * @return requestTag
     */
    public String asyncPostRequest(String url, Map<String, Object> params, IMResultCallBack<org.json.JSONObject> callBack, int timeoutMills) {
        // Same as the foreground variant, but with foregroundOnly false, so background sending is
        // allowed whatever the config says, and no caller extensions are added.
        return asyncPostRequestWithExtension(false, url, params, null, callBack, timeoutMills);
    }

    public String asyncPostRequestUtilForeground(String url, Map<String, Object> params, IMResultCallBack<org.json.JSONObject> callBack, int timeoutMills) {
        // With foregroundOnly true, the request is held back while the app is in the background
        // unless the config's bgground_request flag allows it.
        return asyncPostRequestWithExtension(true, url, params, null, callBack, timeoutMills);
    }

    public String asyncPostRequestWithExtension(boolean foregroundOnly, String url, Map<String, Object> params, Map<String, Object> extensions, IMResultCallBack<org.json.JSONObject> callBack, int timeoutMills) {
        // A null map becomes an empty map, so buildHTTPRequest still treats it as a Map and can
        // attach the head block.
        if (params == null) {
            params = new HashMap<>();
        }
        logger.d("IMHTTPClientManager: asyncPostRequest & url path = " + url);
        CTHTTPRequest<JSONObject> request = buildHTTPRequest(url, params, JSONObject.class);
        // The timeout must be set before setBadNetworkConfig, which reads it: 20000 ms is above 10
        // s and is replaced by the config value (default 10000), 5000 is kept, and 0 is left for
        // the private overload to turn into 15000.
        request.timeout(timeoutMills);
        setBadNetworkConfig(request, foregroundOnly);
        return asyncPostRequest(url, request, extensions, callBack);
    }

    /**
     * @param url
     * @param params
     * @param callBack
     * @return requestTag
     */
    public String asyncPostRequest(String url, IMHttpRequest params, IMResultCallBack<org.json.JSONObject> callBack, int timeoutMills) {
        // Unlike the map overload, this path skips setBadNetworkConfig, so there is no retry
        // count, no background rule and no 10 s cap, and it sends no caller extensions.
        CTHTTPRequest<JSONObject> request = buildHTTPRequest(url, params, JSONObject.class);
        request.timeout(timeoutMills);
        return asyncPostRequest(url, request, null, callBack);
    }

    /**
     * @param url
     * @param request
     * @param callBack
     * @return requestTag
     */
    private String asyncPostRequest(final String url, CTHTTPRequest<JSONObject> request, Map<String, Object> extensions, final IMResultCallBack<org.json.JSONObject> callBack) {
        // A non-positive timeout falls back to 15 s. On the map path, a timeout of 0 passes the 10
        // s check in setBadNetworkConfig unchanged and ends up at 15000 here.
        if (request.getTimeout() <= 0) {
            request.timeout(15 * 1000);
        }
        // Callbacks are not posted to the main thread, so callBack runs on whatever thread
        // CTHTTPClient uses and must switch threads itself for UI work.
        request.setCallbackToMainThread(false);
        return imSendRequest(request, extensions, new CTHTTPCallback<JSONObject>() {

            @Override
            public void onError(CTHTTPError error) {
                // A null error still yields a non-null exception for the FAILED callback.
                Exception exception = error != null ? error.exception : new Exception("");
                logger.d("IMHTTPClientManager: asyncPostRequest success & url path = " + url);
                logger.d("IMHTTPClientManager: asyncPostRequest fail & response body = " + (exception != null ? exception.getMessage() : ""));
                if (callBack != null) {
                    callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, exception);
                }
            }

            @Override
            public void onResponse(CTHTTPResponse<JSONObject> response) {
                JSONObject responseBean = response.responseBean;
                logger.d("IMHTTPClientManager: asyncPostRequest success & url path = " + url);
                try {
                    // The fastjson bean is round-tripped through its string form into an org.json
                    // object. A null responseBean throws here and is reported as EXCEPTION by the
                    // catch below.
                    String responseString = responseBean.toString();
                    org.json.JSONObject responseJson = new org.json.JSONObject(responseString);
                    boolean isAckSuccess = IMLibUtil.isSoaAckSuccess(responseString);
                    logger.d("IMHTTPClientManager: asyncPostRequest success & response body = " + responseJson.toString());
                    // Only a SOA ack marked successful delivers the parsed JSON. Otherwise the
                    // result is ACKERROR with a null payload and no exception.
                    if (isAckSuccess) {
                        if (callBack != null) {
                            callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, responseJson, null);
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onResult(IMResultCallBack.ErrorCode.ACKERROR, null, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onResult(IMResultCallBack.ErrorCode.EXCEPTION, null, e);
                    }
                }
            }
        });
    }

    /**
     * The URL comes from noEmptyUrl. The timeout is left as buildHTTPRequest creates it, without
     * the 15 s fallback of the post path, and the typed bean reaches callback unchanged.
     */
    public <V extends IMHttpResponse> String sendRequest(IMHttpRequest requestBean, Class<V> responseBeanType, CTHTTPCallback<V> callback) {
        CTHTTPRequest<V> request = buildHTTPRequest(requestBean.noEmptyUrl(), requestBean, responseBeanType);
        return imSendRequest(request, null, callback);
    }

    /**
     * Applies timeoutMills as given, with no 10 s cap, retry or background config.
     */
    public <V extends IMHttpResponse> String sendRequest(IMHttpRequest requestBean, Class<V> responseBeanType, CTHTTPCallback<V> callback, long timeoutMills) {
        CTHTTPRequest<V> request = buildHTTPRequest(requestBean.noEmptyUrl(), requestBean, responseBeanType);
        request.timeout(timeoutMills);
        return imSendRequest(request, null, callback);
    }

    /**
     * Cancels through SOAHTTPHelperV2 on the calling thread, whereas cancelRequest goes through
     * the static httpClient on a worker thread.
     */
    public void cancelHelperRequest(String tag) {
        SOAHTTPHelperV2.getInstance().cancelRequest(tag);
    }

    /**
     * Adapts the result to IMResultCallBack without any ack check. An error gives FAILED with its
     * exception, or null if the error is null. A response gives SUCCESS with the bean, which may
     * be null.
     */
    public <V extends IMHttpResponse> String sendRequest(IMHttpRequest requestBean, Class<V> responseBeanType, final IMResultCallBack<V> callback) {
        CTHTTPRequest<V> request = buildHTTPRequest(requestBean.noEmptyUrl(), requestBean, responseBeanType);
        return imSendRequest(request, null, new CTHTTPCallback<V>() {

            @Override
            public void onError(CTHTTPError error) {
                if (callback != null) {
                    callback.onResult(IMResultCallBack.ErrorCode.FAILED, null, error != null ? error.exception : null);
                }
            }

            @Override
            public void onResponse(CTHTTPResponse<V> response) {
                if (callback != null) {
                    callback.onResult(IMResultCallBack.ErrorCode.SUCCESS, response != null ? response.responseBean : null, null);
                }
            }
        });
    }

    /**
     * 设置超时时间 & 请求重试
     *
     * @param request
     */
    private void setBadNetworkConfig(CTHTTPRequest request, boolean foregroundOnly) {
        if (request == null) {
            return;
        }

        BadNetworkConfig config = new BadNetworkConfig(true);
        // A non-zero bgground_request overrides foregroundOnly. With the flag at 0 and
        // foregroundOnly true, sendWhenAppIsBackground becomes false.
        if (isEnableBackgroundRequest()) {
            config.sendWhenAppIsBackground = true;
        } else {
            config.sendWhenAppIsBackground = !foregroundOnly;  //true非前台不允许发送
        }
        // Uses http_retry_count from the config, or 0 when it is missing.
        config.retryCount = getRetryCountFromConfig();
        request.setBadNetworkConfig(config);

        // Only timeouts above 10 s are replaced, and the replacement can be larger. For example,
        // http_timeout 30 turns a 20000 ms request into 30000 ms.
        if (request.getTimeout() > 10 * 1000) {
            request.timeout(getTimeoutFromConfig());
        }
    }

    /**
     * IM http传输是否允许后台请求
     *
     * @return
     */
    private boolean isEnableBackgroundRequest() {
        // A missing config or unparseable content means background sending is allowed. Content
        // present but without bgground_request yields 0, which means not allowed.
        try {
            ConfigModel configModel = IMCoreConfigManager.instance().getIMCoreConfig();
            if (configModel == null) {
                return true; // 默认为true，后台也允许发送
            }
            org.json.JSONObject object = new org.json.JSONObject(configModel.configContent);
            return object.optInt("bgground_request", 0) != 0; // transfer int to boolean
        } catch (Exception e) {
            return true; // 如果出现异常，则默认设置后台可以发送
        }
    }

    /**
     * IM http start time out, default 10s
     *
     * @return
     */
    private int getTimeoutFromConfig() {
        // http_timeout is read in seconds and converted to milliseconds. For example, 8 gives
        // 8000, and a missing key gives 10 * 1000.
        try {
            ConfigModel configModel = IMCoreConfigManager.instance().getIMCoreConfig();
            if (configModel == null) {
                return 10 * 1000;
            }
            org.json.JSONObject object = new org.json.JSONObject(configModel.configContent);
            return object.optInt("http_timeout", 10) * 1000;
        } catch (Exception e) {
            return 10 * 1000;
        }
    }

    /**
     * IM http bad network retry count, default 0
     *
     * @return
     */
    private int getRetryCountFromConfig() {
        // Returns the bad-network retry count. It is 0 when the config is missing, the key is
        // absent or parsing fails.
        try {
            ConfigModel configModel = IMCoreConfigManager.instance().getIMCoreConfig();
            if (configModel == null) {
                return 0;
            }
            org.json.JSONObject object = new org.json.JSONObject(configModel.configContent);
            return object.optInt("http_retry_count", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public void cancelRequest(String requestTag) {
        logger.d("IMHTTPClientManager: cancelRequest & tag = " + requestTag);
        // Null or empty tags are ignored. The cancel runs asynchronously via ThreadUtils, so it
        // may land after this method returns.
        if (!TextUtils.isEmpty(requestTag)) {
            final String tag = requestTag;
            ThreadUtils.threadWork(new Runnable() {
                @Override
                public void run() {
                    httpClient.cancelRequest(tag);
                }
            });
        }
    }

    private <V> String imSendRequest(CTHTTPRequest<V> request, Map<String, Object> callerExtensions, CTHTTPCallback<V> callback) {
        if (request != null) {
            // getDefaultExtensions always adds isNewIMVersion and appid, so this map is never
            // empty and the list below always replaces the request's SOA extensions.
            Map<String, Object> extensions = getDefaultExtensions(callerExtensions, IMLoginManager.instance().currentLoginInfo());
            if (extensions != null && extensions.keySet().size() > 0) {
                List<CTHTTPRequest.SOAExtension> list = new ArrayList<>();
                for (String key : extensions.keySet()) {
                    // Each extension value is cast to String, so a caller value of any other type
                    // throws ClassCastException here.
                    list.add(new CTHTTPRequest.SOAExtension(key, (String) extensions.get(key)));
                }
                // Replaces the request's SOA extension list with the caller's extensions merged
                // with the default set; defaults overwrite keys of the same name.
                request.setSOAExtensions(list);
            }
        }
        // Sets the bticket cookie for the URL in CookieManager before the request is handed to
        // CTHTTPClient.
        setBCookie(request.getUrl());
        // The common head is used only in the main app. Elsewhere the head travels inside the
        // body, where buildHTTPRequest puts it.
        request.setUseCommonHead(APPUtil.isMainAPP());
        CTHTTPClient.getInstance().sendRequest(request, callback);
        // The returned tag is what cancelRequest expects. It is an empty string when request is
        // null.
        return request != null ? request.getRequestTag() : "";
    }

    /**
     * 设置cookie
     *
     * @param url
     */
    private void setBCookie(String url) {
        // Only business accounts get the cookie. Without login info the bticket value is an empty
        // string.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!IMSDKConfig.isCtripBizAccount()) {
            return;
        }
        IMLoginInfo loginInfo = IMLoginManager.instance().currentLoginInfo();
        String bCookie = loginInfo != null ? loginInfo.getToken() : "";
        Map<String, String> cookies = new HashMap<>();
        cookies.put("bticket", bCookie);
        String cookieHeader = buildCookieHeader(cookies);
        logger.d("IMHTTPClientManager: cookieHeaders = " + cookieHeader);
        CookieManager.getInstance().setCookie(url, cookieHeader);
    }

    private String buildCookieHeader(Map<String, String> cookies) {
        // A configured BCookieString takes precedence over the map. Otherwise the pairs are joined
        // as key=value with "; ", so {bticket=abc} gives "bticket=abc".
        String bookieString = IMSDKConfig.getBCookieString();
        if (TextUtils.isEmpty(bookieString)) {
            StringBuilder bookieBuilder = new StringBuilder();
            if (cookies != null) {
                for (String key : cookies.keySet()) {
                    if (bookieBuilder.length() > 0) {
                        bookieBuilder.append("; ");
                    }
                    bookieBuilder.append(key).append("=").append(cookies.get(key));
                }
            }
            bookieString = bookieBuilder.toString();
        }
        return bookieString;
    }

    /**
     * The download bypasses imSendRequest: no head, extensions, cookie or config timeout. The
     * result arrives on an OkHttp thread through wrapCallback.
     */
    public void excuteDownload(String url, final IMResultCallBack<Response> callBack) {
        logger.d("excuteDownload", "url:" + url);
        Request okRequest = new Request.Builder().url(url).build();
        Call call = httpClient.getOkHttpClient().newCall(okRequest);
        Callback ok3Callback = wrapCallback(call, okRequest, callBack);
        call.enqueue(ok3Callback);
    }

    public CtripHTTPClientV2 getHttpClient() {
        logger.d("getHttpClient in ... and httpClient = " + httpClient);
        return httpClient;
    }

    private Callback wrapCallback(final Call call, final Request request, final IMResultCallBack<Response> callBack) {

        // Returns null when either argument is null, and then there is no callback object to
        // report through.
        if (call == null || request == null) {
            return null;
        }

        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call only logs, and callBack is not invoked.
                if (call.isCanceled()) {
                    logger.d("Request cancel : " + request.toString());
                } else {
                    logger.d("Request error : " + request.toString() + ", exception = " + e.toString());
                    if (callBack != null) {
                        callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, e);
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Cancelled after a response arrived: no callback and the body is closed.
                if (call != null && call.isCanceled()) {
                    if (response != null && response.body() != null) {
                        response.body().close();
                    }
                    return;
                }
                // Success needs a non-null body and an OkHttp isSuccessful status (200–299). Any
                // other status gives FAILED with an IOException.
                if (response != null && response.body() != null) {
                    if (response.isSuccessful()) {
                        logger.d("Response success : " + response.toString());
                        if (callBack != null) {
                            callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, response, null);
                        }
                    } else {
                        logger.d("Response error : " + response.toString());
                        if (callBack != null) {
                            callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, new IOException("response is failed"));
                        }
                    }
                    // The body is closed right after onResult returns, so a callback must read the
                    // Response body synchronously inside onResult.
                    response.body().close();
                } else {
                    if (callBack != null) {
                        callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, new IOException("response is null"));
                    }
                }
            }
        };
    }

    /**
     * Builds the request head with fixed lang "01" and an empty ctok, and adds an extension array
     * of name/value objects built from the same defaults as the SOA extensions. Any exception is
     * only printed, so the head returned may be partly filled.
     */
    public JSONObject getFastJsonHead(Map<String, Object> extensions) {
        JSONObject head = new JSONObject();
        try {
            IMLoginInfo loginInfo = IMLoginManager.instance().currentLoginInfo();
            head.put("syscode", IMSDKConfig.currentSystemCode());
            head.put("lang", "01");
            head.put("auth", loginInfo != null ? loginInfo.getToken() : "");
            head.put("cid", CTIMHelperHolder.getAppInfoHelper().getClientID());
            head.put("ctok", "");
            head.put("cver", IMSDKConfig.currentHttpVersion());
            head.put("sid", IMSDKConfig.currentSourceID());
            head.put("sauth", CTIMHelperHolder.getUserHelper().getSAuth());
            head.put("appid", IMSDKConfig.getChatAppID());
            // A non-empty caller map is passed through and receives the default keys in place.
            Map<String, Object> extensionMap = getDefaultExtensions(extensions, loginInfo);
            if (extensionMap != null && extensionMap.keySet().size() > 0) {
                JSONArray array = new JSONArray();
                for (String key : extensionMap.keySet()) {
                    JSONObject extensionObject = new JSONObject();
                    extensionObject.put("name", key);
                    extensionObject.put("value", extensionMap.get(key));
                    array.add(extensionObject);
                }
                head.put("extension", array);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return head;
    }

    /**
     * In the main app the content is passed through as is. Otherwise IMHttpRequest and Map content
     * are converted to a fastjson object, a JSONObject is used directly and so gets the head added
     * in place, and the head block is inserted. For any other non-null type the put throws, is
     * caught, and the original content is sent without a head.
     */
    private <M> CTHTTPRequest<M> buildHTTPRequest(String url, Object contentObject, Class<M> responseClass) {
        boolean isMainApp = APPUtil.isMainAPP();
        JSONObject fastJsonObject = null;
        if (!isMainApp) {
            try {
                if (contentObject instanceof IMHttpRequest) {
                    fastJsonObject = (JSONObject) JSON.toJSON(contentObject);
                } else if (contentObject instanceof JSONObject) {
                    fastJsonObject = (JSONObject) contentObject;
                } else if (contentObject instanceof Map) {
                    fastJsonObject = (JSONObject) JSON.toJSON(contentObject);
                }
                if (contentObject != null) {
                    // The head carries only the default extensions, and IMHttpRequest.setHead is
                    // not called on this path.
                    fastJsonObject.put("head", getFastJsonHead(null));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Falls back to the original content when no fastjson object was produced, including in
        // the main app.
        return CTHTTPRequest.buildHTTPRequest(url, fastJsonObject != null ? fastJsonObject : contentObject, responseClass);
    }

    /**
     * Reuses the caller's map when it is non-empty, writing into it, and creates a new map when it
     * is null or empty. The defaults overwrite caller keys of the same name. Customer accounts get
     * imAccountType "c" ahead of business "b", and when neither applies, the key is left as the
     * caller set it.
     */
    private Map<String, Object> getDefaultExtensions(Map<String, Object> extensions, IMLoginInfo loginInfo) {
        if (extensions == null || extensions.keySet().size() == 0) {
            extensions = new HashMap<>();
        }

        extensions.put("isNewIMVersion", "1");
        extensions.put("appid", IMSDKConfig.getChatAppID());

        APPUtil.isIBUAPP();

        if (IMSDKConfig.isOpenIMAccount()) {
            extensions.put("openimtoken", loginInfo != null ? loginInfo.getToken() : "");
        }

        if (IMSDKConfig.isCtripCustomerAccount()) {
            extensions.put("imAccountType", "c");
        } else if (IMSDKConfig.isCtripBizAccount()) {
            extensions.put("imAccountType", "b");
        }

        return extensions;
    }

}
