/*
 * Exposes static entry points for the ad SDK that forward to ADXSDK, AdDeviceInfoUtil,
 * AdWebViewUtil and SdkSplashPreUtil. It also provides setters that write flags into static fields
 * of ADContextHolder, shared by every caller. Banner and splash requests pass through private
 * helpers that forward only when the config has a non-empty impId, and otherwise report "impId
 * null" to the callback. The public overloads differ only in the fragment, context and isLink
 * values they hand to those helpers.
 */
package ctrip.android.adlib;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.adlib.filedownloader.utils.Precondition;
import ctrip.android.adlib.nativead.config.TripAdSdkBannerConfig;
import ctrip.android.adlib.nativead.config.TripAdSdkSplashConfig;
import ctrip.android.adlib.nativead.config.TripSettingConfig;
import ctrip.android.adlib.nativead.listener.AdResultCallBack;
import ctrip.android.adlib.nativead.util.SdkSplashPreUtil;
import ctrip.android.adlib.util.ADContextHolder;
import ctrip.android.adlib.util.AdDeviceInfoUtil;
import ctrip.android.adlib.util.AdStringUtil;
import ctrip.android.adlib.util.AdWebViewUtil;

public class ADSDK {
    public static String doSplashClick(Context context, Object... params) {
        AppMethodBeat.i(24390);
        String doSplashClick = AdDeviceInfoUtil.doSplashClick(context, params);
        AppMethodBeat.o(24390);
        return doSplashClick;
    }

    public static void getBannerAd(Context context, TripAdSdkBannerConfig tripAdSdkBannerConfig, AdResultCallBack adResultCallBack) {
        AppMethodBeat.i(24338);
        // Passes a null fragment, so the helper forwards this context unchanged.
        getSyncBannerAd(null, context, tripAdSdkBannerConfig, adResultCallBack, false);
        AppMethodBeat.o(24338);
    }

    public static void getLinkBannerAd(Context context, TripAdSdkBannerConfig tripAdSdkBannerConfig, AdResultCallBack adResultCallBack) {
        AppMethodBeat.i(24345);
        // Unlike getBannerAd, a null context returns at once without calling the callback.
        if (context == null) {
            AppMethodBeat.o(24345);
        } else {
            getSyncBannerAd(null, context, tripAdSdkBannerConfig, adResultCallBack, true);
            AppMethodBeat.o(24345);
        }
    }

    public static void getPreTimelySplashAd(String impId) {
        AppMethodBeat.i(24353);
        SdkSplashPreUtil.getPreTimelyRequest(impId);
        AppMethodBeat.o(24353);
    }

    public static void getPreTimelySplashAdV2(TripAdSdkSplashConfig tripAdSdkSplashConfig) {
        AppMethodBeat.i(24356);
        SdkSplashPreUtil.getPreTimelyRequestV2(tripAdSdkSplashConfig);
        AppMethodBeat.o(24356);
    }

    /**
     * The config must be non-null, since getImpId is called on it first. When impId is empty the
     * callback must be non-null too, because onFailed is called on it directly. The context sent
     * on is the fragment's own when a fragment is given, else the context argument;
     * getBannerAd(Fragment) passes null for context and relies on this.
     */
    private static void getSyncBannerAd(Fragment fragment, Context context, TripAdSdkBannerConfig tripAdSdkBannerConfig, AdResultCallBack adResultCallBack, boolean isLink) {
        AppMethodBeat.i(24350);
        if (AdStringUtil.isNotEmpty(tripAdSdkBannerConfig.getImpId())) {
            ADXSDK.getSyncBannerAd(fragment, fragment != null ? fragment.getContext() : context, tripAdSdkBannerConfig, adResultCallBack, isLink);
        } else {
            adResultCallBack.onFailed("impId null");
        }
        AppMethodBeat.o(24350);
    }

    public static void init(Context context, TripSettingConfig tripSettingConfig) {
        AppMethodBeat.i(24335);
        ADXSDK.init(context, tripSettingConfig);
        AppMethodBeat.o(24335);
    }

    public static boolean jumpScheme(Context context, String scheme) {
        AppMethodBeat.i(24384);
        boolean jumpSplashScheme = AdDeviceInfoUtil.jumpSplashScheme(context, scheme);
        AppMethodBeat.o(24384);
        return jumpSplashScheme;
    }

    public static void openUrl(Context context, String url) {
        AppMethodBeat.i(24367);
        AdWebViewUtil.openUrl(context, url);
        AppMethodBeat.o(24367);
    }

    /**
     * Each setter stores its argument in a static ADContextHolder field, so the value is shared by
     * every caller in the process until set again.
     */
    public static void setIsTest(boolean isTestEnv) {
        ADContextHolder.isTestEnv = isTestEnv;
    }

    public static void setPrivacyRestricted(boolean isPrivacyRestricted) {
        ADContextHolder.isPrivacyRestricted = isPrivacyRestricted;
    }

    public static void setShowLog(boolean isShowLog) {
        ADContextHolder.isShowLog = isShowLog;
    }

    public static void setUserCustomPhoneState(boolean isCustomPhoneState) {
        ADContextHolder.isCustomPhoneState = isCustomPhoneState;
    }

    public static void setUserDisPlayGif(boolean isDisplayGif) {
        // GIF display is always enabled, whatever the argument.
        ADContextHolder.userDisPlayGif = true;
    }

    public static void setWebViewEnable(boolean isWebViewEnable) {
        ADContextHolder.isWebViewEnable = isWebViewEnable;
    }

    public static void showTimelyLinkSplashAd(Context context, TripAdSdkSplashConfig tripAdSdkSplashConfig, AdResultCallBack adResultCallBack) {
        AppMethodBeat.i(24361);
        // Routes to the private overload with isLink true, which calls
        // ADXSDK.showTimelyLinkSplashAd.
        showTimelySplashAd(context, tripAdSdkSplashConfig, adResultCallBack, true);
        AppMethodBeat.o(24361);
    }

    public static void showTimelySplashAd(Context context, TripAdSdkSplashConfig tripAdSdkSplashConfig, AdResultCallBack adResultCallBack) {
        AppMethodBeat.i(24358);
        showTimelySplashAd(context, tripAdSdkSplashConfig, adResultCallBack, false);
        AppMethodBeat.o(24358);
    }

    /**
     * isLink chooses between ADXSDK.showTimelyLinkSplashAd and ADXSDK.showTimelySplashAd. With an
     * empty impId, "impId null" is reported only when a callback is given, so a null callback is
     * accepted here, unlike in the banner helper.
     */
    private static void showTimelySplashAd(Context context, TripAdSdkSplashConfig tripAdSdkSplashConfig, AdResultCallBack adResultCallBack, boolean isLink) {
        AppMethodBeat.i(24365);
        if (AdStringUtil.isNotEmpty(tripAdSdkSplashConfig.getImpId())) {
            if (isLink) {
                ADXSDK.showTimelyLinkSplashAd(context, tripAdSdkSplashConfig, adResultCallBack);
            } else {
                ADXSDK.showTimelySplashAd(context, tripAdSdkSplashConfig, adResultCallBack);
            }
        } else if (adResultCallBack != null) {
            adResultCallBack.onFailed("impId null");
        }
        AppMethodBeat.o(24365);
    }

    public static void getBannerAd(Fragment fragment, TripAdSdkBannerConfig tripAdSdkBannerConfig, AdResultCallBack adResultCallBack) {
        AppMethodBeat.i(24342);
        // Passes a null context; the helper takes the context from fragment.getContext() instead.
        getSyncBannerAd(fragment, null, tripAdSdkBannerConfig, adResultCallBack, false);
        AppMethodBeat.o(24342);
    }

    private static void check() {
        AppMethodBeat.i(24381);
        if (ADContextHolder.isInit) {
            Precondition.checkNotNull(ADContextHolder.context, "Context null");
        } else {
            Precondition.checkArgument(false, "ADXSDK must init first");
        }
        AppMethodBeat.o(24381);
    }
}
