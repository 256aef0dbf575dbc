/*
 * Exposes the React Native module registered as "Business", through which JavaScript reaches
 * native work: hybrid business jobs, city mapping, Alipay payment, region picking, feedback,
 * package pre-download and CRN instance preloading. Most callback methods hand their work to
 * another thread or component and report back through the JavaScript Callback, often wrapped by
 * CRNPluginManager success or failure maps. preloadRunCRNApplication is the one synchronous path:
 * it blocks its caller until a UI-thread task writes the result. Each method first asks PatchProxy
 * whether a patch replaces it, then brackets its body with AppMethodBeat entry and exit marks that
 * carry the same id.
 */
package com.app.base.crn.module;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.app.base.h5.plugin.H5BusinessPlugin;
import com.facebook.fbreact.specs.NativeBusinessSpec;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UnexpectedNativeTypeException;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.ActivityIdentifyInterface;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.pkg.PackageManager;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.manager.CRNInstanceManager;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.preloadv2.CRNInstanceManagerV2;
import ctrip.android.reactnative.views.ReactFragmentHolderActivity;
import ctrip.android.view.h5.plugin.H5BusinessJob;
import ctrip.android.view.h5v2.plugin.H5CommonBusinessJob;
import ctrip.business.citymapping.CTCityMappingUtils;
import ctrip.business.citymapping.CityMappingInfoModel;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation and getName both use NAME, so JavaScript finds this module under the single key
 * "Business".
 */
@ReactModule(name = NativeBusinessModule.NAME)
public class NativeBusinessModule extends NativeBusinessSpec {
    public static final String NAME = "Business";
    private static final int MSG_UPGRADE_APP = 65542;
    /**
     * Redirect slot handed to every PatchProxy.proxy call in this class; the nested anonymous
     * classes each declare their own slot of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sets the string fields to empty and creates a Handler on the main looper, so any message
     * posted to mHandler is handled on the UI thread.
     */
    public NativeBusinessModule(ReactApplicationContext reactContext) {
        super(reactContext);
        AppMethodBeat.i(207778);
        mNewVersionDownUrl = "";
        mSavefilepath = "";
        mHandler = new Handler(Looper.getMainLooper()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message msg) {
                // When PatchProxy reports isSupported, a patch has handled the call and the normal
                // body, including the trace marks, is skipped.
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1910, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(204174);
                // No case labels are present, so every message goes straight on to the base
                // Handler.
                switch (msg.what) {
                }
                super.handleMessage(msg);
                AppMethodBeat.o(204174);
            }
        };
        AppMethodBeat.o(207778);
    }

    /**
     * Picks a hybrid job from businessType, runs it with businessCode and the converted jsonParam,
     * and reports the job's JSON result. If params or jsonParam is null, or the Bus lookup yields
     * null, the callback is never invoked.
     */
    @Override
    public void doBusinessJob(ReadableMap params, final Callback callback) throws UnsupportedEncodingException, JSONException {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, changeQuickRedirect, false, 1898, new Class[]{ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(207780);
        if (params != null) {
            int businessType = params.getInt("businessType");
            String businessCode = params.getString("businessCode");
            ReadableMap jsonParamMap = params.getMap("jsonParam");
            JSONObject jsonParam = null;
            // jsonParam stays null when the "jsonParam" key holds no map, and the switch below is
            // then skipped entirely.
            if (jsonParamMap != null) {
                jsonParam = ReactNativeJson.convertMapToJson(jsonParamMap);
            }

            H5BusinessJob hybridJob = null;
            if (jsonParam != null) {
                // Type 1 builds the common job locally; types 2 to 10 fetch a job from the Bus by
                // path, for example businessType 2 resolves "hotel/hybridBusinessJob".
                switch (businessType) {
                    case 1:
                        hybridJob = new H5CommonBusinessJob();
                        break;
                    case 2:
                        hybridJob = (H5BusinessJob) Bus.callData(null, "hotel/hybridBusinessJob");
                        break;
                    case 3:
                        hybridJob = (H5BusinessJob) Bus.callData(null, "flight/hybridBusinessJob");
                        break;
                    case 4:
                        hybridJob = (H5BusinessJob) Bus.callData(null, "payment/hybridBusinessJob");
                        break;
                    case 5:
                        hybridJob = (H5BusinessJob) Bus.callData(null, "train/hybridBusinessJob");
                        break;
                    case 6:
                        hybridJob = (H5BusinessJob) Bus.callData(null, "destination/hybridBusinessJob");
                        break;
                    case 7:
                        hybridJob = (H5BusinessJob) Bus.callData(null, "schedule/hybridBusinessJob");
                        break;
                    case 8:
                        hybridJob = (H5BusinessJob) Bus.callData(null, "chat/hybridBusinessJob");
                        break;
                    case 9:
                        hybridJob = (H5BusinessJob) Bus.callData(null, "tour/hybridBusinessJob");
                        break;
                    case 10:
                        hybridJob = (H5BusinessJob) Bus.callData(null, "call/hybridBusinessJob");
                        break;
                    // Any other type, such as 0 or 11, answers at once with the -201 failed map,
                    // and hybridJob stays null so no job runs.
                    default:
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap("", "(-201) businessType不支持"));
                }
            }
            if (hybridJob != null) {
                // The job runs against the current foreground activity, which may differ from the
                // React context's own activity.
                hybridJob.doBusinessJob(FoundationContextHolder.getCurrentActivity(), businessCode, jsonParam, new H5BusinessJob.BusinessResultListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // resultCode and message are not read here; every result is delivered as a
                    // success map plus jsonData converted to a native map.
                    @Override
                    public void businessResult(H5BusinessJob.eBusinessResultCode resultCode, JSONObject jsonData, String message) {
                        if (PatchProxy.proxy(new Object[]{resultCode, jsonData, message}, this, changeQuickRedirect, false, 1911, new Class[]{H5BusinessJob.eBusinessResultCode.class, JSONObject.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(212097);
                        WritableNativeMap returnMap = ReactNativeJson.convertJsonToMap(jsonData);
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(""), returnMap);
                        AppMethodBeat.o(212097);
                    }
                });
            }
        }
        AppMethodBeat.o(207780);
    }

    /**
     * Looks up city mapping for the given bizType on a background thread and delivers the result
     * through the callback from that thread.
     */
    @Override
    public void getCurrentCityMapping(ReadableMap params, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, changeQuickRedirect, false, 1900, new Class[]{ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(207782);
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1912, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(204661);
                // params is captured by the runnable and read only once the background thread
                // runs.
                CityMappingInfoModel infoModel = CTCityMappingUtils.getCurrentCityMappingInfo(params.getString("bizType"));
                // A null lookup is replaced with an empty model, so the response still holds all
                // five keys, each set to that model's default value.
                if (infoModel == null) {
                    infoModel = new CityMappingInfoModel();
                }
                HashMap<String, Object> responseMap = new HashMap<>();
                responseMap.put("cityMapping", infoModel.getCityMapping());
                responseMap.put("gsCurrentCity", infoModel.getGsCurrentCity());
                responseMap.put("htlCurrentCity", infoModel.getHtlCurrentCity());
                responseMap.put("recommendList", infoModel.getRecommendList());
                responseMap.put("recommendMapList", infoModel.getRecommendMapList());
                // The map goes through a JSON string and fastjson parsing so that nested model
                // objects become plain JSON before conversion to a WritableNativeMap.
                WritableNativeMap returnMap = ReactNativeJson.convertJsonToMap(JSON.parseObject(JsonUtils.toJson(responseMap)));
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), returnMap);
                AppMethodBeat.o(204661);
            }
        });
        AppMethodBeat.o(207782);
    }

    /**
     * Target type for convertToPOJO in logGoogleRemarking; its public fields take their values
     * from the keys of the same names in params.
     */
    @ProguardKeep
    public static class GoogleRemarkingData {
        public String screenName;
        public HashMap<String, Object> userInfo;
    }

    @Override
    public void logGoogleRemarking(ReadableMap params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 1904, new Class[]{ReadableMap.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(207786);
        GoogleRemarkingData remarkingData = ReactNativeJson.convertToPOJO(params, GoogleRemarkingData.class);
        // A failed conversion or a missing or empty screenName skips logging without any error.
        if (remarkingData != null && !StringUtil.emptyOrNull(remarkingData.screenName)) {
            H5BusinessPlugin.logHybridMarketing(remarkingData.screenName, remarkingData.userInfo);
        }
        AppMethodBeat.o(207786);
    }

    /**
     * Reports server time as milliseconds, using CtripTime's calendar and falling back to the
     * device clock when that calendar is null.
     */
    private void getServerTimeOlder(Callback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 1902, new Class[]{Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(207784);
        long time = System.currentTimeMillis();
        Calendar ca = CtripTime.getCurrentCalendar();
        if (ca != null) {
            time = ca.getTimeInMillis();
        }
        // Multiplying by 1.0 sends the long as a double, the number type the bridge hands to
        // JavaScript, so a value of 1500 ms arrives as 1500.0.
        callback.invoke(CRNPluginManager.buildSuccessMap(), 1.0 * time);
        AppMethodBeat.o(207784);
    }

    private String mNewVersionDownUrl;
    private String mSavefilepath;
    /**
     * Created in the constructor and bound to the main looper.
     */
    private Handler mHandler;

    @Override
    public void getWakeUpData(Callback callback) {
    }

    @Override
    public void getCurrentServerTime(Callback callback) {
    }

    @Override
    public void checkUpdate(Callback callback) {
    }

    /**
     * Stores a city mapping from globalId, geoCategoryId, sourceType and bizType. Both ids default
     * to 0 when their key is absent.
     */
    @Override
    public void setCityMapping(ReadableMap params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 1899, new Class[]{ReadableMap.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(207781);
        int globalId = 0;
        // The id may come as a number or as a numeric string: "42" makes getInt throw
        // UnexpectedNativeTypeException, and the fallback parse gives 42, while "abc" fails both
        // reads and leaves 0.
        if (params.hasKey("globalId")) {
            try {
                globalId = params.getInt("globalId");
            } catch (UnexpectedNativeTypeException e) {
                try {
                    globalId = Integer.parseInt(params.getString("globalId"));
                } catch (Exception ex) {
                }
            }
        }
        int geoCategoryId = 0;
        if (params.hasKey("geoCategoryId")) {
            try {
                geoCategoryId = params.getInt("geoCategoryId");
            } catch (UnexpectedNativeTypeException e) {
                try {
                    geoCategoryId = Integer.parseInt(params.getString("geoCategoryId"));
                } catch (Exception ex) {
                }
            }
        }
        String modeCode = params.getString("bizType");
        String tokenName = params.getString("sourceType");
        CTCityMappingUtils.setCityMappingV2(globalId, geoCategoryId, tokenName, modeCode);
        AppMethodBeat.o(207781);
    }

    /**
     * Starts a business CRN instance ahead of use; URLs that CRNURL does not accept are ignored
     * without notice.
     */
    public void preloadCRNInstanceForBusiness(ReadableMap params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 1905, new Class[]{ReadableMap.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(207787);
        String crnurl = params.getString("crnUrl");
        // isShared is false unless the key is present.
        boolean isShared = params.hasKey("isShared") ? params.getBoolean("isShared") : false;
        if (CRNURL.isCRNURL(crnurl)) {
            CRNInstanceManager.preloadReactInstanceBusiness(new CRNURL(crnurl), isShared);
        }
        AppMethodBeat.o(207787);
    }


    /**
     * Runs an Alipay payment for params.payInfo and returns the SDK's result string through the
     * callback. Each early failure is reported as a plain string rather than a CRNPluginManager
     * map.
     */
    @Override
    public void openAlipay(ReadableMap params, Callback callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, changeQuickRedirect, false, 1897, new Class[]{ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(207779);
        if (params == null) {
            callback.invoke("param is null");
            AppMethodBeat.o(207779);
            return;
        }
        // Three guards each end the call with their own message: null params, a null map from
        // toHashMap, or an empty payInfo.
        HashMap<String, Object> hashMap = params.toHashMap();
        if (hashMap == null) {
            callback.invoke("payInfo JSON is null");
            AppMethodBeat.o(207779);
            return;
        }
        final String payInfo = (String) hashMap.get("payInfo");
        if (TextUtils.isEmpty(payInfo)) {
            callback.invoke("payInfo is null");
        } else {
            // PayTask.pay blocks until the payment flow ends, so it runs on a fresh thread instead
            // of the bridge or UI thread.
            new Thread() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1908, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(205668);
                    PayTask alipay = new PayTask(FoundationContextHolder.getCurrentActivity());
                    // The true argument asks the SDK to show its own loading indicator while the
                    // payment runs.
                    String result = alipay.pay(payInfo, true);
                    // The result is handed back on the UI thread, so the callback fires only after
                    // the payment flow has finished.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1909, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(206341);
                            callback.invoke(result);
                            AppMethodBeat.o(206341);
                        }
                    });
                    AppMethodBeat.o(205668);
                }
            }.start();
        }
        AppMethodBeat.o(207779);
    }

    @Override
    public void checkPackageFeature(ReadableMap params, Callback callback) {
    }

    /**
     * Opens the screenshot feedback flow through the Bus with the given channel; any exception,
     * including one from reading params, is printed and dropped.
     */
    @Override
    public void doFeedback(ReadableMap params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 1903, new Class[]{ReadableMap.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(207785);
        try {
            String channel = params.getString("channel");
            Bus.callData(getCurrentActivity(), "home/screenshot_feedback", channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(207785);
    }

    @Override
    public void pullMessageBoxUnreadMessage(ReadableMap params) {
    }

    @Override
    public void showAccountBindAlertIfNeed(ReadableMap params, Callback callback) {
    }

    @Override
    public WritableMap getCurrentCityMappingSync(ReadableMap params) {
        return null;
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Asks the package manager to pre-download the named product's package; any exception is
     * swallowed without logging, so JavaScript gets no failure signal.
     */
    @Override
    public void preDownloadPackage(ReadableMap params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 1906, new Class[]{ReadableMap.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(207788);
        try {
            String productName = params.getString("productName");
            PackageManager.preDownloadPackageForProduct(productName);
        } catch (Exception e) {
        }
        AppMethodBeat.o(207788);
    }

    /**
     * Runs a CRN application synchronously and returns its response string. It returns "" when the
     * React context is null, when there is no current activity, or when that activity is not an
     * ActivityIdentifyInterface.
     */
    @Override
    public String preloadRunCRNApplication(String crnUrl, ReadableMap paramJSONMap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{crnUrl, paramJSONMap}, this, changeQuickRedirect, false, 1907, new Class[]{String.class, ReadableMap.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(207789);
        if (getReactApplicationContext() == null) {
            AppMethodBeat.o(207789);
            return "";
        }
        if (getReactApplicationContext().getCurrentActivity() == null) {
            AppMethodBeat.o(207789);
            return "";
        }
        if (!(getReactApplicationContext().getCurrentActivity() instanceof ActivityIdentifyInterface)) {
            AppMethodBeat.o(207789);
            return "";
        }
        final ActivityIdentifyInterface identifyActivity = (ActivityIdentifyInterface) getReactApplicationContext().getCurrentActivity();
        // The latch starts at 1, and the calling thread waits until the UI-thread runnable counts
        // it down after writing into builder.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final StringBuilder builder = new StringBuilder();
        // Run on the UI thread and block the caller until the result is available
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                String responseString = null;
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1914, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(205170);
                // If conversion throws, paramJson stays null and the run goes ahead with null
                // parameters.
                com.alibaba.fastjson.JSONObject paramJson = null;
                try {
                    paramJson = ReactNativeJson.convertMapToFastJson(paramJSONMap);
                } catch (Exception e) {
                }
                // A failed run leaves responseString null; StringBuilder.append(null) then writes
                // the four characters "null", and that text becomes the returned value.
                try {
                    responseString = CRNInstanceManagerV2.getInstance().runCRNApplication(identifyActivity, new CRNURL(crnUrl), paramJson);
                } catch (Exception e) {
                }
                builder.append(responseString);
                countDownLatch.countDown();
                AppMethodBeat.o(205170);
            }
        });
        try {
            // An interrupted wait is swallowed, and builder is read as it stands at that moment.
            countDownLatch.await();
        } catch (Exception e) {
        }
        String response = builder.toString();
        AppMethodBeat.o(207789);
        return response;
    }

    @Override
    public void showRateView(ReadableMap params) {
    }

    /**
     * Opens the native region picker and maps its result values to named fields for JavaScript.
     * The callback is invoked only when the picker reports back.
     */
    @Override
    public void chooseRegion(ReadableMap params, Callback callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, changeQuickRedirect, false, 1901, new Class[]{ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(207783);
        ReactFragmentHolderActivity.start(getCurrentActivity(), new BusObject.AsyncCallResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void asyncCallResult(String result, Object... values) {
                if (PatchProxy.proxy(new Object[]{result, values}, this, changeQuickRedirect, false, 1913, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(211841);
                // A null or empty result means no choice was made, reported as failure code -1.
                if (values == null || values.length == 0) {
                    callback.invoke(CRNPluginManager.buildFailedMap(-1, "native region return null"));
                    AppMethodBeat.o(211841);
                    return;
                }
                // Values are read by position in the order province ID, province name, city ID,
                // city name, canton ID, canton name. An array shorter than six or a non-String
                // entry throws, and the catch turns that into failure code -1 with the exception
                // message.
                try {
                    WritableNativeMap returnMap = new WritableNativeMap();
                    returnMap.putString("provinceID", (String) values[0]);
                    returnMap.putString("provinceName", (String) values[1]);
                    returnMap.putString("cityID", (String) values[2]);
                    returnMap.putString("cityName", (String) values[3]);
                    returnMap.putString("cantonID", (String) values[4]);
                    returnMap.putString("cantonName", (String) values[5]);
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), returnMap);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.invoke(CRNPluginManager.buildFailedMap(-1, "native region exception:" + e.getMessage()));
                }
                AppMethodBeat.o(211841);
            }
        });
        AppMethodBeat.o(207783);
    }

    @Override
    public WritableMap getWakeUpDataSync() {
        return null;
    }
}
