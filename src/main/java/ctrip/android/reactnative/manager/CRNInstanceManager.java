package ctrip.android.reactnative.manager;

import com.facebook.react.ReactInstanceManager;

import ctrip.android.reactnative.CRNURL;
import ctrip.foundation.util.LogUtil;

/**
 * Keeps React Native instances warm ahead of the pages that use them. This build carries no React
 * Native runtime, so there is nothing to preload or clean up; each request is logged.
 */
public class CRNInstanceManager {
    private static final String TAG = "CRNInstanceManager";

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
