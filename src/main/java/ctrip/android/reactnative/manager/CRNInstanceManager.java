package ctrip.android.reactnative.manager;

import android.app.Activity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;

import java.util.Arrays;

import ctrip.android.reactnative.CRNMainReactPackage;
import ctrip.common.MainApplication;
import reactnative.webview.RNCWebViewPackage;

import ctrip.android.reactnative.CRNURL;
import ctrip.foundation.util.LogUtil;

/**
 * Sets up the React Native instance of a page, and keeps instances warm ahead of the pages that use
 * them. This build carries no JavaScript runtime: an instance holds the native modules, plugins and
 * view managers a page calls, and there is nothing to preload or clean up; each request is logged.
 */
public class CRNInstanceManager {
    private static final String TAG = "CRNInstanceManager";

    /**
     * A page's instance: the main package (with the app's hybrid plugin provider) and the web view
     * package registered on its bridge.
     */
    public static ReactInstanceManager createReactInstance(Activity activity) {
        MainApplication app = MainApplication.getInstance();
        return new ReactInstanceManager(activity, Arrays.<ReactPackage>asList(
                new CRNMainReactPackage(app == null ? null : app.getZTInitHandler()), new RNCWebViewPackage()));
    }

    public static void preLoadCRNCommon() {
        LogUtil.d(TAG, "preload common skipped: no runtime");
    }

    public static void preloadReactInstanceBusiness(CRNURL url) {
        preloadReactInstanceBusiness(url, false);
    }

    public static void preloadReactInstanceBusiness(CRNURL url, boolean shared) {
        LogUtil.d(TAG, "preload skipped: no runtime for " + url);
    }

    public static void deleteBusinessWorkDirWhenFatalError(String errorMessage, String productName, ReactInstanceManager manager) {
        LogUtil.e(TAG, "fatal error in " + productName + ": " + errorMessage);
    }

    /**
     * Whether the page's files were removed (so the error is reported to the page): never, as no
     * package is loaded without a runtime.
     */
    public static boolean deleteDirWhenError(String errorMessage, String productName, ReactInstanceManager manager) {
        LogUtil.e(TAG, "error in " + productName + ": " + errorMessage);
        return false;
    }
}
