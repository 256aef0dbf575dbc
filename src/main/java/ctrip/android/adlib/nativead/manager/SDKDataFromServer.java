/*
 * Builds JSON ad requests, picks the endpoint by environment and config type, posts them through
 * the shared ADHttpClient and relays the outcome to an AdRequestCallback. Every getDataFromServer
 * overload funnels into the five-argument one. That one sends the V2 layout unless
 * ADContextHolder.isEncrypt is set, in which case it builds the alternate layout itself. The two
 * layouts share top-level fields but differ in helper class, in the keys for device, user and geo
 * data, in an added isRestrictedMode field, and in the endpoint path. requestInsertCoupon is an
 * independent request to a separate interaction endpoint with the same callback relay.
 */
package ctrip.android.adlib.nativead.manager;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.adlib.http.ADHttpClient;
import ctrip.android.adlib.http.ADHttpListener;
import ctrip.android.adlib.http.base.VolleyError;
import ctrip.android.adlib.nativead.config.TripAdSdkConfig;
import ctrip.android.adlib.nativead.config.TripAdSdkSplashConfig;
import ctrip.android.adlib.nativead.listener.AdRequestCallback;
import ctrip.android.adlib.nativead.util.AdAppConfigUtil;
import ctrip.android.adlib.util.ADContextHolder;
import ctrip.android.adlib.util.AdServerInfoUtils;
import ctrip.android.adlib.util.AdServiceInfoUtilsV2;

import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取服务器信息
 */

public class SDKDataFromServer {

    /**
     * Shared helper for the encrypted layout. The V2 path creates a fresh AdServiceInfoUtilsV2 for
     * each request instead.
     */
    private AdServerInfoUtils serverInfoUtils = new AdServerInfoUtils();

    public String TAG = "SDKDataFromServer";

    /**
     * 获取服务器信息，外层调用
     */
    public void getDataFromServer(TripAdSdkConfig config, AdRequestCallback callback){
        // Defaults to both needCurrentData flags false and no extensions, which leaves
        // needCurrentData and exts out of the body.
        getDataFromServer(config, callback, false,false, null);
    }


    /**
     * Reached from the five-argument getDataFromServer when encryption is off; this method does
     * not check that flag itself.
     */
    public void getDataFromServerV2(TripAdSdkConfig config, AdRequestCallback callback,boolean needCurrentData,boolean calCulateCurrentData, Map<String, String> extensions){

        JSONObject value = new JSONObject();

        AdServiceInfoUtilsV2 serviceInfoUtilsV2 = new AdServiceInfoUtilsV2();


        // Any exception while filling the body is swallowed. Fields put before the failure are
        // kept, and the request is still sent with a partial body.
        try {


            // The request id comes from getOnlyId and is regenerated on every call.
            value.put("id", getOnlyId());
            value.put("type", "NATIVE");
            value.put("sdkVer", "1.7.1");
            value.put("apiVer", "1.0.0");
            value.put("istest", ADContextHolder.isTestEnv ? "1" : 0);
            // 标记是否需要展示线上的广告 若是只获取测试的广告
            if (needCurrentData) {
                value.put("needCurrentData", "1");
            } else if(calCulateCurrentData){
                value.put("needCurrentData", "0");
            }
            value.put("imps",serviceInfoUtilsV2.getImpsJSONArray(config));

            value.put("app",serviceInfoUtilsV2.getAppJSONObject());

            // In privacy-restricted mode, device, user and geo data are all left out. User and geo
            // are also skipped whenever their helper returns null.
            if (!ADContextHolder.isPrivacyRestricted) {
                value.put("device",serviceInfoUtilsV2.getDeviceJSONObject());

                JSONObject userObject = serviceInfoUtilsV2.getUserJSONObject(config);
                if (userObject != null) {
                    value.put("user",userObject);
                }

                JSONObject geoObject = serviceInfoUtilsV2.getGeoJSONObject(AdAppConfigUtil.getUserCustomizeGeo());
                if (geoObject != null) {
                    value.put("geo",geoObject);
                }

            }



            JSONArray extensionArray = serviceInfoUtilsV2.getExtensionJSONArray(extensions);

            // exts is added only for a non-null, non-empty array, so a null or empty extension map
            // produces no key.
            if (extensionArray != null && extensionArray.length() > 0) {
                value.put("exts", extensionArray);
            }



        } catch (Exception e) {
        }

        String url = getUrlV2(config,"");
        if (url == null) {
            return;
        }

        // A null response is still reported as success with null, and a null error becomes the
        // text "null". Exceptions thrown by the callback are caught here, and a null callback is
        // simply ignored.
        ADHttpListener<JSONObject> listener = new ADHttpListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject responseJson) {
                try {
                    if (callback != null) {
                        if (responseJson != null) {
                            callback.onSuccess(responseJson);
                        } else {
                            callback.onSuccess(null);
                        }
                    }
                } catch (Exception e) {
                }
            }


            @Override
            public void onFailed(VolleyError error) {
                try {
                    if (callback != null) {
                        if (error != null) {
                            callback.onFailed(error.toString());
                        } else {
                            callback.onFailed("null");
                        }
                    }
                } catch (Exception e) {
                }
            }
        };

        // Posts the body as JSON. The result arrives later through the listener, not as a return
        // value.
        ADHttpClient.getInstance().jsonObjectRequest(url,value,listener);
    }

    /**
     * 获取服务器信息，外层调用，带有extensions 参数
     */
    public void getDataFromServer(TripAdSdkConfig config, Map<String, String> extensions, AdRequestCallback callback){
        getDataFromServer(config, callback, false,false, extensions);
    }

    /**
     * 获取服务器信息，外层调用，带有是否需要真实广告
     */
    public void getDataFromServer(TripAdSdkConfig config, AdRequestCallback callback, boolean needCurrentData,boolean calCulateCurrentData){
        getDataFromServer(config, callback, needCurrentData,calCulateCurrentData, null);
    }


    /**
     * 用于模板插券
     */
    public void requestInsertCoupon (String cid, String auth, String trackingId, String impId, int frame, String componentType, String componentValue, AdRequestCallback callback) {
        // The body has a head object holding the fixed syscode 30 plus the caller's cid and auth.
        // The tracking, impression, frame and component fields sit at the top level.
        JSONObject value = new JSONObject();

        try {

            JSONObject head = new JSONObject();
            head.put("syscode", "30");
            head.put("cid", cid);
            head.put("auth", auth);
            value.put("head", head);

            value.put("trackingId", trackingId);
            value.put("impId", impId);
            value.put("frame", frame);
            value.put("componentType", componentType);
            value.put("componentValue", componentValue);

        } catch (Exception e) {
        }

        // Called with an empty page id, so the URL is the bare interaction endpoint for the
        // current environment.
        String url = getInsertCouponUrl("");
        if (url == null) {
            return;
        }

        ADHttpListener<JSONObject> listener = new ADHttpListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject responseJson) {
                try {
                    if (callback != null) {
                        if (responseJson != null) {
                            callback.onSuccess(responseJson);
                        } else {
                            callback.onSuccess(null);
                        }
                    }
                } catch (Exception e) {
                }
            }


            @Override
            public void onFailed(VolleyError error) {
                try {
                    if (callback != null) {
                        if (error != null) {
                            callback.onFailed(error.toString());
                        } else {
                            callback.onFailed("null");
                        }
                    }
                } catch (Exception e) {
                }
            }
        };

        ADHttpClient.getInstance().jsonObjectRequest(url,value,listener);
    }


    /**
     * 获取服务器信息，外层调用，带有extensions 参数
     */
    public void getDataFromServer(TripAdSdkConfig config, AdRequestCallback callback,boolean needCurrentData,boolean calCulateCurrentData, Map<String, String> extensions){


        // 若没有加密 使用新版本
        if (!ADContextHolder.isEncrypt) {
            // The return keeps the encrypted-layout code below from also running.
            getDataFromServerV2(config, callback,needCurrentData,calCulateCurrentData,extensions);
            return;
        }

        JSONObject value = new JSONObject();

        try {



            value.put("id", getOnlyId());
            value.put("type", "NATIVE");
            value.put("sdkVer", "1.7.1");
            value.put("apiVer", "1.0.0");
            value.put("istest", ADContextHolder.isTestEnv ? "1" : 0);
            // Only this layout reports restricted mode, as an explicit 1 or 0 field.
            value.put("isRestrictedMode", ADContextHolder.isPrivacyRestricted ? 1 : 0);
            // 标记是否需要展示线上的广告 若是只获取测试的广告
            if (needCurrentData) {
                value.put("needCurrentData", "1");
            } else if(calCulateCurrentData){
                value.put("needCurrentData", "0");
            }
            // Same fields as V2 but built by serverInfoUtils. Device, user and geo data go under
            // the keys a7, a8 and a5 instead of device, user and geo.
            value.put("imps",serverInfoUtils.getImpsJSONArray(config));

            value.put("app",serverInfoUtils.getAppJSONObject());

            if (!ADContextHolder.isPrivacyRestricted) {
                value.put("a7",serverInfoUtils.getDeviceJSONObject());

                JSONObject userObject = serverInfoUtils.getUserJSONObject(config);
                if (userObject != null) {
                    value.put("a8",userObject);
                }

                JSONObject geoObject = serverInfoUtils.getGeoJSONObject(AdAppConfigUtil.getUserCustomizeGeo());
                if (geoObject != null) {
                    value.put("a5",geoObject);
                }

            }

            JSONArray extensionArray = serverInfoUtils.getExtensionJSONArray(extensions);

            if (extensionArray != null && extensionArray.length() > 0) {
                value.put("exts", extensionArray);
            }



        } catch (Exception e) {
        }

        // 根据环境与配置类型获取请求地址
        String url = getUrl(config,"");
        if (url == null) {
            return;
        }

        ADHttpListener<JSONObject> listener = new ADHttpListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject responseJson) {
                try {
                    if (callback != null) {
                        if (responseJson != null) {
                            callback.onSuccess(responseJson);
                        } else {
                            callback.onSuccess(null);
                        }
                    }
                } catch (Exception e) {
                }
            }


            @Override
            public void onFailed(VolleyError error) {
                try {
                    if (callback != null) {
                        if (error != null) {
                            callback.onFailed(error.toString());
                        } else {
                            callback.onFailed("null");
                        }
                    }
                } catch (Exception e) {
                }
            }
        };

        ADHttpClient.getInstance().jsonObjectRequest(url,value,listener);



    }


    private String getInsertCouponUrl(String pageId) {
        StringBuffer urlBuffer = new StringBuffer();
        // The test environment uses the http test host and otherwise the https production host.
        // Both end in the same interaction path, and pageId is appended unchanged.
        if (ADContextHolder.isTestEnv) {
            urlBuffer.append("http://m.uat.testhost.example/restapi/soa2/13916/json/interaction");
        } else {
            urlBuffer.append("https://m.apphost.example/restapi/soa2/13916/json/interaction");
        }

        urlBuffer.append(pageId);
        return urlBuffer.toString();
    }


    private String getOnlyId () {
        // Joins a millisecond timestamp with the last 12 characters of a random UUID string. A
        // UUID string is 36 characters, so substring(24) keeps 12, and a 13-digit timestamp yields
        // a 25-character id.
        return System.currentTimeMillis() + UUID.randomUUID().toString().substring(24);
    }

    private String getUrl(TripAdSdkConfig config,String pageId){
        StringBuffer urlBuffer = new StringBuffer();
        if (ADContextHolder.isTestEnv) {
            // Config type matters only in test: splash configs go to a gateway host and others to
            // the general test host. Production uses one host for every config type.
            if (config instanceof TripAdSdkSplashConfig) {
                urlBuffer.append("http://gateway.m.uat.qa.nt.internal.example/restapi/soa2/13916/scjson/tripAds");
            } else {
                urlBuffer.append("http://m.uat.testhost.example/restapi/soa2/13916/scjson/tripAds");
            }
        } else {
            urlBuffer.append("https://m.apphost.example/restapi/soa2/13916/scjson/tripAds");
        }

        urlBuffer.append(pageId);
        return urlBuffer.toString();
    }

    /**
     * Same host selection as getUrl, but the path ends in json/tripAds rather than scjson/tripAds.
     */
    private String getUrlV2(TripAdSdkConfig config,String pageId){
        StringBuffer urlBuffer = new StringBuffer();
        if (ADContextHolder.isTestEnv) {
            if (config instanceof TripAdSdkSplashConfig) {
                urlBuffer.append("http://gateway.m.uat.qa.nt.internal.example/restapi/soa2/13916/json/tripAds");
            } else {
                urlBuffer.append("http://m.uat.testhost.example/restapi/soa2/13916/json/tripAds");
            }
        } else {
            urlBuffer.append("https://m.apphost.example/restapi/soa2/13916/json/tripAds");
        }

        urlBuffer.append(pageId);
        return urlBuffer.toString();
    }

}
