/*
 * Process-wide static settings that are read and written across the SDK; none of them is
 * synchronized, and each keeps its default until the app sets it.
 */
package ctrip.android.adlib.util;

import android.content.Context;

import ctrip.android.adlib.nativead.config.TripSettingConfig;
import ctrip.android.adlib.nativead.video.alpha.IAlphaVideoPlayer;
import ctrip.android.adlib.storage.IKVStorage;

/**
 * The ad SDK's state as set up by the app.
 */
public class ADContextHolder {
    /**
     * Stays null until set; AdAppConfigUtil.getPackageInfo returns without reading anything while
     * it is null.
     */
    public static Context context;
    public static TripSettingConfig config;
    public static IKVStorage storage;
    public static IAlphaVideoPlayer.Factory alphaPlayfactory;
    public static boolean isInit = false;
    public static boolean isTestEnv = false;
    public static boolean isShowLog = false;
    public static boolean isEncrypt = false;
    public static boolean isPrivacyRestricted = true;
    public static boolean isWebViewEnable = true;
    public static boolean isSplashShowHome = false;
    public static boolean isSplashUIV2 = true;
    public static boolean userDisPlayGif = false;
    public static boolean isCustomHttp = false;
    public static boolean isCustomPhoneState = false;
    public static boolean isCustomThreadUtil = false;
}
