package ctrip.android.reactnative;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

import ctrip.android.reactnative.modules.NativeChannelModule;
import ctrip.android.reactnative.modules.NativeLoadingModule;

/**
 * What the React Native (CRN) container needs from the host app: its context, its loading and
 * error UI, and its page routing, given once with init.
 */
public class CRNConfig {
    private static CRNContextConfig contextConfig;
    private static CRNUIConfig uiConfig;
    private static CRNRouterConfig routerConfig;

    public static void init(CRNContextConfig context, CRNUIConfig ui, CRNRouterConfig router) {
        contextConfig = context;
        uiConfig = ui;
        routerConfig = router;
    }

    public static CRNContextConfig getContextConfig() {
        return contextConfig;
    }

    public static CRNUIConfig getUiConfig() {
        return uiConfig;
    }

    public static CRNRouterConfig getRouterConfig() {
        return routerConfig;
    }

    /**
     * Whether the service at url may not answer a page directly even when the page asks for it. No
     * service is listed in this app, so none is.
     */
    public static boolean isServiceInUseDirectlyBlackList(String url) {
        return false;
    }

    /**
     * Whether the service at url answers a page directly when the page does not ask for it. No
     * service is listed in this app, so none does.
     */
    public static boolean allowUseDirectlyCallback(String url) {
        return false;
    }

    public interface CRNContextConfig {
        Application getApplication();

        Activity getCurrentActivity();

        NativeChannelModule.ChannelInfo getChannelInfo();

        boolean isAutoTestConfig();

        String getSubEnv();

        /** The app's network hook for CRN requests; none by default. */
        default CRNNetworkHook getCRNNetworkHook() {
            return null;
        }
    }

    /** Answers for CRN requests the app tracks itself. */
    public interface CRNNetworkHook {
        boolean isSameRequestOnRoad(String cacheKey);
    }

    public interface CRNUIConfig {
        int getCRNFragmentLayoutResId();

        int getCRNActivityLayoutResId();

        int getCRNLoadingViewResId();

        String getLoadingText();

        String getLoadingFailedText();

        String getRetryText();

        String getToastPermissionMsg();

        void onShowError(Context context);

        void clearMaskAndDialogs(Activity activity);

        void showIconView(Activity activity, String successMsg, ReadableMap configObj, Callback callback);

        void hideIconView(Activity activity, String successMsg, ReadableMap configObj, Callback callback);

        void showMaskView(Activity activity, NativeLoadingModule.ProgressParams params, NativeLoadingModule.OnMaskBackCallback callback);

        void hideMaskView(Activity activity, String msg, ReadableMap configObj, Callback callback);

        void showIconicLoadingV2(Activity activity, NativeLoadingModule.ProgressParams params, NativeLoadingModule.OnMaskBackCallback callback);

        void hideIconicLoadingV2(Activity activity, String msg, ReadableMap configObj, Callback callback);
    }

    public interface CRNRouterConfig {
        IPageManager getPageManager();

        void gotoHome(Activity activity);

        /**
         * Opens the tool that loads a CRN page for profiling (a code scanner).
         */
        void handleCRNProfile(Activity activity);

        void logCRNPage(String url);

        /**
         * Opens a URL the CRN page asks for; false when the host does not handle it.
         */
        boolean openUrl(Context context, String url, String title);
    }
}
