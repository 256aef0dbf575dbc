package ctrip.android.adlib.nativead.manager;

import android.content.Context;

import ctrip.android.adlib.nativead.config.TripAdSdkSplashConfig;
import ctrip.android.adlib.nativead.listener.SplashCallBack;
import ctrip.android.adlib.nativead.util.SdkSplashPreUtil;

/**
 * The older splash entry: it runs the request and the show through SDKSplashAdManagerV2.
 */
public class SDKSplashAdManager {
    private final SDKSplashAdManagerV2 manager = new SDKSplashAdManagerV2();
    private boolean usePreRequest;

    public SDKSplashAdManager() {
    }

    public SDKSplashAdManager(boolean isOnlyThirdRequest) {
        manager.setIsOnlyThirdRequest(isOnlyThirdRequest);
    }

    /** Asks the server ahead of time so the materials are downloaded before a show. */
    public void getSplashAds(TripAdSdkSplashConfig config) {
        SdkSplashPreUtil.getPreTimelyRequestV2(config);
    }

    public void displaySplashAd(Context context, TripAdSdkSplashConfig config, SplashCallBack callBack) {
        getTimelySplashAds(context, config, callBack, false);
    }

    /** The next request takes the answer of the pre-request instead of asking again. */
    public void setPreSplashListener() {
        usePreRequest = true;
    }

    public void getTimelySplashAds(Context context, TripAdSdkSplashConfig config, SplashCallBack callBack, boolean isCanLink) {
        if (usePreRequest) {
            manager.setPreSplashListener(config);
        }
        manager.getTimelySplashAds(context, config, callBack, isCanLink);
    }
}
