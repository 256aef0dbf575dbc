/*
 * Tracks exposure handlers per page, so a page can register many views and drop them all at once
 * when it goes away. addViewExposure builds an ID from the view's identity hash and the key. It
 * then either wraps a new CtripExposureHandler in a ViewExposureModel or, for an ID already stored
 * for that page, gives the existing handler fresh params. createExposureParams reads optional
 * string entries in the UBT data as an exposure ratio and time limit, falling back to
 * CtripExposureConfig defaults. All state is one page-to-ID map reached through INSTANCE();
 * detachPage must run on page destruction, or the Activity stays held as a key.
 */
package ctrip.foundation.collect.exposure.page;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.collect.exposure.CtripExposureConfig;
import ctrip.foundation.collect.exposure.CtripExposureHandler;
import ctrip.foundation.collect.exposure.ICtripExposureParams;
import ctrip.foundation.util.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 页面内曝光管理器
 */
public class PageExposureManager {

    /**
     * Key是页面，Value是该页面内以曝光ID为Key的曝光View数据
     */
    private Map<Context, Map<String, ViewExposureModel>> exposurePageDataMap;

    public PageExposureManager() {
        AppMethodBeat.i(115839);
        exposurePageDataMap = new ConcurrentHashMap<>();
        AppMethodBeat.o(115839);
    }

    /**
     * Holder idiom: the JVM runs this static initializer once, on the first INSTANCE() call, so
     * the manager is built lazily and every caller, concurrent or not, gets the same object
     * without explicit locking.
     */
    public static class InstanceHolder {
        public static final PageExposureManager instance;

        static {
            AppMethodBeat.i(115827);
            instance = new PageExposureManager();
            AppMethodBeat.o(115827);
        }

        private InstanceHolder() {
        }
    }

    public static PageExposureManager INSTANCE() {
        return InstanceHolder.instance;
    }

    /**
     * Binds a new handler to the view and sets the CRN flag before the params. The params come
     * from createExposureParams, so any ratio and time overrides in ubtData take effect.
     */
    private CtripExposureHandler createExposureHandler(final View exposureView, String exposureKey,
                                                       Map<String, ?> ubtData, boolean isCRNView, String targetPage) {
        AppMethodBeat.i(115905);
        CtripExposureHandler exposureHandler = new CtripExposureHandler(exposureView);
        exposureHandler.setIsCRNView(isCRNView);
        exposureHandler.setExposureParams(createExposureParams(exposureKey, ubtData, targetPage), true);
        AppMethodBeat.o(115905);
        return exposureHandler;
    }

    /**
     * Starts both values at -1, meaning "not given". Each one is replaced only when ubtData has
     * the matching key and its value is a String that parses as a number.
     */
    private ICtripExposureParams createExposureParams(String exposureKey, Map<String, ?> ubtData, String targetPage) {
        AppMethodBeat.i(115899);
        int _crnEffectiveExposureRatio = -1;
        long _crnEffectiveTimeLimit = -1;
        try {
            if (ubtData != null && ubtData.containsKey("__ubt_crn_effective_ratio")) {
                _crnEffectiveExposureRatio = Integer.parseInt((String) ubtData.get("__ubt_crn_effective_ratio"));
            }

            if (ubtData != null && ubtData.containsKey("__ubt_crn_effective_time")) {
                _crnEffectiveTimeLimit = Long.parseLong((String) ubtData.get("__ubt_crn_effective_time"));
            }
        } catch (Exception e) {
            LogUtil.e("PageExposureManager", "__ubt_crn_effective ration/time parse exception", e);
        }

        // Copied into final locals so the anonymous params class can capture them.
        final int crnEffectiveExposureRatio = _crnEffectiveExposureRatio;
        final long crnEffectiveTimeLimit = _crnEffectiveTimeLimit;
        ICtripExposureParams params = new ICtripExposureParams() {
            @Override
            public boolean ignoreExposure() {
                return false;
            }

            @Override
            public String customKey() {
                return exposureKey;
            }

            @Override
            public Map<String, ?> customExtData() {
                // Returns the caller's map itself, so later changes to it are visible through
                // these params.
                return ubtData;
            }

            @Override
            public String getCustomTargetPage() {
                return targetPage;
            }

            @Override
            public int effectiveExposureRatio() {
                AppMethodBeat.i(115812);
                int value = crnEffectiveExposureRatio;
                // Example: a missing or "0" ratio falls back to the configured default, "150" is
                // clamped to 100, and "60" is returned as 60.
                if (value <= 0) {
                    int defaultShowRatio = CtripExposureConfig.getDefaultShowRatio();
                    AppMethodBeat.o(115812);
                    return defaultShowRatio;
                }
                if (value > 100) {
                    AppMethodBeat.o(115812);
                    return 100;
                }
                AppMethodBeat.o(115812);
                return value;
            }

            @Override
            public long effectiveTimeLimit() {
                AppMethodBeat.i(115817);
                long value = crnEffectiveTimeLimit;
                // Unlike the ratio there is no upper clamp: "5000" is returned as 5000, while a
                // missing or non-positive value gives the configured default.
                if (value <= 0) {
                    long defaultTimeLimit = CtripExposureConfig.getDefaultTimeLimit();
                    AppMethodBeat.o(115817);
                    return defaultTimeLimit;
                }
                AppMethodBeat.o(115817);
                return value;
            }
        };
        AppMethodBeat.o(115899);
        return params;
    }

    /**
     * Example: a view with hashCode 12345 and key "banner" gives "12345_banner". A null key gives
     * "12345_null". The same view with the same key always maps to the same ID, while two views
     * sharing a key get separate IDs.
     */
    private String generateExposureId(View exposureView, String exposureKey) {
        AppMethodBeat.i(115917);
        try {
            if (exposureView != null) {
                exposureKey = exposureView.hashCode() + "_" + exposureKey;
            }
        } catch (Throwable e) {
            LogUtil.e("PageExposureManager", "generateExposureId exception", e);
        }
        AppMethodBeat.o(115917);
        return exposureKey;
    }

    /**
     * 增加View类控件曝光监听，核心逻辑
     *
     * @param exposuredPage 当前页面
     * @param exposureView  要是指监听的View
     * @param exposureKey   曝光key
     * @param ubtData       曝光数据
     */
    public void addViewExposure(Activity exposuredPage, View exposureView, String exposureKey,
                                Map<String, ?> ubtData, boolean isCRNView, String targetPage) {
        AppMethodBeat.i(115875);
        // A missing view or page makes the call a no-op, which also keeps the ID non-null for the
        // map lookups below.
        if (exposureView == null || exposuredPage == null) {
            AppMethodBeat.o(115875);
            return;
        }

        try {
            String exposureViewId = generateExposureId(exposureView, exposureKey);
            Map<String, ViewExposureModel> exposureViews = exposurePageDataMap.get(exposuredPage);
            if (exposureViews != null) {
                ViewExposureModel exposureModel = exposureViews.get(exposureViewId);
                // First registration of this view and key on a page the map already knows.
                if (exposureModel == null) {
                    exposureViews.put(exposureViewId, new ViewExposureModel(exposureViewId,
                            createExposureHandler(exposureView, exposureKey, ubtData, isCRNView, targetPage)));
                } else {
                    // Re-registration keeps the existing handler and its view binding and only
                    // replaces its params. The isCRNView passed in this call is not applied to it.
                    exposureModel.getExposureHandler().resetCustomerUserData(
                            createExposureParams(exposureKey, ubtData, targetPage));
                }
            } else {
                // First view for this page: a new inner map is built holding just this entry, then
                // stored under the page.
                CtripExposureHandler exposureHandler = createExposureHandler(exposureView, exposureKey, ubtData,
                        isCRNView, targetPage);
                ViewExposureModel exposureViewModel = new ViewExposureModel(exposureViewId, exposureHandler);

                Map<String, ViewExposureModel> exposureViewDic = new ConcurrentHashMap<String, ViewExposureModel>();
                exposureViewDic.put(exposureViewId, exposureViewModel);
                exposurePageDataMap.put(exposuredPage, exposureViewDic);
            }
        } catch (Throwable e) {
            LogUtil.e("PageExposureManager", "addViewExposure exception", e);
        }
        AppMethodBeat.o(115875);
    }


    /**
     * 页面销毁时调用的方法
     *
     * @param exposuredPage 当前页面
     */
    public void detachPage(Activity exposuredPage) {
        AppMethodBeat.i(115881);
        if (exposuredPage == null) {
            AppMethodBeat.o(115881);
            return;
        }

        try {
            if (exposurePageDataMap != null) {
                // Drops every ViewExposureModel of the page in one step. No handler method is
                // called here; the entries are only removed from the map.
                exposurePageDataMap.remove(exposuredPage);
            }
        } catch (Throwable e) {
            LogUtil.e("PageExposureManager", "detachPage exception", e);
        }
        AppMethodBeat.o(115881);
    }

}
