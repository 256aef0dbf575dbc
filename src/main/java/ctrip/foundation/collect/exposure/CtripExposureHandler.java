/*
 * Tracks whether one view is on screen enough, and for long enough, to count as an exposure, and
 * writes a start log and an end log for it. setExposureParams sets the area ratio, time limit, key
 * and custom data; with autoAddListener it also registers window attach, window focus and pre-draw
 * listeners on the view. Each pre-draw measures the visible rectangle, updates the ratio, and then
 * starts or stops the exposure. Attach, focus and aggregated-visibility changes update three
 * flags: startExposure needs all of them true, and stopExposure ends a running exposure when any
 * is false. The end log and endExposure callback are sent only when the exposure lasted at least
 * the time limit.
 */
package ctrip.foundation.collect.exposure;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alibaba.fastjson.JSON;

import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogPrivateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 曝光处理实现类
 */
public class CtripExposureHandler implements ViewTreeObserver.OnPreDrawListener {

    private static final String CTRIP_COMMON_EXPOSURE = "ctrip_common_exposure";
    private final static String tag = "CtripExposureHandler";
    /**
     * Optional; when null, starts and ends are only logged.
     */
    private ICtripExposureCallback iExposureCallback;
    private View view;
    private boolean exposureDisable = CtripExposureConfig.defaultExposureDisable;
    private boolean mAttachedToWindow = false; //添加到Window
    /**
     * Starts true, so until a focus or visibility change arrives only the attach flag can block a
     * start.
     */
    private boolean mHasWindowFocus = true; //窗体获取焦点
    private boolean mVisibilityAggregated = true; //聚合可见性
    /**
     * True between a start and the next stop; starts do nothing while it is true and stops do
     * nothing while it is false, so one exposure is logged once.
     */
    private boolean mExposure = false; //曝光中
    /**
     * Set in startLog and read by stopExposure to measure duration.
     */
    private long mStartExposureTime = 0; //曝光开始时间
    /**
     * A percent from 1 to 100, compared against showRatio * 100.
     */
    private int mShowRatioConfig = CtripExposureConfig.getDefaultShowRatio();//曝光的百分比
    /**
     * Milliseconds an exposure must last before its end is logged.
     */
    private long mTimeLimitConfig = CtripExposureConfig.getDefaultTimeLimit();//曝光的有效时间
    /**
     * Reused by every getLocalVisibleRect call to hold the visible part of the view in the view's
     * own coordinates.
     */
    private Rect mRect = new Rect();
    private float showRatio = 0f;//view曝光区域占整个view的比例
    /**
     * Largest ratio seen since the last logged end; each log reports it as a whole percent.
     */
    private float maxShowAreaRatio = 0f;//曝光区域占整个view最大比例
    private String exposureKey = CtripExposureConfig.defaultExposureKey;//曝光日志的key
    private boolean isCRNView = false;//该View是否是CRN中的View
    private ViewTreeObserver.OnWindowFocusChangeListener windowFocusChangeListener;
    private View.OnAttachStateChangeListener attachStateChangeListener;
    private ICtripExposureParams currentExposureParams;
    private boolean hasAddonPreDrawListener = false; //是否添加PreDraw的监听，避免重复添加
    private ICtripExposureParams defaultExposureParams;//该View默认的曝光参数
    /**
     * Initialized while currentExposureParams is still null, so it starts null; for CRN views it
     * later holds the data captured at exposure start.
     */
    private Map<String, ?> crnCurrentCustomerData = getCurrentCustomerData();

    /**
     * 默认参数
     */
    public CtripExposureHandler(View view) {
        // The listeners are created here but registered only by setExposureParams with
        // autoAddListener.
        this.view = view;
        // Fallback used when setExposureParams gets null: empty key, no custom data, and config
        // defaults for the rest.
        this.defaultExposureParams = new ICtripExposureParams() {

            @Override
            public String customKey() {
                return "";
            }

            @Override
            public int effectiveExposureRatio() {
                return ExposureParamsDefaults.defaultEffectiveExposureRatio(this);
            }

            @Override
            public long effectiveTimeLimit() {
                return ExposureParamsDefaults.defaultEffectiveTimeLimit(this);
            }

            @Override
            public Map<String, ?> customExtData() {
                return null;
            }

            @Override
            public boolean ignoreExposure() {
                return ExposureParamsDefaults.defaultIgnoreExposure(this);
            }

            @Override
            public String getCustomTargetPage() {
                return ExposureParamsDefaults.defaultCustomTargetPage(this);
            }
        };

        //窗口获取焦点的Listener
        this.windowFocusChangeListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                onWindowFocusChangedHandle(hasFocus);
            }
        };
        this.attachStateChangeListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onAttachedToWindow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                onDetachedFromWindow();

                // 从窗口移除后注销监听
                if (v != null) {
                    // After the exposure is stopped, this listener and the focus listener
                    // unregister themselves, so later attaches reach this handler only if
                    // setExposureParams registers them again.
                    v.removeOnAttachStateChangeListener(this);
                    v.getViewTreeObserver().removeOnWindowFocusChangeListener(windowFocusChangeListener);
                }
            }
        };
    }

    /**
     * Derives showRatio from mRect, which must already hold the visible rectangle. Example: a
     * 200x100 view with a 200x50 visible rect gives 10000 / 20000 = 0.5. A zero-sized view gives 0
     * instead of dividing by zero.
     */
    private void calcRatio() {
        final float viewArea = view.getHeight() * view.getWidth();
        final float showArea = Math.abs(mRect.bottom - mRect.top) * Math.abs(mRect.right - mRect.left);
        if (viewArea != 0) {
            showRatio = showArea / viewArea;
        } else {
            showRatio = 0;
        }

        //更新最大值
        if (showRatio > maxShowAreaRatio) {
            maxShowAreaRatio = showRatio;
        }
    }


    /**
     * 更新开关
     *
     * @param disable{@link Boolean} true禁用曝光检测
     */
    public void setExposureDisable(boolean disable) {
        this.exposureDisable = disable;
    }

    /**
     * 设置回调
     */
    public void setExposureCallback(ICtripExposureCallback callback) {
        this.iExposureCallback = callback;
    }

    /**
     * 设置是否为CRN类型view
     */
    public void setIsCRNView(boolean isCRNView) {
        this.isCRNView = isCRNView;
    }

    /**
     * 设置曝光百分比
     */
    public void setShowRatio(int ratio) {
        // Values outside 1..100 are ignored and the previous ratio stays, so 0 or 150 changes
        // nothing.
        if (ratio > 0 && ratio <= 100) {
            mShowRatioConfig = ratio;
        }
    }

    /**
     * 设置曝光有效时间(单位ms)
     */
    public void setTimeLimit(long timeLimit) {
        // Zero or negative limits are ignored.
        if (timeLimit > 0) {
            mTimeLimitConfig = timeLimit;
        }
    }

    /**
     * Replaces the params and reapplies the ratio and time limit, but leaves the key, disable flag
     * and listeners as they were; null clears the params without touching the limits.
     */
    public void resetCustomerUserData(ICtripExposureParams params) {
        this.currentExposureParams = params;
        if (this.currentExposureParams != null) {
            setShowRatio(this.currentExposureParams.effectiveExposureRatio());
            setTimeLimit(this.currentExposureParams.effectiveTimeLimit());
        }
    }

    /**
     * 设置Key
     */
    public void setExposureKey(String key) {
        this.exposureKey = key;
    }

    /**
     * @Description: 设置自定义参数
     */
    public void setExposureParams(ICtripExposureParams exposureParams) {
        setExposureParams(exposureParams, false);
    }

    /**
     * @Description: 设置曝光检测参数
     */
    public void setExposureParams(ICtripExposureParams iExposureParams, boolean autoAddListener) {
        if (iExposureParams == null) {
            iExposureParams = defaultExposureParams;
        }
        // Stored before the disable check below so that disableExposure consults these params.
        this.currentExposureParams = iExposureParams;
        setExposureDisable(iExposureParams.ignoreExposure());
        setTimeLimit(iExposureParams.effectiveTimeLimit());
        setShowRatio(iExposureParams.effectiveExposureRatio());
        setExposureKey(iExposureParams.customKey());
        // Listeners are added only when asked for and when exposure is enabled globally, for CRN
        // views if this is one, and by these params.
        if (autoAddListener && view != null && !disableExposure()) {
            // Removing before adding keeps repeated calls from registering the same listener
            // twice.
            view.removeOnAttachStateChangeListener(this.attachStateChangeListener);
            view.addOnAttachStateChangeListener(this.attachStateChangeListener);

            // Changing listeners on an observer that is no longer alive throws, so the focus
            // listener is skipped in that case.
            if (view.getViewTreeObserver().isAlive()) {
                view.getViewTreeObserver().removeOnWindowFocusChangeListener(windowFocusChangeListener);
                view.getViewTreeObserver().addOnWindowFocusChangeListener(windowFocusChangeListener);
            }
            // Marks the view as attached, hooks pre-draw and checks visibility at once instead of
            // waiting for the next draw.
            onPreDrawListenerHandle();
        }
    }

    private void startExposure(String fromMethod) {
        CtripExposureConfig.logcat(tag, exposureKey + " start,from:" + fromMethod
                + ";mAttachedToWindow:" + mAttachedToWindow
                + ";mHasWindowFocus:" + mHasWindowFocus
                + ";mVisibilityAggregated:" + mVisibilityAggregated
                + ";mExposure:" + mExposure
                + ";View:" + getViewHashcode(view)
        );
        // All three flags must be true and no exposure may be running; a second start while
        // exposing is ignored.
        if (mAttachedToWindow && mHasWindowFocus && mVisibilityAggregated && !mExposure) {
            mExposure = true;
            startLog(fromMethod);//记录曝光开始日志
            if (iExposureCallback != null) iExposureCallback.startExposure();
        }
    }

    private void startLog(String fromMethod) {
        // The start log carries this same moment as both its start and end time.
        mStartExposureTime = System.currentTimeMillis();
        logUBT(mStartExposureTime, mStartExposureTime, fromMethod, true);
        CtripExposureConfig.logcat(tag + "_ret", exposureKey + " start;showRatio:" + showRatio + ";status:" + fromMethod
                + "View:" + getViewHashcode(view)
        );
    }

    private void endLog(long endTime, long duration, String fromMethod) {
        logUBT(mStartExposureTime, endTime, fromMethod, false);
        CtripExposureConfig.logcat(tag + "_ret", exposureKey + " end;duration:" + duration + ";showRatio:" + showRatio
                + "View:" + getViewHashcode(view)
        );
        // Reset only when an end is logged; an exposure that ends under the time limit leaves its
        // maximum for the next one.
        maxShowAreaRatio = 0f;
    }

    private Map<String, ?> wrapCurrentCustomerData(boolean isStart) {
        try {
            // CRN views read custom data once at start and reuse it at end, so both logs of one
            // exposure carry the same data even if the params change in between.
            if (isCRNView) {
                // CRN的View只在曝光开始时刷新自定义数据
                if (isStart) crnCurrentCustomerData = getCurrentCustomerData();
                return crnCurrentCustomerData;
            }
            return getCurrentCustomerData();
        } catch (Throwable e) {
            // Any error, including one from customExtData, is logged and yields null, which logUBT
            // writes as an empty string.
            LogUtil.e(tag, "wrapCurrentCustomerData exception", e);
        }
        return null;
    }

    private Map<String, ?> getCurrentCustomerData() {
        return currentExposureParams != null ? currentExposureParams.customExtData() : null;
    }

    private String getViewHashcode(View view) {
        return view == null ? "" : String.valueOf(view.hashCode());
    }

    private void logUBT(long startTime, long endTime, String devStatus, boolean isStart) {
        // Falls back to the common key when the configured key is null or empty.
        String exposureKey = CTRIP_COMMON_EXPOSURE;

        if (!TextUtils.isEmpty(this.exposureKey)) {
            exposureKey = this.exposureKey;
        }

        String customerTargetPage = getCustomTargetPage();
        Map<String, Object> ubtMap = new HashMap<>();
        ubtMap.put("__ubt_autoExposure", "1");
        ubtMap.put("__ubt_startTime", startTime + "");
        ubtMap.put("__ubt_endTime", endTime + "");
        ubtMap.put("__ubt_ratio", mShowRatioConfig + "");
        ubtMap.put("__ubt_timeLimit", mTimeLimitConfig + "");
        // Example: a maximum ratio of 0.756 is logged as 75, because the cast truncates.
        ubtMap.put("__ubt_maxRatio", (int) (maxShowAreaRatio * 100) + "");
        ubtMap.put("__ubt_devStatus", devStatus);
        ubtMap.put("__ubt_phase", isStart ? "trigger" : "process");
        ubtMap.put("__ubt_from", isCRNView ? "crn" : "native");
        ubtMap.put("__ubt_customerTargetPage", customerTargetPage);
        Map<String, ?> customerData = wrapCurrentCustomerData(isStart);
        ubtMap.put("__customData", customerData != null ? JSON.toJSONString(customerData) : "");

        Map<String, String> extraMap = new HashMap<>();

        // End logs get ContextTypeEndPV when a focus change ended them and ContextTypeTime
        // otherwise; a non-empty target page overrides either value and also sets
        // ContextTypeTargetPV on start logs.
        if (!isStart) {
            extraMap.put("ContextType", ExposureLifeCycleStatus.onWindowFocusChanged.name().equals(devStatus) ? "ContextTypeEndPV" : "ContextTypeTime");
        }

        if (!TextUtils.isEmpty(customerTargetPage)) {
            extraMap.put("__customer_target_page", customerTargetPage);
            extraMap.put("ContextType", "ContextTypeTargetPV");
        }

        UBTLogPrivateUtil.logExposure(
                exposureKey,
                1,
                JSON.toJSONString(ubtMap),
                extraMap);
    }

    /**
     * Checks in this order: the global switch, then the CRN switch for CRN views, then
     * ignoreExposure of the current params or, if there are none, of the defaults.
     */
    private boolean disableExposure() {
        if (!CtripExposureConfig.getExposureEnable()) {
            return true;
        } else if (isCRNView && !CtripExposureConfig.getCrnExposureEnable()) {
            return true;
        } else if (currentExposureParams != null) {
            //如果自定义曝光参数,根据配置决定是否可以进行view曝光检测
            return currentExposureParams.ignoreExposure();
        } else {
            //走默认配置
            return defaultExposureParams.ignoreExposure();
        }
    }

    /**
     * @Description: 添加窗口成功
     */
    public void onAttachedToWindow() {
        if (disableExposure()) return;
        onPreDrawListenerHandle();
    }

    /**
     * @Description: PreDraw监听处理
     */
    private void onPreDrawListenerHandle() {
        try {
            // Ensures attach and setExposureParams together hook pre-draw only once; the flag is
            // set last, so if anything throws it stays false and a later call retries.
            if (hasAddonPreDrawListener) return;
            // Set unconditionally, since this runs either on attach or when listeners are first
            // installed.
            mAttachedToWindow = true;
            view.getViewTreeObserver().removeOnPreDrawListener(this);
            view.getViewTreeObserver().addOnPreDrawListener(this);
            manuallyExposure();
            hasAddonPreDrawListener = true;
        } catch (Exception e) {
            LogUtil.e(tag, "onPreDrawListenerHandle exception", e);
        }
    }

    /**
     * @Description: 视图从窗口移除，此时需移除PreDraw回调，stopExposure
     */
    public void onDetachedFromWindow() {
        if (disableExposure()) return;
        // Clearing the flag first lets stopExposure end a running exposure without autoResume.
        mAttachedToWindow = false;
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        stopExposure(ExposureLifeCycleStatus.onDetachedFromWindow.name(), false);
        // Cleared so that the next attach can hook pre-draw again.
        hasAddonPreDrawListener = false;
    }

    /**
     * @Description: 手动触发的曝光
     */
    private void manuallyExposure() {
        // Runs the same visibility and ratio test as onPreDraw, but it only starts an exposure and
        // never stops one.
        long startTime = System.currentTimeMillis();
        // getLocalVisibleRect fills mRect and returns false when no part of the view is visible;
        // isShown also requires the view and all its ancestors to be visible.
        boolean isVisibility = view.getLocalVisibleRect(mRect) && view.isShown();
        if (!isVisibility) return;
        calcRatio();
        if (showRatio * 100 >= mShowRatioConfig) {
            startExposure(ExposureLifeCycleStatus.onManually.name()); //开始曝光
            CtripExposureConfig.logcat(tag, exposureKey + " manuallyExposure end cost time:" + (System.currentTimeMillis() - startTime) + "View:" + getViewHashcode(view));
        }
    }


    //监听此expose的window是否有获取焦点
    public void onWindowFocusChangedHandle(final boolean hasWindowFocus) {
        if (disableExposure()) return;
        // Losing focus ends a running exposure; regaining it does not start one here, which waits
        // for the next pre-draw.
        mHasWindowFocus = hasWindowFocus;
        stopExposure(ExposureLifeCycleStatus.onWindowFocusChanged.name(), false);
    }

    /**
     * @Description: 结束曝光
     */
    public void stopExposure(String fromMethod, boolean autoResume) {
        // Ends a running exposure if any flag is false, or whenever autoResume is true, as
        // onPreDraw passes so the next pre-draw can start again. Example: with a 1000 ms limit, an
        // 800 ms exposure clears mExposure but writes no end log and fires no callback.
        if ((!mAttachedToWindow || !mHasWindowFocus || !mVisibilityAggregated || autoResume) && mExposure) {
            CtripExposureConfig.logcat(tag, exposureKey + " stop,from:" + fromMethod
                    + ";mAttachedToWindow:" + mAttachedToWindow
                    + ";mHasWindowFocus:" + mHasWindowFocus
                    + ";mVisibilityAggregated:" + mVisibilityAggregated
                    + "View:" + getViewHashcode(view));

            mExposure = false;
            long curTime = System.currentTimeMillis();
            long timeDuration = curTime - mStartExposureTime;
            // 判断曝光开始到结束时长
            if (timeDuration >= mTimeLimitConfig) {
                endLog(curTime, timeDuration, fromMethod); //记录曝光结束日志
                if (iExposureCallback != null) iExposureCallback.endExposure();
            }
        }
    }

    /**
     * @Description: 当VisibilityAggregated可见性发生变化是，调用该方法
     */
    public void onVisibilityAggregated(final boolean isVisible) {
        if (disableExposure()) return;
        // As with focus, becoming invisible ends a running exposure, while becoming visible waits
        // for a pre-draw to start one.
        mVisibilityAggregated = isVisible;
        stopExposure(ExposureLifeCycleStatus.onVisibilityAggregated.name(), false);
    }

    @Override
    public boolean onPreDraw() {
        long startTime = System.currentTimeMillis();
        boolean isVisibility = view.getLocalVisibleRect(mRect) && view.isShown();
        if (!isVisibility) {
            stopExposure(ExposureLifeCycleStatus.onPreDraw_invisible.name(), true);//自动终止监测曝光
            CtripExposureConfig.logcat(tag, exposureKey + " onPreDraw stop cost time:" + (System.currentTimeMillis() - startTime) + "View:" + getViewHashcode(view));
            return true;
        }
        calcRatio();

        // Example: with a ratio config of 50, a showRatio of 0.5 gives 50 >= 50 and starts; 0.49
        // gives 49 and stops.
        if (showRatio * 100 >= mShowRatioConfig) {
            startExposure(ExposureLifeCycleStatus.onPreDraw_ratio.name());//开始曝光
        } else {
            stopExposure(ExposureLifeCycleStatus.onPreDraw_ratio.name(), true);//自动终止监测曝光
        }

        CtripExposureConfig.logcat(tag, exposureKey + " onPreDraw end cost time:" + (System.currentTimeMillis() - startTime) + "View:" + getViewHashcode(view));
        return true;
    }

    private String getCustomTargetPage() {
        // Empty when no params are set.
        return currentExposureParams != null ? currentExposureParams.getCustomTargetPage() : "";
    }
}
