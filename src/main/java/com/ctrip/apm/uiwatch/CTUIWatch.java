/*
 * Checks whether activity and fragment pages finish rendering and logs the result. Host lifecycle
 * hooks and the custom start, end and stop calls reset and configure a per-activity WatchEntry
 * that UIWatchCore keeps by the activity's hashCode, then start UIWatchCore's scan. The doLog
 * wrapper is installed as UIWatchCore's callback and receives each checked entry. It builds a
 * parameter map, tracks CRN first-page failure streaks and hands the map to a LogRenderSender,
 * which logs o_page_render_check at once on failure or after 2000 ms on success. init must run
 * first: it stores the config the hooks read, installs that wrapper and registers the lifecycle
 * listener.
 */
package com.ctrip.apm.uiwatch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.ctrip.ubt.mobile.UBTMobileAgent;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.PerformanceUtil;
import ctrip.foundation.util.UBTLogPrivateUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared entry point reached through getInstance. LogRenderSender reads useContentPlan,
 * useJSContent, traceTargetPageRef, mIsAutoTest and the log info provider through getInstance(),
 * so those values come from the singleton. The two static counters below are raised by
 * getCrnLoadStepInfo and cleared in doLog.
 */
public class CTUIWatch {
    /**
     * Count framework-type and business-type CRN first-page failures since the last reset. Only
     * getCrnLoadStepInfo raises them and only the reset branch in doLog zeroes them. They are
     * reported in o_crn_render_muti_fail.
     */
    private static int globalCRNCheckFailFrameworkErrorCount = 0;
    private static int globalCRNCheckFailBusinessErrorCount = 0;
    /**
     * Instance switch checked by enable() and startWatch(). It starts true and is replaced by the
     * remote "enable" value, which becomes false when that key is absent. It is separate from
     * UIWatchCore.enabled, which init takes from the local config.
     */
    private boolean watchOpen = true;
    /**
     * Outside listeners notified after each logged check. The copy-on-write list lets a callback
     * add or remove listeners while notifyRenderCheck iterates over a snapshot.
     */
    private List<WatchCallback> outWatchCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Both content flags go to every UIWatchCore.startWatch call and to showRetryView. Remote
     * config can turn either of them off.
     */
    private boolean useContentPlan = true;
    private boolean useJSContent = true;
    /**
     * Set by init. The onHost* methods read watchConfig.blackUrls, so init has to run before any
     * of them.
     */
    private CTUIWatchConfig watchConfig;
    private CTUIWatchLogInfoProvider mCTUIWatchLogInfoProvider;
    /**
     * Remote switch, true by default. LogRenderSender adds targetPageRef only when this is on and
     * the page's class asks for delayed recording.
     */
    private boolean traceTargetPageRef = true;
    /**
     * Filled in init from UIWatchUtils.isAutoTest2(). When true, a failed check also gets a
     * timestamp and its metric map is passed to UIWatchUtils.appendDumpLog.
     */
    private boolean mIsAutoTest = false;

    public boolean isWatchOpen() {
        return watchOpen;
    }

    /**
     * Gate for the host hooks. It gives false when watching is off or the class name matches an
     * ignored keyword. Plain activities pass. A framework or AndroidX Fragment target passes only
     * if it implements CTUIWatchFragmentConfig and returns true. If the fragment does not
     * implement that interface, it passes when its activity does and returns true. A fragment that
     * implements it and returns false is rejected even when its activity opts in.
     */
    private boolean enable(Activity activity, Object target, String className) {
        if (!watchOpen || UIWatchCore.getInstance().containsIgnoredKeyword(className))
            return false;
        if (target != null && (target instanceof Fragment || target instanceof androidx.fragment.app.Fragment)) {
            if (target instanceof CTUIWatchFragmentConfig) {
                return ((CTUIWatchFragmentConfig) target).enableFragmentWatch();
            } else if (activity instanceof CTUIWatchFragmentConfig && ((CTUIWatchFragmentConfig) activity).enableFragmentWatch()) {
                return true;
            }
            return false;
        }

        return true;
    }

    /**
     * True only for a PageTypeProvider activity rebuilt from a saved bundle that is not the
     * current top activity. The create, stop and destroy hooks ignore such restores.
     */
    private boolean isRestoredBySystem(Activity activity) {
        if (activity instanceof PageTypeProvider) {
            PageTypeProvider pageTypeProvider = (PageTypeProvider) activity;
            boolean restoredFromBundle = pageTypeProvider.isRestoredFromBundle();
            boolean isTopActivity = activity == FoundationContextHolder.getTopActivity();
            return restoredFromBundle && !isTopActivity;
        }
        return false;
    }

    /**
     * True only when the target implements CTUIWatchCustomInterface and turns auto watching off. A
     * null or other target gives false.
     */
    boolean disableAutoUIWatch(Object target) {
        return (target != null && target instanceof CTUIWatchCustomInterface && !((CTUIWatchCustomInterface) target).enableAutoUIWatch());
    }

    /**
     * True only when the target is a CTUIWatchFragmentConfig that declines to cover the current
     * watch. In that case onHostCreated leaves a running watch alone.
     */
    boolean notCoverCurrentWatching(Object target) {
        return (target != null && target instanceof CTUIWatchFragmentConfig && !((CTUIWatchFragmentConfig) target).coverWatchingFragment());
    }

    /**
     * Copies onto the entry whether the activity's class carries UIWatchDelayRecordPageRef.
     * LogRenderSender adds targetPageRef only for such entries. A null activity or entry changes
     * nothing.
     */
    private void needDelayRecordPageRef(Activity activity, WatchEntry watchEntry) {
        if (activity == null || watchEntry == null) {
            return;
        }
        boolean recordDelay = activity.getClass().isAnnotationPresent(UIWatchDelayRecordPageRef.class);
        watchEntry.setRecordPageRefDelay(recordDelay);
        return;
    }

    public CTUIWatch() {
    }

    private static CTUIWatch ctuiWatch;
    /**
     * Fallback text-word blacklist, used when the remote textWordBlackList is absent or empty.
     */
    private final List<String> defaultTextWordBlackList = Arrays.asList("加载", "loading", "重试", "再试", "查询未成功");

    /**
     * Lazily creates the shared instance on the first call and returns the same one afterwards.
     */
    public static CTUIWatch getInstance() {
        if (ctuiWatch == null) {
            ctuiWatch = new CTUIWatch();
        }
        return ctuiWatch;
    }

    /**
     * Returns the live set itself, not a copy, so callers see later config updates.
     */
    public CopyOnWriteArraySet<String> getTextWordBlackList() {
        return mTextWordBlackList;
    }

    /**
     * Turns positive counts into decimal text and zero or negative ones into an empty string, e.g.
     * 3 gives "3" and 0 gives "". Callers skip the empty result or store it as is.
     */
    private static String format(int n) {
        if (n <= 0)
            return "";
        return format("" + n);
    }

    /**
     * Drops the fraction when the value is whole, so 2.0 becomes "2" while 2.5 stays "2.5". Zero
     * and negatives give "". Long arguments such as the pre-render delays also land here by
     * widening.
     */
    private static String format(double n) {
        if (n <= 0.0)
            return "";
        int in = (int) n;
        if (in == n)
            return format("" + in);
        return format("" + n);
    }

    /**
     * Last step of all overloads. A null input becomes "null" through String.valueOf and then "",
     * as do the zero spellings listed. Any other text is returned unchanged and untrimmed.
     */
    private static String format(String s) {
        s = String.valueOf(s);
        switch (s.trim()) {
            case "0":
            case "0.0":
            case "0.00":
            case "null":
                return "";
            default:
                return s;
        }
    }

    /**
     * Runs the entry's own watch event first, then every outer callback, with the capped duration
     * from doLog.
     */
    private void notifyRenderCheck(final double duration, final WatchEntry watchEntry) {
        if (watchEntry.getWatchEvent() != null)
            watchEntry.getWatchEvent().onCheckFinish(duration, watchEntry);
        for (WatchCallback callback : outWatchCallbacks) {
            callback.callback(watchEntry);
        }
    }

    /**
     * Guesses the CRN package version from files next to the URL path; the query is cut, the last
     * path segment dropped, and marker files probed newest first. For "/a/pkg/main.js?x=1" it
     * checks "/a/pkg/rn_business.hbcbundle" (v6), then rn_business.jsbundle (v5), then the v4 and
     * v3 config files. Empty input, no slash or no marker file gives "v3".
     */
    private static String getCRNPackageVersion(String url) {
        if (TextUtils.isEmpty(url)) {
            return "v3";
        }
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
            url.trim();
            if (TextUtils.isEmpty(url)) {
                return "v3";
            }
        }
        if (!url.contains("/")) {
            return "v3";
        }
        // lastIndexOf finds the final slash, so the substring keeps the directory without its
        // trailing slash. A path like "/x.js" leaves an empty string and gives v3.
        String url1 = url.substring(0, url.lastIndexOf('/'));
        url1.trim();
        if (TextUtils.isEmpty(url1)) {
            return "v3";
        }

        File file6 = new File(url1 + "/rn_business.hbcbundle");
        if (file6.exists()) {
            return "v6";
        }

        File file5 = new File(url1 + "/rn_business.jsbundle");
        if (file5.exists()) {
            return "v5";
        }
        File file4 = new File(url1 + "/_crn_config_v4");
        if (file4.exists()) {
            return "v4";
        }
        File file3 = new File(url1 + "/_crn_config_v3");
        if (file3.exists()) {
            return "v3";
        }
        return "v3";
    }

    // 根据CRN加载步骤推断失败原因，并累计框架/业务错误次数
    private static Map<String, String> getCrnLoadStepInfo(String crnLoadStep, WatchEntry watchEntry) {
        // A missing step gives null, and doLog then adds no step fields.
        if (TextUtils.isEmpty(crnLoadStep)) {
            return null;
        }
        Map<String, String> stepInfo = new HashMap<>();
        // Defaults report crn_create_view as a framework error unless a branch below changes them.
        // Each known step raises exactly one of the two static counters.
        String lastStep = "crn_create_view";
        String errorType = "framework-error";
        String failReason = "";
        String failReasonCode;
        // Each step is the last one reached before the failure. Where two codes share a step, a JS
        // instance state of "Error" selects the JS-execution code and any other state the
        // framework code. For example, crn_start_load gives 3002 with state "Error" and 3001
        // otherwise.
        if ("crn_create_view".equals(crnLoadStep)) {
            if (watchEntry != null && watchEntry.isCrnIsRequestNewPkg()) {
                failReason = "get-newest-package-fail";
                failReasonCode = "1002";
            } else {
                failReason = "package-not-exist";
                failReasonCode = "1001";
            }
            globalCRNCheckFailFrameworkErrorCount++;
        } else if ("crn_package_exist".equals(crnLoadStep)) {
            globalCRNCheckFailFrameworkErrorCount++;
            failReason = "crn-get-instance-fail";
            failReasonCode = "2001";
            lastStep = "crn_package_exist";
        } else if ("crn_start_load".equals(crnLoadStep)) {
            if (watchEntry != null && "Error".equals(watchEntry.getCrnInstanceState())) {
                failReasonCode = "3002";
                failReason = "js-code-execute-fail";
            } else {
                failReason = "ToggleLoadModule-event-fail";
                failReasonCode = "3001";
            }
            globalCRNCheckFailFrameworkErrorCount++;
            lastStep = "crn_start_load";
        } else if ("crn_require_bu_page".equals(crnLoadStep)) {
            if (watchEntry != null && "Error".equals(watchEntry.getCrnInstanceState())) {
                failReasonCode = "4002";
                failReason = "js-code-execute-fail";
            } else {
                failReason = "insert-root-subview-fail";
                failReasonCode = "4001";
            }
            globalCRNCheckFailFrameworkErrorCount++;
            lastStep = "crn_require_bu_page";
        } else if ("crn_load_fail".equals(crnLoadStep)) {
            globalCRNCheckFailBusinessErrorCount++;
            failReasonCode = "5001";
            lastStep = "crn_load_fail";
            errorType = "business-error";
            failReason = "js-code-execute-fail";
        } else if ("crn_load_success".equals(crnLoadStep)) {
            // With no JS error, the failure counts as a framework error (6002). A JS error moves
            // it to the business counter (6001).
            if (watchEntry == null || !"Error".equals(watchEntry.getCrnInstanceState())) {
                globalCRNCheckFailFrameworkErrorCount++;
                failReason = "componentDidMount-execute-fail";
                failReasonCode = "6002";
                lastStep = "crn_load_success";
            } else {
                globalCRNCheckFailBusinessErrorCount++;
                failReasonCode = "6001";
                lastStep = "crn_load_success";
                errorType = "business-error";
                failReason = "js-code-execute-fail";
            }
        } else if ("crn_page_show".equals(crnLoadStep)) {
            // With no JS error, any failed fetch counted on the entry makes this a business
            // network failure (7002). With no failed fetch it is a framework render failure
            // (7003).
            if (watchEntry == null || !"Error".equals(watchEntry.getCrnInstanceState())) {
                if (watchEntry != null && watchEntry.getCrnFetchFailCount() > 0) {
                    globalCRNCheckFailBusinessErrorCount++;
                    lastStep = "crn_page_show";
                    failReasonCode = "7002";
                    errorType = "business-error";
                    failReason = "network-request\u2013fail";
                } else {
                    globalCRNCheckFailFrameworkErrorCount++;
                    failReason = "framework-render-fail";
                    failReasonCode = "7003";
                    lastStep = "crn_page_show";
                }
            } else {
                globalCRNCheckFailBusinessErrorCount++;
                failReasonCode = "7001";
                lastStep = "crn_page_show";
                errorType = "business-error";
                failReason = "js-code-execute-fail";
            }
        } else {
            // An unknown step yields empty step, reason and code, keeps errorType framework-error,
            // and changes no counter.
            failReasonCode = "";
            lastStep = "";
        }
        stepInfo.put("lastStep", lastStep);
        stepInfo.put("failReason", failReason);
        stepInfo.put("failReasonCode", failReasonCode);
        stepInfo.put("errorType", errorType);
        // Only the 7002 branch sets this literal, so the fetch failure count is added for network
        // failures alone.
        if ("network-request\u2013fail".equals(failReason)) {
            stepInfo.put("crnFetchFailCount", String.valueOf(watchEntry != null ? watchEntry.getCrnFetchFailCount() : 0));
        }
        return stepInfo;
    }

    /**
     * Null listeners are ignored; a listener added twice is called twice.
     */
    public void addOutWatchCallback(WatchCallback watchCallback) {
        if (watchCallback != null) {
            outWatchCallbacks.add(watchCallback);
        }
    }

    /**
     * Each call removes one occurrence of the listener.
     */
    public void removeOutWatchCallback(WatchCallback watchCallback) {
        if (watchCallback != null) {
            outWatchCallbacks.remove(watchCallback);
        }
    }

    /**
     * Completes one check's metric. It holds doLog's param map and a one-shot task. The task adds
     * memory, page and CRN data, copies the map into an object map, runs the pixel check and logs
     * o_page_render_check from its result.
     */
    public static class LogRenderSender {
        double duration;
        private Runnable checkTask;
        public String description;
        Map<String, String> params;
        /**
         * Set at the end of the first run, so later send calls do nothing. Those calls include the
         * flushes in doLog, startWatch, customWatchStop and the host hooks.
         */
        private boolean finished = false;

        public LogRenderSender(final WatchEntry watchEntry, final double duration, final Map<String, String> params) {
            this.duration = duration;
            this.params = params;
            checkTask = new Runnable() {
                @Override
                public void run() {
                    // The map is filled only the first time the task runs. finished is set right
                    // after the pixel check is requested, though its result and the metric may
                    // arrive later.
                    if (!finished) {
                        if (watchEntry.getLogRenderMemCollector() != null) {
                            watchEntry.getLogRenderMemCollector().stop();
                        }
                        // Deltas and baselines are byte counts turned into MB. A Java baseline of
                        // 104857600 and a current reading of 125829120 give a Java delta of 20.0.
                        float currentJavaUsedMemory = (float) (DeviceUtil.getUsedJavaHeapMem() - watchEntry.getCurrentUsedMemForJavaHeap()) / 1024 / 1024;
                        float currentNativeUsedMemory = (float) (DeviceUtil.getUsedNativeHeapMem() - watchEntry.getCurrentUsedMemForNativeHeap()) / 1024 / 1024;
                        float beforeMem = (float) (watchEntry.getCurrentUsedMemForJavaHeap() + watchEntry.getCurrentUsedMemForNativeHeap()) / 1024 / 1024;
                        LogUtil.e("UIWatch-END", description + ",memJavaDelta:" + currentJavaUsedMemory + ", memNativeDelta:" + currentNativeUsedMemory);
                        params.put("pageUsedMemory", currentJavaUsedMemory + currentNativeUsedMemory + "");
                        params.put("pageInitMemory", beforeMem + "");
                        params.put("pageInitJavaMemory", watchEntry.getCurrentUsedMemForJavaHeap() / 1024.0f / 1024.0f + "");
                        params.put("pageInitNativeMemory", watchEntry.getCurrentUsedMemForNativeHeap() / 1024.0f / 1024.0f + "");
                        params.put("pageUsedJavaHeapMemory", currentJavaUsedMemory + "");
                        params.put("pageUsedNativeHeapMemory", currentNativeUsedMemory + "");
                        params.put("thransactionID", PerformanceUtil.thransactionID);
                        // firstRenderTime is resume minus start, in seconds; start 1000 and resume
                        // 1800 give 0.8. It is skipped when either time is unset, when the params
                        // already carry it, or for a CRN first page, which uses the FCP time below
                        // instead.
                        if (watchEntry.getStartTime() > 0 && watchEntry.getResumedTime() > 0) {
                            if (!("1".equals(params.get("isFirstPage")) && "CRN".equals(watchEntry.getPageType())) && !params.containsKey("firstRenderTime")) {
                                double firstRenderTime = (watchEntry.getResumedTime() - watchEntry.getStartTime()) / 1000.0;
                                params.put("firstRenderTime", firstRenderTime + "");
                            }
                        }

                        if ("CRN".equals(watchEntry.getPageType())) {
                            // Applies only when no jsRuntime was supplied. A load type other than
                            // null, v4 or v6 gives HERMES, so "v5" gives HERMES while "v6" or null
                            // gives MIXED.
                            if (!params.containsKey("jsRuntime") || TextUtils.isEmpty(params.get("jsRuntime"))) {
                                boolean hermesRuntime = (watchEntry.getCRNLoadBusinessType() != null &&
                                        !"v6".equals(watchEntry.getCRNLoadBusinessType()) &&
                                        !"v4".equals(watchEntry.getCRNLoadBusinessType()));
                                params.put("jsRuntime", hermesRuntime ? "HERMES" : "MIXED");
                            }
                            //crn特有埋点统计
                            if ("1".equals(params.get("isFirstPage"))) {//首页
                                if (watchEntry.getCrnFCPTime() > 0) {
                                    params.put("firstRenderTime", String.valueOf(watchEntry.getCrnFCPTime()));
                                    params.put("hasPkgInstallOrDownload", String.valueOf(watchEntry.isHasPkgInstallOrDownload()));
                                }
                            }
                        }

                        // An explicit page id wins. Otherwise the current UBT page is used, and
                        // format() turns a null or zero page into an empty string.
                        if (!TextUtils.isEmpty(watchEntry.getPageId())) {
                            params.put("pageId", watchEntry.getPageId());
                        } else {
                            Map<String, String> currentPageInfo = UBTMobileAgent.getInstance().getCurrentPage(true);
                            if (currentPageInfo != null) {
                                params.put("pageId", format(currentPageInfo.get("page")));
                            }
                        }
                        if (!params.containsKey("pageName") && !TextUtils.isEmpty(watchEntry.getPageName())) {
                            params.put("pageName", watchEntry.getPageName());
                        }
                        params.put("factPageId", UBTLogPrivateUtil.getFactPageId());
                        // Needs both the entry's annotation flag and the remote traceTargetPageRef
                        // switch. It overwrites the targetPageRef that doLog already put.
                        if (watchEntry.isRecordPageRefDelay() && CTUIWatch.getInstance().traceTargetPageRef) {
                            params.put("targetPageRef", UIWatchUtils.getPageIdentify(watchEntry));
                        }

                        // A separate map typed for the metric call, so the numbers and booleans
                        // put below do not touch params. If copying throws, the params are kept as
                        // a JSON string instead.
                        final Map<String, Object> render1MetricMap = new HashMap<>();
                        try {
                            render1MetricMap.putAll(params);
                        } catch (Exception e) {
                            render1MetricMap.put("originDataWhenError", JSON.toJSONString(params));
                            e.printStackTrace();
                        }
                        if ("H5".equals(watchEntry.getPageType())) {
                            render1MetricMap.put("ContextType", "ContextTypeSection");
                        }
                        String screenImage = UIWatchCore.getInstance().captureIfNeeded(watchEntry);
                        if (!TextUtils.isEmpty(screenImage)) {
                            render1MetricMap.put("screenImageFilename", screenImage);
                        }

                        if ("CRN".equals(watchEntry.getPageType())) {
                            render1MetricMap.put("from", watchEntry.isCRNPreloadVersion2() ? "CRNBaseFragmentV2" : "CRNBaseFragmentV1");
                            if (watchEntry.isCRNPreloadVersion2()) {
                                render1MetricMap.put("preloadType", watchEntry.getCRNPreloadType());
                                render1MetricMap.put("hadPreloaded", watchEntry.isCRNHadPreloaded());
                            }
                            if (watchEntry.isFromCRNTimeoutError()) {
                                render1MetricMap.put("retryByTimeout", "1");
                            }
                            render1MetricMap.put("preRenderCRN", watchEntry.isPreRenderCRN());
                        }

                        if (CTUIWatch.getInstance().mCTUIWatchLogInfoProvider != null) {
                            render1MetricMap.put("networkStatusInfo", CTUIWatch.getInstance().mCTUIWatchLogInfoProvider.getNetworkStatusInfo());
                        }
                        // The fail code is 0 on success and the business code otherwise. When a
                        // failure has business code 0 and a provider is set, -1111 means the
                        // network was reported unavailable and -9999 means any other cause.
                        // Without a provider, such a failure stays at 0.
                        int errorCode = UIWatchCore.getInstance().getBusinessErrorCode2(watchEntry);
                        if (errorCode != 0) {
                            render1MetricMap.put("businessErrorCode", errorCode);
                        }
                        int finalErrorCode = watchEntry.isSuccess() ? 0 : errorCode;
                        if (!watchEntry.isSuccess() && finalErrorCode == 0 && CTUIWatch.getInstance().mCTUIWatchLogInfoProvider != null) {
                            finalErrorCode = CTUIWatch.getInstance().mCTUIWatchLogInfoProvider.isNetworkUnavailable() ? -1111 : -9999;
                        }
                        render1MetricMap.put("pageRenderFailCode", finalErrorCode);
                        // Computed before the pixel check, so the retry view depends only on
                        // whether this check timed out without text.
                        final boolean showRefreshWidget = UIWatchCore.getInstance().isTimeoutWithoutText(watchEntry);
                        render1MetricMap.put("showRefreshWidget", showRefreshWidget);
                        render1MetricMap.put("TTINewVersion", 1);
                        // The pixel check can change the outcome. A native change that leaves the
                        // entry successful resets the fail code to 0, and isSuccess is read from
                        // the entry only at this point.
                        UIWatchCore.getInstance().checkPixelAsync(watchEntry, new UIWatchCore.WatchResultCallback() {
                            @Override
                            public void onCheckResult(String screenImage, boolean isByNativeChange) {
                                if (!TextUtils.isEmpty(screenImage)) {
                                    render1MetricMap.put("screenImageFilename", screenImage);
                                }
                                if (isByNativeChange) {
                                    render1MetricMap.put("isByNativeChange", watchEntry.isByNativeChange() ? 1 : 0);
                                    if (watchEntry.isSuccess()) {
                                        render1MetricMap.put("pageRenderFailCode", 0);
                                    }
                                }
                                render1MetricMap.put("isSuccess", watchEntry.isSuccess());
                                if (!watchEntry.isSuccess() && CTUIWatch.getInstance().mIsAutoTest) {
                                    render1MetricMap.put("renderErrorHappenTime", System.currentTimeMillis());
                                    UIWatchUtils.appendDumpLog(render1MetricMap);
                                }
                                // The metric value is the duration already capped in doLog, at
                                // most 15 s.
                                UBTLogUtil.logMetric("o_page_render_check", duration, render1MetricMap);

                                // The retry view is posted through ThreadUtils after the metric is
                                // logged, using the singleton's content flags.
                                if (showRefreshWidget) {
                                    ThreadUtils.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            UIWatchCore.getInstance().showRetryView(watchEntry, CTUIWatch.getInstance().useContentPlan, CTUIWatch.getInstance().useJSContent);
                                        }
                                    });
                                }
                            }
                        });
                    }

                    finished = true;
                }
            };
        }

        /**
         * Any queued run is removed first, so at most one queued copy exists. An immediate send
         * runs on the caller's thread; any other send is posted with a 2000 ms delay. Because of
         * finished, sending again after a run has no effect.
         */
        public void send(boolean immediately) {
            if (checkTask != null) {
                ThreadUtils.removeCallback(checkTask);
            }
            if (immediately) {
                checkTask.run();
            } else {
                ThreadUtils.postDelayed(checkTask, 2000L);
            }
        }

    }

    /**
     * Polls heap use every 500 ms and raises the entry's stored Java and native heap values to the
     * highest reading seen, until stop() is called.
     */
    public static class MemoryMonitor {
        private Runnable pollTask;
        private boolean stopped = false;

        public MemoryMonitor(final WatchEntry watchEntry) {
            ThreadUtils.postDelayed(pollTask = new Runnable() {
                @Override
                public void run() {
                    // Checked because a run already taken off the queue can still start after
                    // stop().
                    if (stopped) {
                        return;
                    }
                    long usedJavaHeapMem = DeviceUtil.getUsedJavaHeapMem();
                    if (usedJavaHeapMem > watchEntry.getCurrentUsedMemForJavaHeap()) {
                        watchEntry.setCurrentUsedMemForJavaHeap(usedJavaHeapMem);
                    }

                    long usedNativeHeapMem = DeviceUtil.getUsedNativeHeapMem();
                    if (usedNativeHeapMem > watchEntry.getCurrentUsedMemForNativeHeap()) {
                        watchEntry.setCurrentUsedMemForNativeHeap(usedNativeHeapMem);
                    }
                    LogUtil.e("UIWatch-END", watchEntry.getClassName() + ":当前 java:" + DeviceUtil.getUsedJavaHeapMem() + ", native:" + DeviceUtil.getUsedNativeHeapMem());
                    // Reposts itself, so polling continues until stop().
                    ThreadUtils.postDelayed(pollTask, 500);
                }

            }, 500);
        }

        /**
         * The flag is set before the queued run is removed, so a run that was already dequeued
         * returns at its first check.
         */
        public void stop() {
            LogUtil.e("UIWatch-END", "结束");
            stopped = true;
            ThreadUtils.removeCallback(pollTask);
            pollTask = null;
        }
    }


    /**
     * Holder built by CTUIWatchConfigBuilder; the sets are kept by reference. init copies
     * watchOpen to UIWatchCore.enabled and adds pageKeys to the ignored keywords. It assigns
     * watchClasses, excludedClasses and ignoredClasses to UIWatchCore's CRN, H5 and Flutter page
     * class sets, in that order. The host hooks compare class names against blackUrls.
     */
    public static class CTUIWatchConfig {
        boolean watchOpen;
        Set<String> pageKeys;
        Set<Class> watchClasses;
        Set<Class> excludedClasses;
        Set<Class> ignoredClasses;
        Set<String> blackUrls;

        public CTUIWatchConfig(boolean watchOpen, Set<String> pageKeys, Set<Class> watchClasses, Set<Class> excludedClasses, Set<Class> ignoredClasses, Set<String> blackUrls) {
            this.watchOpen = watchOpen;
            this.pageKeys = pageKeys;
            this.watchClasses = watchClasses;
            this.excludedClasses = excludedClasses;
            this.ignoredClasses = ignoredClasses;
            this.blackUrls = blackUrls;
        }
    }

    /**
     * watchOpen starts false and pageKeys stays null unless set; init accepts a null pageKeys.
     * Each add method returns the builder for chaining, and duplicate entries collapse in the
     * sets.
     */
    public static class CTUIWatchConfigBuilder {
        boolean watchOpen = false;
        HashSet<String> pageKeys;
        Set<Class> watchClasses = new HashSet<>();
        Set<Class> excludedClasses = new HashSet<>();
        Set<Class> ignoredClasses = new HashSet<>();
        Set<String> blackUrls = new HashSet<>();

        public CTUIWatchConfigBuilder addWatchClass(Class<?> cls) {
            watchClasses.add(cls);
            return this;
        }

        public CTUIWatchConfigBuilder addIgnoredClass(Class<?> cls) {
            ignoredClasses.add(cls);
            return this;
        }

        public CTUIWatchConfigBuilder addExcludedClass(Class<?> cls) {
            excludedClasses.add(cls);
            return this;
        }

        public CTUIWatchConfigBuilder addBlackUrl(String url) {
            blackUrls.add(url);
            return this;
        }

        public CTUIWatchConfigBuilder setWatchOpen(boolean watchOpen) {
            this.watchOpen = watchOpen;
            return this;
        }

        public CTUIWatchConfigBuilder setPageKeys(HashSet<String> pageKeys) {
            this.pageKeys = pageKeys;
            return this;
        }

        /**
         * Passes the builder's own sets, so classes or URLs added after build also show up in the
         * built config.
         */
        public CTUIWatchConfig build() {
            return new CTUIWatchConfig(watchOpen, pageKeys, watchClasses, excludedClasses, ignoredClasses, blackUrls);
        }
    }

    /**
     * Stores the config and asks for two remote config categories. It then applies the local
     * config to UIWatchCore's statics, wraps the caller's callback with doLog, and registers the
     * lifecycle listener. The remote callbacks may run later and overwrite switches set here.
     */
    @SuppressLint("NewApi")
    public void init(Application application, CTUIWatchConfig watchConfig, WatchCallback callback) {
        this.watchConfig = watchConfig;
        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("PageContentLoadCheck", new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {
            @Override
            public void getCtripMobileConfigModel(CtripMobileConfigManager.CtripMobileConfigModel ctripMobileConfigModel) {
                if (ctripMobileConfigModel != null) {
                    JSONObject jsonObject = ctripMobileConfigModel.configJSON();
                    if (jsonObject != null) {
                        // Flags come in as strings and go through Boolean.valueOf, so only "true"
                        // in any letter case turns one on. An absent enable key switches watching
                        // off.
                        String enableStr = jsonObject.optString("enable", "false");
                        String useContentStr = jsonObject.optString("useContent", "true");
                        String useJSContentStr = jsonObject.optString("useJSContent", "true");
                        int minTextLength = jsonObject.optInt("minValidTextLength", UIWatchCore.defaultMinTextLength);
                        int maxTextLength = jsonObject.optInt("validTextLength", UIWatchCore.defaultMaxTextLength);
                        watchOpen = Boolean.valueOf(enableStr);
                        useContentPlan = Boolean.valueOf(useContentStr);
                        useJSContent = Boolean.valueOf(useJSContentStr);
                        // blackList entries are added to UIWatchCore's ignored keywords on top of
                        // the existing ones. The text-word and H5 URL lists below are instead
                        // replaced each time this config arrives.
                        JSONArray blackListArray = jsonObject.optJSONArray("blackList");
                        Set<String> tmp = new HashSet<>();
                        if (blackListArray != null) {
                            for (int index = 0; index < blackListArray.length(); index++) {
                                tmp.add(blackListArray.optString(index));
                            }
                        }
                        JSONArray textWordBlackListJsonArray = jsonObject.optJSONArray("textWordBlackList");
                        Set<String> tmpSet2 = new HashSet<>();
                        if (textWordBlackListJsonArray != null) {
                            for (int index = 0; index < textWordBlackListJsonArray.length(); index++) {
                                tmpSet2.add(textWordBlackListJsonArray.optString(index));
                            }
                        }
                        // An absent or empty remote list falls back to the default words, so each
                        // update leaves the text filter non-empty.
                        if (tmpSet2.isEmpty()) {
                            tmpSet2.addAll(defaultTextWordBlackList);
                        }


                        JSONArray h5IgnoreUrlListJsonArray = jsonObject.optJSONArray("h5IgnoreUrlList");
                        Set<String> h5IgnoreUrlList = new HashSet<>();
                        if (h5IgnoreUrlListJsonArray != null) {
                            for (int index = 0; index < h5IgnoreUrlListJsonArray.length(); index++) {
                                h5IgnoreUrlList.add(h5IgnoreUrlListJsonArray.optString(index));
                            }
                        }
                        mH5IgnoreUrlList.clear();
                        mH5IgnoreUrlList.addAll(h5IgnoreUrlList);

                        UIWatchCore.getInstance().addIgnoreKeywords(tmp);
                        mTextWordBlackList.clear();
                        mTextWordBlackList.addAll(tmpSet2);
                        UIWatchCore.getInstance().setPixelIgnoreKeywords(tmpSet2); //设置过滤的字符串黑名单

                        UIWatchCore.getInstance().setMaxTextLength(maxTextLength);//有效的最大字符串长度
                        UIWatchCore.getInstance().setMinTextLength(minTextLength);//有效的最小字符串长度
                    }
                }
            }
        }, true);

        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("ttiRenderCheckConfig", new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {
            @Override
            public void getCtripMobileConfigModel(@Nullable CtripMobileConfigManager.CtripMobileConfigModel ctripMobileConfigModel) {
                if (ctripMobileConfigModel != null) {
                    JSONObject jsonObject = ctripMobileConfigModel.configJSON();
                    if (jsonObject != null) {
                        // optBoolean, optLong and optInt give false or 0 for absent keys. An
                        // incomplete config therefore turns screenshots and the retry view off and
                        // passes 0 as the threshold and percents. traceTargetPageRef and
                        // nativePixelReCheck default to true, and both pixel thresholds to 3.
                        boolean screenShotOpen = jsonObject.optBoolean("screenShotOpen");
                        boolean showRefreshWidget = jsonObject.optBoolean("showRefreshWidget");
                        long successScreenShotThreshold = jsonObject.optLong("successScreenShotThreshold");
                        int lowerSuccessShotPercent = jsonObject.optInt("lowerSuccessShotPercent");
                        int higherSuccessShotPercent = jsonObject.optInt("higherSuccessShotPercent");
                        int ignoreOnlyPicInH5ShotPercent = jsonObject.optInt("ignoreOnlyPicInH5ShotPercent");

                        traceTargetPageRef = Boolean.parseBoolean(jsonObject.optString("traceTargetPageRef", "true"));

                        boolean nativePixelReCheck = jsonObject.optBoolean("nativePixelReCheck", true);

                        UIWatchUtils.pixelThresholdX = jsonObject.optInt("nativeCheckMinPix", 3);
                        UIWatchUtils.pixelThresholdY = jsonObject.optInt("nativeCheckDetectPix", 3);
                        UIWatchCore.getInstance().setCollecting(screenShotOpen);  // 是否截图
                        UIWatchCore.getInstance().setReady(nativePixelReCheck);  // 是否进行native像素复检
                        UIWatchCore.getInstance().setCheckEnabled(showRefreshWidget); // 是否启用retry机制
                        UIWatchCore.getInstance().setMinDurationMs(successScreenShotThreshold); // 成功截图的耗时阈值

                        UIWatchCore.getInstance().setShortPageSamplePercent(lowerSuccessShotPercent); // 较低的成功截图比例
                        UIWatchCore.getInstance().setLongPageSamplePercent(higherSuccessShotPercent); // 较高的成功截图比例
                        UIWatchCore.getInstance().setH5SamplePercent(ignoreOnlyPicInH5ShotPercent); // H5截图比例
                    }
                }
            }
        }, true);


        // The local config is applied synchronously, so it is in place before the lifecycle
        // listener is registered.
        UIWatchCore.enabled = watchConfig.watchOpen;
        if (watchConfig.pageKeys != null)
            UIWatchCore.getInstance().addIgnoreKeywords(watchConfig.pageKeys);
        UIWatchCore.crnPageClasses = watchConfig.watchClasses;
        UIWatchCore.h5PageClasses = watchConfig.excludedClasses;
        UIWatchCore.flutterPageClasses = watchConfig.ignoredClasses;
        mIsAutoTest = UIWatchUtils.isAutoTest2(); // 是否自动化测试
        // UIWatchCore reports checks through this wrapper, which runs the caller's callback and
        // then builds and sends the metric.
        UIWatchCore.getInstance().setCallback(doLog(callback));
        application.registerActivityLifecycleCallbacks(new CTUIWatchLifecycle(this));
    }

    // CRN加载及渲染失败check的总次数
    private int globalCRNCheckFailCount = 0;

    /**
     * 记录CRN页面加载失败的包名
     */
    private List<String> globalCRNCheckFailPackages = new ArrayList<>();
    /**
     * Set once o_crn_render_muti_fail is logged. The next CRN check that is not a failed first
     * page clears it and logs o_crn_render_muti_fail_reset a single time.
     */
    private boolean hasSendCRNRenderMutiFail = false;


    /**
     * Called once the CRN first-page failure count reaches 2. It logs that count as the metric
     * value, with the package list and both error counters as fields. It can log again on each
     * further qualifying failure.
     */
    private void logCRNRenderCheckMultiTimes(String errorType, double pageRenderTime, int textViewCount) {
        // 超过5秒离开页面或检查超时，且没有有效的 text view
        if (("user-leave-page".equals(errorType) && pageRenderTime > 5 || "check-time-out".equals(errorType))
                && textViewCount < 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("errorCount", globalCRNCheckFailCount + "");
            map.put("errorPackages", globalCRNCheckFailPackages.toString());
            map.put("frameworkErrorCount", globalCRNCheckFailFrameworkErrorCount + "");
            map.put("businessErrorCount", globalCRNCheckFailBusinessErrorCount + "");
            UBTLogUtil.logMetric("o_crn_render_muti_fail", globalCRNCheckFailCount, map);
            hasSendCRNRenderMutiFail = true;
        }
    }

    // 生成对应的LogRender
    public WatchCallback doLog(WatchCallback watchCallback) {
        // The wrapper first passes every entry to the caller's callback, catching its exceptions,
        // then builds string params. It returns without logging for negative durations, ignored
        // watchers, user leaves under 2 s, ignored H5 URLs and apps in the background. Otherwise
        // it creates and sends a LogRenderSender and notifies listeners.
        return new WatchCallback() {
            @Override
            public void startCheck() {
                try {
                    if (watchCallback != null)
                        watchCallback.startCheck();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callback(final WatchEntry watchEntry) {
                try {
                    if (watchCallback != null)
                        watchCallback.callback(watchEntry);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Map<String, String> params = new HashMap<>();
                // Each time is an entry timestamp minus the start, plus the custom offset, in
                // seconds; start 1000, finish 4500 and offset 0 give 3.5. A negative result stops
                // here, before any metric is built.
                double duration1 = (watchEntry.getFinishTime() - watchEntry.getStartTime() + watchEntry.getTimeOffset()) / 1000.0;
                if (duration1 < 0)
                    return;
                double resumedTime = (watchEntry.getResumedTime() - watchEntry.getStartTime() + watchEntry.getTimeOffset()) / 1000.0;
                // resumedTime is capped at 10 s and the total duration at 15 s before they are
                // stored.
                if (resumedTime > 10.0)
                    resumedTime = 10.0;
                if (!TextUtils.isEmpty(format(resumedTime))) {
                    params.put("resumedTime", format(resumedTime));
                }
                // Ignored watchers still reach the outside callback above but produce no metric.
                if (watchEntry.isIgnoredWatcher()) {
                    return;
                }
                if (duration1 > 15.0) {
                    duration1 = 15.0;
                }
                final double duration = duration1;
                if (!TextUtils.isEmpty(format(duration))) {
                    params.put("totalTime", format(duration));
                }
                // -1 marks an unset draw timestamp, which startWatch resets. Only set timestamps
                // are converted and stored.
                double drawTime = -1;
                if (watchEntry.getDrawTime() != -1) {
                    drawTime = (watchEntry.getDrawTime() - watchEntry.getStartTime() + watchEntry.getTimeOffset()) / 1000.0;
                }
                if (drawTime != -1) {
                    params.put("drawTime", format(drawTime));
                }

                double postDrawTime = -1;
                if (watchEntry.getPostAndDrawTime() != -1) {
                    postDrawTime = (watchEntry.getPostAndDrawTime() - watchEntry.getStartTime() + watchEntry.getTimeOffset()) / 1000.0;
                }
                if (postDrawTime != -1) {
                    params.put("postDrawTime", format(postDrawTime));
                }

                // Zero counts are stored as empty strings by format.
                params.put("textViewCount", format(watchEntry.getTextViewsCount()));
                params.put("directViewCount", format(watchEntry.getDirectViewsCount()));
                // Extra params can override the values put so far, but the puts below still win
                // over them.
                try {
                    if (watchEntry.getExtParams() != null)
                        params.putAll(watchEntry.getExtParams());
                } catch (Exception e) {
                    e.printStackTrace();
                }


                String className = watchEntry.getClassName();
                if (!TextUtils.isEmpty(className)) {
                    params.put("className", className);
                }
                if (!TextUtils.isEmpty(watchEntry.getPageName())) {
                    params.put("pageName", watchEntry.getPageName());
                }

                String url = watchEntry.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    params.put("url", url);
                }

                String formatUrl = watchEntry.getFormatUrl();
                if (!TextUtils.isEmpty(formatUrl)) {
                    // Relative paths get a leading slash, so "hotel/list" becomes "/hotel/list",
                    // while absolute and http URLs are kept. Only the param changes; the entry
                    // keeps the raw value.
                    if (!formatUrl.startsWith("/") && !formatUrl.startsWith("http")) { // 强制前缀补全
                        formatUrl = "/" + formatUrl;
                    }
                    params.put("formatUrl", formatUrl);
                }
                final String errorType = watchEntry.getErrorType();

                final String pageType = watchEntry.getPageType();

                // The view tree is logged only for failures. It is cleared on the entry in every
                // case, so a later check does not resend it.
                if (!TextUtils.isEmpty(errorType)) { // 有异常时添加下view 记录
                    params.put("viewTreeRecord", watchEntry.getViewTreeRecord());
                }
                watchEntry.setViewTreeRecord("");
                // 用户离开页面且耗时不足2秒时,不发送此数据
                if ("user-leave-page".equalsIgnoreCase(errorType) && duration < 2)
                    return;

                // Checked before the pending sender is flushed and before the entry's success flag
                // is updated.
                if (ignoreH5FailedUrl(watchEntry)) {
                    return;
                }

                // A sender still pending from an earlier check on this entry is sent now, before this
                // check overwrites the entry's result and the sender is replaced below, so its
                // metric is neither lost nor given this check's result.
                if (watchEntry.getLogRenderSender() != null) {
                    watchEntry.getLogRenderSender().send(true);
                }
                // A non-empty errorType alone decides failure. The result is written back to the
                // entry for the sender and the listeners.
                final boolean success;

                if (!TextUtils.isEmpty(errorType)) {
                    params.put("errorMsg", errorType);
                    params.put("isSuccess", "false");
                    LogUtil.i("CTUIWatch", pageType + "页面计算失败：" + errorType);
                    success = false;
                    watchEntry.setSuccess(false);
                } else {
                    LogUtil.i("CTUIWatch", pageType + "页面计算成功：" + (watchEntry.getFinishTime() - watchEntry.getStartTime() + watchEntry.getTimeOffset()) / 1000f + "，textViewCount:" + watchEntry.getTextViewsCount() + ", directViews" + watchEntry.getDirectViewsCount());
                    params.put("isSuccess", "true");
                    success = true;
                    watchEntry.setSuccess(true);
                }
                if (!TextUtils.isEmpty(watchEntry.getExceptionPage()))
                    params.put("exceptionPage", watchEntry.getExceptionPage());
                params.put("pageType", pageType);
                final long pkgLoadTime = watchEntry.getPkgLoadTime();
                // Package load time is reported only for the entry's first page, and only when
                // positive.
                if (pkgLoadTime > 0 && watchEntry.isFirstPage()) {
                    params.put("pkgLoadTime", pkgLoadTime / 1000.0 + "");
                }
                params.put("userReloadCount", String.valueOf(watchEntry.getUserReloadCount()));
                // The page ref is captured here and cleared on the entry below, after the
                // background check.
                params.put("targetPageRef", UIWatchUtils.getPageIdentify(watchEntry));
                params.put("edgeIgnoreTop", String.valueOf(watchEntry.getEdgeIgnoreTop())); // 上边界忽略高度
                params.put("edgeIgnoreBottom", String.valueOf(watchEntry.getEdgeIgnoreBottom())); // 底部边界忽略高度
                // In the background the check is marked interrupted and dropped. The target page
                // ref and the CRN first-page flag are left untouched.
                if (UIWatchUtils.isEnterBackground()) {
                    watchEntry.setInterruptWhenAppInBackground(true);
                    return;
                }
                watchEntry.clearTargetPageRef();
                // In the CRN branch, an entry without a load business type falls back to a guess
                // from package files next to the URL.
                if ("CRN".equals(pageType)) {
                    params.put("initialPage", watchEntry.getInitialPage());
                    params.put("isFirstPage", "" + (watchEntry.isFirstPage() ? 1 : 0));
                    String crnLoadBusinessType = !TextUtils.isEmpty(watchEntry.getCRNLoadBusinessType()) ? watchEntry.getCRNLoadBusinessType() : getCRNPackageVersion(url);
                    params.put("_crn_pkg_version", crnLoadBusinessType);
                    params.put("instanceState", watchEntry.getCrnInstanceState());
                    params.put("instanceID", watchEntry.getCrnInstanceID());
                    params.put("hasJSError", "Error".equals(watchEntry.getCrnInstanceState()) ? "1" : "0");
                    if (watchEntry.isFirstPage()) {
                        if (watchEntry.getCrnFCPTime() > 0) {
                            params.put("firstRenderTime", String.valueOf(watchEntry.getCrnFCPTime()));
                            params.put("hasPkgInstallOrDownload", String.valueOf(watchEntry.isHasPkgInstallOrDownload()));
                        }
                    }

                    // Only a failed first page adds to the failure streak. Any other CRN check,
                    // successful or a later page, resets the counts and the package list, first
                    // logging a reset metric if a multi-fail metric was sent.
                    if (!success && watchEntry.isFirstPage()) { // CRN首页失败率分析
                        globalCRNCheckFailCount++;
                        if (!TextUtils.isEmpty(watchEntry.getProductName())) {
                            globalCRNCheckFailPackages.add(watchEntry.getProductName());
                        }
                        // Step fields such as lastStep and failReasonCode are merged into the
                        // params; the lookup also raises one static error counter.
                        Map<String, String> crnLoadFailInfo = getCrnLoadStepInfo(watchEntry.getCrnLoadStep(), watchEntry);
                        if (crnLoadFailInfo != null) {
                            Iterator<Map.Entry<String, String>> iterator = crnLoadFailInfo.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, String> item = iterator.next();
                                params.put(item.getKey(), item.getValue());
                            }
                        }

                        // Two first-page timeouts in a row with no text, for example, reach 2 and
                        // log the multi-fail metric.
                        if (globalCRNCheckFailCount >= 2) {
                            logCRNRenderCheckMultiTimes(errorType, duration, watchEntry.getTextViewsCount());
                        }

                    } else {
                        if (hasSendCRNRenderMutiFail) {
                            hasSendCRNRenderMutiFail = false;
                            UBTLogUtil.logMetric("o_crn_render_muti_fail_reset", globalCRNCheckFailCount, null);
                        }
                        globalCRNCheckFailCount = 0;
                        globalCRNCheckFailFrameworkErrorCount = 0;
                        globalCRNCheckFailBusinessErrorCount = 0;
                        globalCRNCheckFailPackages.clear();
                    }
                    // After one CRN check the entry is no longer a first page, so later checks on
                    // it skip the first-page statistics.
                    watchEntry.setFirstPage(false);
                }
                String productName = watchEntry.getProductName();
                if (!TextUtils.isEmpty(productName)) {
                    params.put("productName", productName);
                }

                // Only repeated checks report checkTimes.
                if (watchEntry.getCheckTimes() > 1) {
                    int checkTimes = watchEntry.getCheckTimes();
                    String checkTimesStr = format(checkTimes);
                    if (!TextUtils.isEmpty(checkTimesStr)) {
                        params.put("checkTimes", checkTimesStr);
                    }
                }

                // For non-Native pages, render time runs from the render start rather than the
                // page start and is not capped. Native pages reuse the capped duration.
                double pageRenderTime = !"Native".equals(pageType) ? (watchEntry.getFinishTime() - watchEntry.getStartRenderTime() + watchEntry.getTimeOffset()) / 1000.0 : duration;// Native  不需要统计这个时间

                if (!TextUtils.isEmpty(format(pageRenderTime))) {
                    params.put("pageRenderTime", format(pageRenderTime));
                }

                // Pre-render delays are reported when 0 or more; format stores a 0 delay as an
                // empty string.
                long preRenderDelayTime = watchEntry.getPreRenderDelayMs();
                if (preRenderDelayTime >= 0) {
                    params.put("preRenderDelayTime", format(preRenderDelayTime));
                }

                long realPreDelayTime = watchEntry.getRealPreRenderDelayMs();
                if (realPreDelayTime >= 0) {
                    params.put("preRenderRealDelayTime", format(realPreDelayTime));
                }

                // The new sender replaces the flushed one on the entry. Failures are sent at once;
                // successes wait 2000 ms, so a later event can flush them early. Listeners are
                // notified before a delayed metric is logged.
                LogRenderSender logRenderSender = new LogRenderSender(watchEntry, duration, params);
                logRenderSender.description = productName + ", " + className + ", " + errorType + "," + duration;
                watchEntry.setLogRenderSender(logRenderSender);
                logRenderSender.send(!success);
                notifyRenderCheck(duration, watchEntry);

            }
        };
    }

    /**
     * Drops failed H5 checks whose raw formatUrl matches an entry of the remote h5IgnoreUrlList,
     * ignoring case. The raw value is compared, so "a/b" matches a list entry "a/b" even though it
     * is logged as "/a/b".
     */
    private boolean ignoreH5FailedUrl(WatchEntry watchEntry) {
        if (watchEntry == null)
            return false;
        if (!"H5".equals(watchEntry.getPageType()))
            return false;
        if (TextUtils.isEmpty(watchEntry.getErrorType()) || watchEntry.getErrorType() == null)
            return false;
        if (TextUtils.isEmpty(watchEntry.getFormatUrl()))
            return false;
        if (mH5IgnoreUrlList.isEmpty()) {
            return false;
        }
        Iterator<String> urlIterator = mH5IgnoreUrlList.iterator();
        while (urlIterator.hasNext()) {
            String url = urlIterator.next();
            if (url.equalsIgnoreCase(watchEntry.getFormatUrl())) {
                return true;
            }
            continue;
        }
        return false;
    }

    /**
     * Both sets are replaced by the PageContentLoadCheck config. The copy-on-write sets let
     * readers iterate while an update runs.
     */
    private final CopyOnWriteArraySet<String> mTextWordBlackList = new CopyOnWriteArraySet<>(); // 过滤的字符串黑名单
    private final CopyOnWriteArraySet<String> mH5IgnoreUrlList = new CopyOnWriteArraySet<>();

    /**
     * Optional. Without a provider, a failed check with no business code keeps fail code 0 and no
     * network status is logged.
     */
    public void setCTUIWatchLogInfoProvider(CTUIWatchLogInfoProvider provider) {
        mCTUIWatchLogInfoProvider = provider;
    }

    //CustomUIWatch begin
    public interface StartWatchListener {
        public void startWatch();
    }

    /**
     * Starts a custom watch on an activity that is not already watched. It flushes any pending
     * sender and resets the entry's scan state, error, check count, start time, offset, draw times
     * and edges. It then records memory and posts UIWatchCore.startWatch. If a watch is running,
     * only the target page ref changes; with watching off or a null activity, nothing happens.
     */
    public void startWatch(final Activity activity, boolean disableAutoWatch, long times, float edgeIgnoreTop, float edgeIgnoreBottom, String targetPageRef, StartWatchListener listener) {
        if (!watchOpen || activity == null)
            return;
        if (UIWatchCore.isWatching(activity)) {
            WatchEntry watchEntry = UIWatchCore.getInstance().getEntry(activity.hashCode());
            if (watchEntry != null) {
                watchEntry.setTargetPageRef(getPageRef(activity, targetPageRef));
            }
            return;
        }
        final WatchEntry watchEntry = UIWatchCore.getInstance().getEntry(activity.hashCode());
        if (watchEntry.getLogRenderSender() != null) {
            watchEntry.getLogRenderSender().send(true);
        }
        watchEntry.setActive(true);
        watchEntry.resetScanInfo();
        watchEntry.setErrorType("");
        watchEntry.checkTimes = 0;
        watchEntry.setStartTime(System.currentTimeMillis());
        watchEntry.setTargetPageRef(getPageRef(activity, targetPageRef));
        // times is added to every duration computed in doLog, so an offset of 300 turns a 1.2 s
        // measurement into 1.5 s.
        watchEntry.setTimeOffset(times);

        watchEntry.setDrawTime(-1L); // 重置为默认值
        watchEntry.setPostAndDrawTime(-1L);

        watchEntry.setEdgeIgnoreTop(edgeIgnoreTop);
        watchEntry.setEdgeIgnoreBottom(edgeIgnoreBottom);
        UIWatchCore.getInstance().recordMemoryUsage(watchEntry);
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                UIWatchCore.getInstance().startWatch(activity, null, disableAutoWatch, useContentPlan, false, useJSContent, listener);
            }
        });
    }

    /**
     * CRN
     */
    public void crnErrorCallback(Activity activity) {
        UIWatchCore.getInstance().onCrnLoadFail(activity);
    }

    /**
     * H5
     */
    public void h5ErrorCallback(Activity activity) {
        UIWatchCore.getInstance().onH5LoadFail(activity);
    }

    public void cancelWatch(Activity activity) {
        UIWatchCore.getInstance().onUserLeave(activity);
    }

    /**
     * Ends the watch with a result the caller decides. It cancels the entry's timeout, writes
     * isCustomEnd into the caller's map, applies any overrides, and asks UIWatchCore to finish. A
     * success clears the error type so doLog logs success; a failure keeps whatever error type the
     * entry has.
     */
    public void customWatchEnd(Activity activity, boolean success, Map<String, String> extParams) {
        if (activity == null) {
            return;
        }
        WatchEntry watchEntry = UIWatchCore.getInstance().getEntry(activity.hashCode());
        watchEntry.cancelTimeout();
        if (extParams == null)
            extParams = new HashMap<>();
        extParams.put("isCustomEnd", "1");
        // An unparsable float skips the overrides after it, but the watch still ends.
        try {
            if (extParams.containsKey("ignorePixelReCheck")) {
                final String value = extParams.get("ignorePixelReCheck");
                watchEntry.setIgnorePixelReCheck("1".equals(value));
            }

            if (extParams.containsKey("edgeIgnoreTop")) {
                final String value = extParams.get("edgeIgnoreTop");
                watchEntry.setEdgeIgnoreTop(Float.parseFloat(value));
            }
            if (extParams.containsKey("edgeIgnoreBottom")) {
                final String value = extParams.get("edgeIgnoreBottom");
                watchEntry.setEdgeIgnoreBottom(Float.parseFloat(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        watchEntry.setExtParams(extParams);
        watchEntry.setSuccess(success);
        if (success)
            watchEntry.setErrorType("");
        UIWatchCore.getInstance().finishWatch(activity.hashCode());
    }

    /**
     * Finishes the watch tagged isCustomStop, then sends any sender on the entry at once instead
     * of after its 2000 ms delay.
     */
    public void customWatchStop(Activity activity, Map<String, String> extParams) {
        if (activity == null) {
            return;
        }
        WatchEntry watchEntry = UIWatchCore.getInstance().getEntry(activity.hashCode());
        if (extParams == null)
            extParams = new HashMap<>();
        extParams.put("isCustomStop", "1");
        watchEntry.setExtParams(extParams);
        UIWatchCore.getInstance().finishWatch(activity.hashCode());
        if (watchEntry.getLogRenderSender() != null) {
            watchEntry.getLogRenderSender().send(true);
        }
    }

    /**
     * Toggles both UIWatchCore's watching flag and the entry's active flag; the resume, stop and
     * destroy hooks skip inactive entries.
     */
    public void enableWatch(Activity activity, boolean enabled) {
        if (activity == null) {
            return;
        }
        UIWatchCore.getInstance().setWatchingActivity(activity.hashCode(), enabled);
        UIWatchCore.getInstance().getEntry(activity.hashCode()).setActive(enabled);
    }

    /**
     * Like the setters that follow, this writes to the entry looked up by the activity's hashCode,
     * and a null activity is ignored.
     */
    public void setPageName(Activity activity, String pageName) {
        if (activity == null) {
            return;
        }
        UIWatchCore.getInstance().getEntry(activity.hashCode()).setPageName(pageName);
    }

    public void setPageID(Activity activity, String pageID) {
        if (activity == null) {
            return;
        }
        UIWatchCore.getInstance().getEntry(activity.hashCode()).setPageId(pageID);
    }

    public void setExtPageUserInfo(Activity activity, Map<String, String> extParams) {
        if (activity == null) {
            return;
        }
        UIWatchCore.getInstance().getEntry(activity.hashCode()).setExtParams(extParams);
    }

    public void setH5Options(Activity activity, JSONObject jsonObject) {
        if (activity == null) {
            return;
        }
        UIWatchCore.getInstance().getEntry(activity.hashCode()).setH5Options(jsonObject);
    }

    /**
     * A null activity gives a new empty object rather than null.
     */
    public JSONObject getH5Options(Activity activity) {
        if (activity == null) {
            return new JSONObject();
        }
        return UIWatchCore.getInstance().getEntry(activity.hashCode()).getH5Options();
    }

    public String getPageType(Class<?> cls) {
        return UIWatchCore.getInstance().getPageType(null, cls);
    }

    public void setUIWatchJsProvider(UIWatchJsManager.UIWatchJsProvider uiWatchJsProvider) {
        UIWatchJsManager.getInstance().setJsProvider(uiWatchJsProvider);
    }

    public WatchEntry getWatchEntry(Activity activity) {
        if (activity == null) {
            return null;
        }
        return UIWatchCore.getInstance().getEntry(activity.hashCode());
    }

    /**
     * A non-empty custom ref wins, then a PageTypeProvider's view identify. Otherwise the empty or
     * null custom value is returned.
     */
    private String getPageRef(Activity activity, String customTargetPageRef) {
        if (!TextUtils.isEmpty(customTargetPageRef)) {
            return customTargetPageRef;
        }
        if (activity instanceof PageTypeProvider) {
            return ((PageTypeProvider) activity).getUIWatchPageViewIdentify();
        }
        return customTargetPageRef;
    }
    //CustomUIWatch end

    /**
     * 生命周期的监听
     */
    public void onHostCreated(Activity activity, Object target, String className, boolean canCancel, boolean saveBundleState) {
        onHostCreated(activity, target, className, canCancel, saveBundleState, false);
    }

    /**
     * Prepares the entry for a new host and starts scanning. After the enable gate and the restore
     * check, it may cancel a running watch. Unless the class name is blacklisted, it resets the
     * entry, stamps the start time with a zero offset, and stores the class name, a weak activity
     * reference and the page ref before recording memory.
     */
    public void onHostCreated(final Activity activity, final Object target, String className, boolean canCancel, boolean saveBundleState, boolean isPreRenderCrn) {
        if (!enable(activity, target, className)) {
            LogUtil.i("CTUIWatch", "Ignore 1 " + className);
            return;
        }
        if (isRestoredBySystem(activity)) {
            return;
        }

        // A running watch is cancelled only when the caller allows it and the target does not opt
        // out. The lifecycle listener passes canCancel false.
        if (!notCoverCurrentWatching(target)) {
            if (canCancel && UIWatchCore.isWatching(activity)) {
                cancelWatch(activity);
            }
        }

        if (!watchConfig.blackUrls.contains(className)) {
            final WatchEntry entry = UIWatchCore.getInstance().getEntry(activity.hashCode());
            // Skippable activities keep their pre-render delays across the reset, so doLog can
            // still report them.
            if (activity instanceof SkippableUIWatch && ((SkippableUIWatch) activity).needToSkipUIWatch()) {
                long delay = entry.getPreRenderDelayMs();
                long realDelay = entry.getRealPreRenderDelayMs();
                entry.reset(saveBundleState, isPreRenderCrn);
                entry.setPreRenderDelayMs(delay);
                entry.setRealPreRenderDelayMs(realDelay);
            } else {
                entry.reset(saveBundleState, isPreRenderCrn);
            }

            entry.setActive(true);
            entry.setStartTime(System.currentTimeMillis());
            entry.setTimeOffset(0);
            entry.setClassName(className);
            entry.setCurrentActivityRef(new WeakReference<>(activity));
            entry.setTargetPageRef(getPageRef(activity, null));

            UIWatchCore.getInstance().recordMemoryUsage(entry); // 记录内存使用情况
            needDelayRecordPageRef(activity, entry);
            // Edge values from the target are not applied to pre-render CRN pages.
            if (target != null && target instanceof com.ctrip.apm.uiwatch.CTUIWatchInfoProvider && !isPreRenderCrn) {
                CTUIWatchInfoProvider ctuiWatchInfoProvider = (CTUIWatchInfoProvider) target;
                entry.setEdgeIgnoreTop(ctuiWatchInfoProvider.getWatchEdgeTopIgnore());
                entry.setEdgeIgnoreBottom(ctuiWatchInfoProvider.getWatchEdgeBottomIgnore());
            }

            // On API 23 and lower the scan start is posted through ThreadUtils; newer versions
            // start it directly. Whether auto watch is disabled is read from the activity, not the
            // target.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        UIWatchCore.getInstance().startWatch(activity, target, disableAutoUIWatch(activity), useContentPlan, true, useJSContent, null);
                    }
                });
            } else {
                UIWatchCore.getInstance().startWatch(activity, target, disableAutoUIWatch(activity), useContentPlan, true, useJSContent, null);
            }
        } else {
            LogUtil.i("CTUIWatch", "Ignore 2 " + className);
        }
    }

    /**
     * For active entries, stamps the resume time used for resumedTime and firstRenderTime,
     * refreshes the page ref and marks the entry foreground.
     */
    public void onHostResume(Activity activity, Object target, String className) {
        if (!enable(activity, target, className)) {
            LogUtil.i("CTUIWatch", "Ignore onActivityResumed " + className);
            return;
        }
        if (!watchConfig.blackUrls.contains(className)) {
            WatchEntry watchEntry = UIWatchCore.getInstance().getEntry(activity.hashCode());
            if (!watchEntry.isActive())
                return;
            watchEntry.setResumedTime(System.currentTimeMillis());
            watchEntry.setTargetPageRef(getPageRef(activity, null));
            UIWatchCore.getInstance().getEntry(activity.hashCode()).setBackground(false);
        }
    }

    /**
     * Marks the entry background and flushes its pending sender even when inactive. For an active
     * entry it posts a user-leave event and then removes the entry from UIWatchCore.
     */
    public void onHostDestory(Activity activity, Object target, String className) {
        if (!enable(activity, target, className)) {
            LogUtil.i("CTUIWatch", "Ignore onActivityDestroyed " + className);
            return;
        }
        if (isRestoredBySystem(activity)) {
            return;
        }
        if (!watchConfig.blackUrls.contains(className)) {
            WatchEntry entry = UIWatchCore.getInstance().getEntry(activity.hashCode());
            entry.setBackground(true);
            if (entry.getLogRenderSender() != null) {
                entry.getLogRenderSender().send(true);
            }
            if (!entry.isActive())
                return;
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    UIWatchCore.getInstance().onUserLeave(activity);
                    CTUIWatch.getInstance().recycleWatchEntry(activity);
                }
            });
        }
    }

    /**
     * Like onHostDestory, but the entry stays in UIWatchCore after the posted user-leave event.
     */
    public void onHostStop(Activity activity, Object target, String className) {
        if (!enable(activity, target, className)) {
            LogUtil.i("CTUIWatch", "Ignore onActivityDestroyed " + className);
            return;
        }
        if (isRestoredBySystem(activity)) {
            return;
        }
        if (!watchConfig.blackUrls.contains(className)) {
            WatchEntry entry = UIWatchCore.getInstance().getEntry(activity.hashCode());
            entry.setBackground(true);
            if (entry.getLogRenderSender() != null) {
                entry.getLogRenderSender().send(true);
            }
            if (!entry.isActive())
                return;
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    UIWatchCore.getInstance().onUserLeave(activity);
                }
            });
        }
    }

    /**
     * Removes the entry keyed by the activity's hashCode.
     */
    void recycleWatchEntry(Activity activity) {
        UIWatchCore.getInstance().removeEntry(activity.hashCode());
    }

}
