/*
 * Static entry point of the ad library. init stores the context and settings in the shared static
 * ADContextHolder, and the setters write further flags there. The ad calls first run check, which
 * needs init to have run, so init must come before any request. Each request replaces a null
 * config with a builder default and creates a fresh manager. The splash paths turn the manager's
 * numeric result codes into AdResultCallBack calls: 0 is success, 1 is an event, and any other
 * code is a failure.
 */
package ctrip.android.adlib;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import ctrip.android.adlib.filedownloader.utils.Precondition;
import ctrip.android.adlib.nativead.config.TripAdResult;
import ctrip.android.adlib.nativead.config.TripAdSdkBannerConfig;
import ctrip.android.adlib.nativead.config.TripAdSdkDialogConfig;
import ctrip.android.adlib.nativead.config.TripAdSdkSplashConfig;
import ctrip.android.adlib.nativead.config.TripSettingConfig;
import ctrip.android.adlib.nativead.listener.AdResultCallBack;
import ctrip.android.adlib.nativead.listener.SplashCallBack;
import ctrip.android.adlib.nativead.manager.SDKNativeAdManager;
import ctrip.android.adlib.nativead.manager.SDKSplashAdManager;
import ctrip.android.adlib.nativead.manager.SDKSplashAdManagerV2;
import ctrip.android.adlib.nativead.util.AdAppConfigUtil;
import ctrip.android.adlib.nativead.util.SdkSplashPreUtil;
import ctrip.android.adlib.nativead.video.alpha.IAlphaVideoPlayer;
import ctrip.android.adlib.nativead.view.AdNativeLayout;
import ctrip.android.adlib.nativead.view.TripAdSdkView;
import ctrip.android.adlib.storage.IKVStorage;
import ctrip.android.adlib.util.ADContextHolder;
import ctrip.android.adlib.util.ADMonitorManager;
import ctrip.android.adlib.util.AdDeviceInfoUtil;
import ctrip.android.adlib.util.AdFileUtil;
import ctrip.android.adlib.util.AdWebViewUtil;

/**
 * SDK 对外接口
 **/
public class ADXSDK {


    /**
     * check init
     *
     * @param context
     */
    private static void check(Context context) {
        // isInit is set only by init, so any request made before init fails this first check.
        if (!ADContextHolder.isInit) {
            Precondition.checkArgument(false, "ADXSDK must init first");
            return;
        } else if (context == null || context instanceof Activity) {

        } else {
            // Reached only by a non-null context that is not an Activity. Null and Activity
            // contexts pass the context test.
            Precondition.checkArgument(false, "context not activity");
        }

        // Confirms that init stored a context, apart from the context argument checked above.
        Precondition.checkNotNull(ADContextHolder.context, "Context null");

    }

    /**
     * Passing null skips the Activity test, so callers of this overload are checked only for init
     * and the stored context.
     */
    private static void check() {
        check(null);
    }

    public static void init(Context context, TripSettingConfig setting) {
        if (null == context) {
            // A null context is rejected before any shared state changes, so a failed init leaves
            // isInit false.
            throw new IllegalArgumentException("adsdk context is null");
        }

        // isInit and the stored context and settings are assigned before the package-info and
        // directory helpers run.
        ADContextHolder.isInit = true;
        ADContextHolder.context = context;
        ADContextHolder.config = setting;
        AdAppConfigUtil.getPackageInfo();
        AdFileUtil.initDir();
    }

    public static void getBannerAd(Context context, TripAdSdkBannerConfig config, AdResultCallBack back) {
        if (context == null) {
            // A null context returns quietly and back is never called.
            return;
        }
        // false requests a plain banner, not a link banner. The view returned by getSyncBannerAd
        // is dropped here, so the caller sees the result only through back.
        getSyncBannerAd(null, context, config, back, false);
    }

    public static void getBannerAd(Fragment fragment, TripAdSdkBannerConfig config, AdResultCallBack back) {
        if (fragment == null) {
            return;
        }
        // A null context is passed here, and getSyncBannerAd takes the context from the fragment.
        getSyncBannerAd(fragment, null, config, back, false);
    }


    /**
     * 获取banner 链接广告
     *
     * @param context
     * @param back
     */
    public static void getLinkBannerAd(Context context, TripAdSdkBannerConfig config, AdResultCallBack back) {
        if (context == null) {
            return;
        }
        // Same path as getBannerAd, but with link set to true.
        getSyncBannerAd(null, context, config, back, true);
    }


    /**
     * 插屏广告
     *
     * @param context
     * @param back
     */
    public static void getDialogAd(Context context, TripAdSdkDialogConfig config, final AdResultCallBack back) {
        check();
        if (config == null) {
            // A null config becomes a default built config.
            config = new TripAdSdkDialogConfig.Builder().build();
        }
        // A new manager is created for each dialog request, so no manager state carries over
        // between calls.
        new SDKNativeAdManager(2).getInsetAd(context, config, back);
    }

    public static void getSplashAd(TripAdSdkSplashConfig config) {
        check();
        if (config == null) {
            config = new TripAdSdkSplashConfig.Builder().build();
        }
        new SDKSplashAdManager(false).getSplashAds(config);
    }

    /**
     * 预请求即时开屏广告
     */
    public static void getPreTimelySplashAd(String traceId) {
        // Pre-request state kept in SdkSplashPreUtil is read later by showTimelySplashAd: the V2
        // path reads sdkSplashAdManagerV2 and the older path reads havePreRequest.
        SdkSplashPreUtil.getPreTimelyRequest(traceId);
    }

    public static void showSplashAd(Context context, AdResultCallBack back) {
        // The null config is passed on unchanged. Unlike getSplashAd, no default config is built
        // on this path.
        showSplashAd(context, null, back);
    }

    public static void showSplashAd(Context context, TripAdSdkSplashConfig config, final AdResultCallBack callBack) {
        check();
        new SDKSplashAdManager(false).displaySplashAd(context, config, new SplashCallBack() {

            @Override
            public void callCountDown(int left) {

            }

            @Override
            public void callBack(int resule, TripAdResult ads, String msg) {
                if (callBack != null) {
                    // Result codes map to calls: 0 calls onSuccess(ads), 1 calls onEvent with null
                    // msg and desc, and any other code, for example 3, calls onFailed(msg).
                    switch (resule) {
                        case 0:
                            callBack.onSuccess(ads);
                            break;
                        case 1:
                            callBack.onEvent(null, resule, null);
                            break;
                        default:
                            callBack.onFailed(msg);
                            break;
                    }
                }
            }

            @Override
            public void callShowBack(int resule, String msg, String desc) {
                if (callBack != null) {
                    // For codes 2 and 8 only, msg is rewritten by rePlaceTS before it is
                    // forwarded. Other codes forward msg unchanged.
                    if (resule == 2 || resule == 8) {
                        msg = ADMonitorManager.getInstance().rePlaceTS(msg);
                    }
                    callBack.onEvent(msg, resule, desc);
                }
            }
        });

    }

    /**
     * 即时显示开屏广告
     *
     * @param context 请传入当前显示开屏的Activity
     * @param config  实时开屏广告配置
     * @param back    展示结果回调
     */
    public static void showTimelySplashAd(Context context, TripAdSdkSplashConfig config, AdResultCallBack back) {
        // false selects normal mode. The link variant below passes true for content mode.
        showTimelySplashAd(context, config, back, false);
    }

    /**
     * 即时显示开屏广告-content版本
     *
     * @param context 请传入当前显示开屏的Activity
     * @param config  实时开屏广告配置
     * @param back    展示结果回调
     */
    public static void showTimelyLinkSplashAd(Context context, TripAdSdkSplashConfig config, AdResultCallBack back) {
        showTimelySplashAd(context, config, back, true);
    }

    private static void showTimelySplashAd(Context context, TripAdSdkSplashConfig config, AdResultCallBack back, boolean isContentMode) {
        // Only this splash path passes the caller's context to check, so only here must a non-null
        // context be an Activity.
        check(context);
        if (config == null) {
            config = new TripAdSdkSplashConfig.Builder().build();
        }
        // The flag set by setSplashHomeShow chooses between the V2 manager and the older
        // SDKSplashAdManager.
        if (ADContextHolder.isSplashShowHome) {
            SDKSplashAdManagerV2 manager = new SDKSplashAdManagerV2();
            SDKSplashAdManagerV2 preManager = SdkSplashPreUtil.sdkSplashAdManagerV2;
            // 优先使用预请求时创建的管理器
            if (preManager != null) {
                // A manager created during pre-request is reused, so a pre-requested ad can be
                // shown without a new manager.
                manager = preManager;
            }
            manager.getTimelySplashAds(context, config, new SplashCallBack() {
                @Override
                public void callCountDown(int left) {
                    // Only the V2 path forwards countdown ticks. The callCountDown in the older
                    // path below is empty.
                    if (back != null) {
                        back.onCountdown(left);
                    }
                }

                @Override
                public void callBack(int resule, TripAdResult ads, String msg) {
                    if (back != null) {
                        switch (resule) {
                            case 0:
                                back.onSuccess(ads);
                                break;
                            case 1:
                                back.onEvent(null, resule, null);
                                break;
                            default:
                                back.onFailed(msg);
                                break;
                        }
                    }
                }

                @Override
                public void callShowBack(int resule, String msg, String desc) {
                    if (back != null) {
                        // Unlike showSplashAd, msg is forwarded without rePlaceTS for every code.
                        back.onEvent(msg, resule, desc);
                    }
                }
            }, isContentMode);
        } else {
            SDKSplashAdManager manager = new SDKSplashAdManager();
            if (SdkSplashPreUtil.havePreRequest) {
                // The pre-splash listener is attached only when a pre-request was made earlier.
                manager.setPreSplashListener();
            }
            manager.getTimelySplashAds(context, config, new SplashCallBack() {
                @Override
                public void callCountDown(int left) {

                }

                @Override
                public void callBack(int resule, TripAdResult ads, String msg) {
                    if (back != null) {
                        // Same code mapping as the V2 path: 0 is success, 1 is an event, and any
                        // other code is a failure.
                        switch (resule) {
                            case 0:
                                back.onSuccess(ads);
                                break;
                            case 1:
                                back.onEvent(null, resule, null);
                                break;
                            default:
                                back.onFailed(msg);
                                break;
                        }
                    }
                }

                @Override
                public void callShowBack(int resule, String msg, String desc) {
                    if (back != null) {
                        back.onEvent(msg, resule, desc);
                    }
                }
            }, isContentMode);
        }
    }

    public static boolean jumpScheme(Context context, String scheme) {
        return AdDeviceInfoUtil.jumpSplashScheme(context, scheme);
    }

    public static String doSplashClick(Context context, Object... obs) {
        return AdDeviceInfoUtil.doSplashClick(context, obs);
    }

    public static void openUrl(Context context, String openurl) {
        AdWebViewUtil.openUrl(context, openurl);
    }

    public static TripAdSdkView getSyncBannerAd(Fragment fragment, Context context, TripAdSdkBannerConfig config, AdResultCallBack back, boolean link) {
        // The default config is built before the context is resolved or check runs.
        if (config == null) {
            config = new TripAdSdkBannerConfig.Builder().build();
        }
        if (context == null && fragment != null) {
            // An explicit context takes precedence. The fragment supplies the context only when
            // none was given.
            context = fragment.getContext();
        }
        // check runs with null, so the resolved context is not required to be an Activity here.
        check();
        // The layout is returned to the caller right away, and the manager receives this same
        // layout instance together with the callback.
        AdNativeLayout adNativeLayout = new AdNativeLayout(context);
        SDKNativeAdManager manager = new SDKNativeAdManager(1);
        if (link) {
            // Both branches make the same call and differ only in passing the link flag through.
            manager.getBannerAd(context, adNativeLayout, config, back, true);
        } else {
            manager.getBannerAd(context, adNativeLayout, config, back, false);
        }
        return adNativeLayout;
    }


    public static void setUserDisPlayGif(boolean userDisPlayGif) {
        ADContextHolder.userDisPlayGif = true;
    }

    /**
     * 是否显示日志
     *
     */
    public static void setShowLog(boolean isShowLog) {
        // Stores the log flag in ADContextHolder, where later code reads it.
        ADContextHolder.isShowLog = isShowLog;
    }

    /**
     * 是否是測試
     */
    public static void setIsTest(boolean isTest) {
        ADContextHolder.isTestEnv = isTest;
    }

    /**
     * 临时存储根目录
     *
     * @param rootfold
     */
    public static void setRootFold(String rootfold) {
        // Sets the root folder in AdFileUtil. init's AdFileUtil.initDir uses whatever root is set
        // at that moment.
        AdFileUtil.setRootFOLD(rootfold);
    }

    /**
     * 下载文件夹
     *
     * @param rootfold
     */
    public static void setDownApkSetFold(String rootfold) {
        AdFileUtil.setApkDownSetFold(rootfold);
    }

    /**
     * rootFold大小
     *
     * @param rootfold
     */
    public static void setRootFoldMaxsize(int rootfold) {
        // The size value is passed to AdFileUtil.setMaxCacheSize unchanged.
        AdFileUtil.setMaxCacheSize(rootfold);
    }

    public static void setKVStorage(IKVStorage iKVS) {
        // The storage implementation is shared through ADContextHolder by all callers.
        ADContextHolder.storage = iKVS;
    }

    public static void setCustomHttp(boolean isCustomHttp) {
        ADContextHolder.isCustomHttp = isCustomHttp;
    }

    public static void setCustomThreadUtil(boolean isCustomThreadUtil) {
        ADContextHolder.isCustomThreadUtil = isCustomThreadUtil;
    }

    public static void setEncrypt(boolean isEncrypt) {
        ADContextHolder.isEncrypt = isEncrypt;

    }

    public static void setAlphaPlayfactory(IAlphaVideoPlayer.Factory alphaPlayfactory) {
        // Stores the factory in ADContextHolder. A later call replaces it.
        ADContextHolder.alphaPlayfactory = alphaPlayfactory;
    }
    
    public static void setWebViewEnable(boolean webViewEnable) {
		ADContextHolder.isWebViewEnable = webViewEnable;
	}
    public static void setSplashHomeShow(boolean isSplashShowHome){
        // Read by showTimelySplashAd on each call, so changing it affects only requests made after
        // the change.
        ADContextHolder.isSplashShowHome = isSplashShowHome;
    }
}
