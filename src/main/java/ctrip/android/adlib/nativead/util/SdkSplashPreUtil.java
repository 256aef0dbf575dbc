/*
 * Fires an early splash-ad request and keeps its outcome in public static fields. A later reader
 * can take the stored result or set preListener to be told when it arrives. Both entry points
 * clear the previous outcome, set havePreRequest and call getDataFromServer with the flags true
 * and false. Their callbacks store the JSON or the error code and then forward it to preListener
 * if one is set.
 */
package ctrip.android.adlib.nativead.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.adlib.nativead.config.TripAdSdkSplashConfig;
import ctrip.android.adlib.nativead.listener.AdRequestCallback;
import ctrip.android.adlib.nativead.manager.SDKDataFromServer;
import ctrip.android.adlib.nativead.manager.SDKSplashAdManagerV2;
import ctrip.android.adlib.util.ADContextHolder;

import org.json.JSONObject;

public class SdkSplashPreUtil {
    /**
     * Success payload of the latest request, cleared by resetPreSetting at the start of each
     * request.
     */
    public static JSONObject preSuccessJson;
    public static String preFailedError;
    public static boolean havePreRequest = false;
    /**
     * Cleared in resetPreSetting; nothing here sets it to true.
     */
    public static boolean hasFinish = false;
    public static SDKSplashAdManagerV2 sdkSplashAdManagerV2 = null;

    public interface PreListener {
        void onPreSuccess(JSONObject json);

        void onPreFailed(String error);
    }

    /**
     * A listener set after a callback has already fired is not called for that result, so the
     * stored fields must be checked as well.
     */
    public static PreListener preListener;

    /**
     * 远程预先请求
     *
     * @param extra1
     */
    public static void getPreTimelyRequest(String extra1) {
        AppMethodBeat.i(40846);

        // Clearing first means a result from an earlier request is not mistaken for this one's.
        resetPreSetting();

        havePreRequest = true;
        // Only the impId comes from extra1; every other setting keeps the builder's defaults.
        TripAdSdkSplashConfig.Builder builder = new TripAdSdkSplashConfig.Builder().setImpId(extra1);
        SDKDataFromServer sdkDataFromServer = new SDKDataFromServer();

        sdkDataFromServer.getDataFromServer(builder.build(), new AdRequestCallback() {
            @Override
            public void onSuccess(JSONObject data) {
            AppMethodBeat.i(40800);

                // The result is stored before the listener is notified, so the listener can also
                // read the field.
                preSuccessJson = data;
                if (preListener != null) {
                    preListener.onPreSuccess(data);
                }

            AppMethodBeat.o(40800);
            }

            @Override
            public void onFailed(String errorCode) {
            AppMethodBeat.i(40808);

                // Stored before notifying, the same as the success path.
                preFailedError = errorCode;
                if (preListener != null) {
                    preListener.onPreFailed(errorCode);
                }

            AppMethodBeat.o(40808);
            }

        }, true, false);

        AppMethodBeat.o(40846);
    }


    public static void getPreTimelyRequestV2(TripAdSdkSplashConfig builder) {
        AppMethodBeat.i(40858);

        resetPreSetting();

        havePreRequest = true;
        // The splash manager is only created while isSplashShowHome is set; otherwise
        // sdkSplashAdManagerV2 keeps its previous value, since resetPreSetting does not clear it.
        if (ADContextHolder.isSplashShowHome) {
            sdkSplashAdManagerV2 = new SDKSplashAdManagerV2();
            sdkSplashAdManagerV2.setPreSplashListener(builder);
        }

        SDKDataFromServer sdkDataFromServer = new SDKDataFromServer();

        sdkDataFromServer.getDataFromServer(builder, new AdRequestCallback() {
            @Override
            public void onSuccess(JSONObject data) {
            AppMethodBeat.i(40817);

                // Same storing order as the first entry point's success callback.
                preSuccessJson = data;
                if (preListener != null) {
                    preListener.onPreSuccess(data);
                }

            AppMethodBeat.o(40817);
            }

            @Override
            public void onFailed(String errorCode) {
            AppMethodBeat.i(40822);

                // The error code is stored before preListener hears of it.
                preFailedError = errorCode;
                if (preListener != null) {
                    preListener.onPreFailed(errorCode);
                }

            AppMethodBeat.o(40822);
            }

        }, true, false);

        AppMethodBeat.o(40858);
    }

    /**
     * Sets havePreRequest to false, but both callers set it back to true right after.
     */
    private static void resetPreSetting() {
        preSuccessJson = null;
        preFailedError = null;
        havePreRequest = false;
        hasFinish = false;
    }


}
