/*
 * Creates one exposure handler per registered view by wrapping a key, custom data and target page
 * into params with the default ratio and time limit; the handler then installs its own view
 * listeners. The manager remembers the last view, key and data so that an immediate repeat
 * registration is dropped. CRN registrations can be routed to PageExposureManager instead, and
 * init ties page cleanup to activity destruction.
 */
package ctrip.foundation.collect.exposure;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import ctrip.foundation.collect.exposure.page.PageExposureManager;
import ctrip.foundation.util.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CtripExposureManager {
    private static final String tag = "CtripExposureManager";
    /**
     * -1 means nothing is registered yet; because this is compared with view.hashCode(), a
     * different view with the same hash and equal key and data is also skipped.
     */
    private int lastViewHashCode = -1;
    private String lastKey;
    private Map<String, ?> lastCustomerData;
    private Map<String, CtripExposureHandler> crnExposurePageDataMap = new ConcurrentHashMap<>();

    public static class InstanceHolder {
        /**
         * The nested holder class is loaded only on the first getInstance call, which gives lazy,
         * thread-safe creation without locks.
         */
        public static final CtripExposureManager instance = new CtripExposureManager();

        private InstanceHolder() {
        }
    }

    /**
     * Public, so other instances with their own duplicate-tracking state can exist alongside the
     * shared one.
     */
    public CtripExposureManager() {
    }

    public static CtripExposureManager getInstance() {
        return InstanceHolder.instance;
    }

    public void addViewExposure(View view, final String key, final Map<String, ?> customerData) {
        if (view == null) return;
        // Registers the view as non-CRN with no target page.
        addViewExposure(view, key, customerData, false, "");
    }

    public void crnViewExposureHandle(Activity activity, View view, String key
            , Map<String, ?> customerData, boolean isCRNView, String customerTargetPage) {
        // With the optimization on, the page manager handles the view and no handler is created
        // here.
        if (CtripExposureConfig.isCrnExposureOptimize()) {
            PageExposureManager.INSTANCE().addViewExposure(activity, view, key, customerData, isCRNView, customerTargetPage);
            return;
        }
        addViewExposure(view, key, customerData, isCRNView, customerTargetPage);
    }

    public void init(Application application) {
        try {
            // Only destruction acts, by detaching the page from PageExposureManager; a failure to
            // register is logged, not thrown.
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    PageExposureManager.INSTANCE().detachPage(activity);
                }
            });
        } catch (Throwable e) {
            LogUtil.e(tag, "CtripExposureManager init exception", e);
        }
    }

    /**
     * @param view               待测量曝光的view
     * @param key                自定义曝光参数key，主要用在crn/H5中曝光日志
     * @param customerData       自定义曝光参数Data，主要用在crn/H5中曝光日志
     * @param isCRNView          该View是否是CRN中的View
     * @param customerTargetPage 自定义目标页面
     */
    public void addViewExposure(View view, final String key, final Map<String, ?> customerData, final boolean isCRNView,
                                final String customerTargetPage) {
        // Only back-to-back calls for the same view with the same key and data are skipped. A, B, A
        // registers A twice, each time with a new handler.
        if (view == null || (view.hashCode() == lastViewHashCode && lastViewHashCode != -1
                && isSame(key, lastKey) && isSame(customerData, lastCustomerData))) {
            return;
        }
        // Recorded before any handler is made, so a repeat is skipped even if the first
        // registration installed nothing because exposure was disabled.
        lastViewHashCode = view.hashCode();
        lastKey = key;
        lastCustomerData = customerData;

        // The params capture the arguments, and ignoreExposure is always false, so only the global
        // and CRN switches can disable this view.
        ICtripExposureParams ctripExposureParams = new ICtripExposureParams() {
            @Override
            public String customKey() {
                return key;
            }

            @Override
            public Map<String, ?> customExtData() {
                return customerData;
            }

            @Override
            public String getCustomTargetPage() {
                return customerTargetPage;
            }

            @Override
            public boolean ignoreExposure() {
                return false;
            }

            @Override
            public int effectiveExposureRatio() {
                return ExposureParamsDefaults.defaultEffectiveExposureRatio(this);
            }

            @Override
            public long effectiveTimeLimit() {
                return ExposureParamsDefaults.defaultEffectiveTimeLimit(this);
            }
        };

        // The handler is not stored; once setExposureParams adds its listeners, the view's
        // listener lists are what keep it reachable.
        CtripExposureHandler handler = new CtripExposureHandler(view);

        handler.setIsCRNView(isCRNView);

        handler.setExposureParams(ctripExposureParams, true);
    }

    private static boolean isSame(Object a, Object b) {
        // Null-safe equality; for maps it compares entries, so a new map with the same content
        // counts as the same.
        return a == null ? b == null : a.equals(b);
    }

    public void addViewExposure(View view, ICtripExposureParams ctripExposureParams) {
        // Params that ask to ignore exposure skip handler creation, while null params pass and the
        // handler falls back to its defaults. This path neither marks the view as CRN nor updates
        // the duplicate tracking.
        if (view == null || ctripExposureParams != null && ctripExposureParams.ignoreExposure()) return;
        CtripExposureHandler handler = new CtripExposureHandler(view);
        handler.setExposureParams(ctripExposureParams, true);
    }
}
