/*
 * Holds the mutable state of one page render-watch session: start, resume, draw and finish
 * timestamps, page identity and url, H5 and CRN loading details, screen scan results and the
 * outcome. Callers fill it through setters and read back values some getters derive, such as
 * getTime as finish minus start, getStartRenderTime falling back to startTime, getFormatUrl as a
 * cached normalized url, and isSuccess falling back to errorType. reset and resetScanInfo return
 * fields to defaults before a session or a re-check, and startTimeout with cancelTimeout keep one
 * timeout runnable reference posted through ThreadUtils.
 */
package com.ctrip.apm.uiwatch;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Instances are reused across sessions and reset clears most per-session fields but not all, so a
 * new field must also be weighed against reset and resetScanInfo.
 */
public class WatchEntry {

    /**
     * Default fractions for edgeIgnoreTop and edgeIgnoreBottom; hasSetCustomerEdgeIgnore compares
     * against these exact values, and reset restores them unless keepProduct is true.
     */
    private static final float DEFAULT_EDGE_IGNORE_TOP = 0.3f;
    private static final float DEFAULT_EDGE_IGNORE_BOTTOM = 0.15f;
    private long startTime;
    /**
     * -1 means not set, in which case getStartRenderTime reports startTime instead.
     */
    private long startRenderTime = -1;
    private long resumedTime;
    private long finishTime;
    private long pkgLoadTime;
    //检测次数
    public volatile int checkTimes;
    /**
     * Draw timings, view counts and pre-render delays use -1 as the unset value, which reset
     * restores.
     */
    private long drawTime = -1;
    private long postAndDrawTime = -1;
    private String productName;//业务线标识
    private String pageId;
    private String className;
    private String pageName;
    /**
     * url and formatUrl start empty rather than null; formatUrl caches the result of getFormatUrl
     * and setUrl clears it.
     */
    private String url = "";
    private String formatUrl = "";
    private String exceptionPage;
    private String errorType;
    /**
     * Shown by toString and restored to defaultPage by reset; getInitialPage parses url instead of
     * reading this field.
     */
    private String initialPage = "defaultPage";
    private int textViewsCount = -1;
    private int directViewsCount = -1;
    /**
     * Null until the first setExtParams call and again after reset with isReloadPage, so readers
     * of getExtParams must handle null.
     */
    private ConcurrentHashMap<String, String> extParams;
    /**
     * Starts true and is not touched by reset, so it keeps whatever setFirstPage last stored
     * across sessions.
     */
    private boolean firstPage = true;
    private JSONObject h5Options;

    /**
     * -1 until a reading is stored; reset leaves both memory values in place.
     */
    private long currentUsedMemForJavaHeap = -1;
    private long currentUsedMemForNativeHeap = -1;

    private long preRenderDelayMs = -1;
    private long realPreRenderDelayMs = -1;
    /**
     * Boxed so null can mean no explicit outcome, letting isSuccess fall back to whether errorType
     * is empty.
     */
    private Boolean success;
    private boolean background = false;
    private boolean byNativeChange;
    private boolean ignorePixelReCheck;
    private boolean active = false;

    //Native,H5,CRN,Flutter
    private String pageType = PageType.TYPE_NATIVE;
    /**
     * ignoredWatcher, useCustomWatch and customWatch are not changed by reset and so persist
     * between sessions.
     */
    private boolean ignoredWatcher = false;
    private boolean useCustomWatch = false;
    private long timeOffset = 0;
    /**
     * The runnable last handed to ThreadUtils, or null when none is held; startTimeout keeps an
     * existing one rather than replacing it.
     */
    private Runnable timeoutRunnable = null;
    private float edgeIgnoreTop = DEFAULT_EDGE_IGNORE_TOP;
    private float edgeIgnoreBottom = DEFAULT_EDGE_IGNORE_BOTTOM;
    private boolean customWatch = false;
    /**
     * The sender and the memory collector below are kept across reset and resetScanInfo.
     */
    private CTUIWatch.LogRenderSender logRenderSender;
    private CTUIWatch.MemoryMonitor logRenderMemCollector;

    private boolean ignoreOnlyPicInH5 = false;

    /**
     *************************************************************************************
     ***********                             CRN相关参数                               ******
     *************************************************************************************
     */
    //crn 加载阶段
    private String crnLoadStep = "";
    //crn 实例状态
    private String crnInstanceState = "";
    //crn 实例ID
    private String crnInstanceID = "";
    //crn 是否请求了新包
    private boolean crnIsRequestNewPkg = false;
    //crn 包拉取失败次数
    private int crnFetchFailCount = 0;
    //crn 业务分类
    private String crnLoadBusinessType = "";
    /**
     * Incremented by increaseUserReloadCount and zeroed by both reset and resetScanInfo through
     * resetUserReloadCount.
     */
    private int userReloadCount = 0;
    private boolean hasPkgInstallOrDownload;
    private double crnFCPTime = 0;
    private boolean crnPreloadVersion2 = false;
    private boolean crnHadPreloaded = false;
    /**
     * Defaults to the literal none, which reset restores, while the other CRN strings default to
     * empty.
     */
    private String crnPreloadType = "none";
    private boolean preRenderCRN = false;
    private boolean fromCRNTimeoutError = false;
    /**
     *************************************************************************************
     ***********                             CRN相关参数  end                          ******
     *************************************************************************************
     */


    private WeakReference<Activity> currentActivityRef;
    /**
     * Scan outputs that both reset and resetScanInfo set back to the empty string.
     */
    private String screenShotData;
    private String viewTreeRecord;
    private boolean interruptWhenAppInBackground;
    private boolean recordPageRefDelay;
    private CheckFinishListener watchEvent;
    /**
     * Null until set or cleared; clearTargetPageRef stores the empty string, reset clears it only
     * when keepProduct is false, and resetScanInfo always clears it.
     */
    private String targetPageRef;

    /**
     * Uses exact float comparison, so storing the default again, e.g. setEdgeIgnoreTop(0.3f),
     * reports false.
     */
    public boolean hasSetCustomerEdgeIgnore() {
        return edgeIgnoreTop != DEFAULT_EDGE_IGNORE_TOP || edgeIgnoreBottom != DEFAULT_EDGE_IGNORE_BOTTOM;
    }

    /**
     * Nulling the field lets the next startTimeout store its new runnable instead of reposting the
     * old one.
     */
    void cancelTimeout() {
        AppMethodBeat.i(74858);
        ThreadUtils.removeCallback(timeoutRunnable);
        timeoutRunnable = null;
        AppMethodBeat.o(74858);
    }

    /**
     * While a runnable is held, the argument is ignored and the held one is posted again with the
     * new delay; this method removes no earlier posting, so call cancelTimeout first to change the
     * action.
     */
    void startTimeout(long timeout, Runnable timeoutRunnable) {
        AppMethodBeat.i(74851);

        // 已有超时任务时保留原任务，只重新投递
        if (this.timeoutRunnable == null) {
            this.timeoutRunnable = timeoutRunnable;
        }
        ThreadUtils.postDelayed(this.timeoutRunnable, timeout);

        AppMethodBeat.o(74851);
    }

    public void clearTargetPageRef() {
        this.targetPageRef = "";
    }

    public String getCRNLoadBusinessType() {
        return crnLoadBusinessType;
    }

    public String getCRNPreloadType() {
        return crnPreloadType;
    }

    public int getCheckTimes() {
        return checkTimes;
    }

    public String getClassName() {
        return className;
    }

    public double getCrnFCPTime() {
        return crnFCPTime;
    }

    public int getCrnFetchFailCount() {
        return crnFetchFailCount;
    }

    public String getCrnInstanceID() {
        return crnInstanceID;
    }

    public String getCrnInstanceState() {
        return crnInstanceState;
    }

    public String getCrnLoadStep() {
        return crnLoadStep;
    }

    /**
     * A weak reference, so the Activity may already be collected and get() can return null.
     */
    public WeakReference<Activity> getCurrentActivityRef() {
        return currentActivityRef;
    }

    public long getCurrentUsedMemForJavaHeap() {
        return currentUsedMemForJavaHeap;
    }

    public long getCurrentUsedMemForNativeHeap() {
        return currentUsedMemForNativeHeap;
    }

    public int getDirectViewsCount() {
        return directViewsCount;
    }

    public long getDrawTime() {
        return drawTime;
    }

    public float getEdgeIgnoreBottom() {
        return edgeIgnoreBottom;
    }

    public float getEdgeIgnoreTop() {
        return edgeIgnoreTop;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getExceptionPage() {
        return exceptionPage;
    }

    /**
     * Returns the live map, not a copy, so changes made by a caller affect this entry.
     */
    public ConcurrentHashMap<String, String> getExtParams() {
        return extParams;
    }

    public long getFinishTime() {
        return finishTime;
    }

    /**
     * Returns the cached formatUrl when non-empty; otherwise rebuilds from url, with null treated
     * as empty, in two steps. First, if a question mark appears after position 0, the query is
     * dropped and only an initialPage parameter is kept. Second, if the view-path marker appears
     * after position 0, everything up to and including it plus the next path segment is removed.
     * E.g. with M the marker, x/M/webapp/hotel/index.html?a=1&initialPage=list&b=2 becomes
     * hotel/index.html?initialPage=list.
     */
    public String getFormatUrl() {
        AppMethodBeat.i(75008);
        StringBuilder originUrl = new StringBuilder();
        if (url != null) {
            originUrl.append(url);
        }
        if (!TextUtils.isEmpty(formatUrl)) {
            String ret = formatUrl;
            AppMethodBeat.o(75008);
            return ret;
        }
        int index = originUrl.indexOf("?");
        if (index > 0) {
            String initialPageStr = null;
            try {
                // initialPage is searched in the whole url, and the kept text is the full
                // key=value pair up to the next ampersand or the end.
                int initIndex = originUrl.indexOf("initialPage");
                if (initIndex > 0) {
                    int endIndex = originUrl.indexOf("&", initIndex);
                    if (endIndex < 0) {
                        endIndex = originUrl.length();
                    }
                    initialPageStr = originUrl.substring(initIndex, endIndex);
                }
            } catch (Exception e) {
                // A failure is only logged, and only when UIWatchCore.enabled is set; the query is
                // still stripped below.
                if (UIWatchCore.enabled) {
                    LogUtil.i("CTUIWatch", "WatchEntry::====未发现initialPage参数:" + e.getMessage());
                }
            }
            originUrl.delete(index, originUrl.length());
            if (!TextUtils.isEmpty(initialPageStr)) {
                originUrl.append("?").append(initialPageStr);
            }
        }
        index = originUrl.indexOf("/ctrip.android.view/");
        if (index > 0) {
            final String fragmentKey = "/ctrip.android.view/";
            final int fragmentKeyLen = fragmentKey.length();
            int sIndex = index + fragmentKeyLen;
            try {
                originUrl.delete(0, sIndex);
                index = originUrl.indexOf("/");
                // With no further slash, the text after the marker is kept whole.
                if (index > 0) {
                    originUrl.delete(0, index + 1);
                }
            } catch (Exception e) {
                if (UIWatchCore.enabled) {
                    LogUtil.i("CTUIWatch", "WatchEntry::====url 解析异常:" + e.getMessage());
                }
            }
        }

        // An empty result is stored but not served from cache, since the early return needs a
        // non-empty formatUrl, so it is rebuilt on the next call.
        formatUrl = originUrl.toString();
        String ret = formatUrl;
        AppMethodBeat.o(75008);
        return ret;
    }

    public JSONObject getH5Options() {
        return h5Options;
    }

    /**
     * Returns the text after initialPage= up to the next ampersand or the end of url, e.g.
     * a.html?initialPage=list&x=1 gives list; a null or empty url, a missing key, or a key at
     * position 0 yields defaultPage.
     */
    public String getInitialPage() {
        AppMethodBeat.i(74929);
        if (!TextUtils.isEmpty(url)) {
            String key = "initialPage=";
            int value = url.indexOf(key);
            if (value > 0) {
                int endIndex = url.indexOf("&", value);
                if (endIndex < 0) {
                    endIndex = url.length();
                }
                String ret1 = url.substring(value + key.length(), endIndex);
                AppMethodBeat.o(74929);
                return ret1;
            }
        }
        String ret = "defaultPage";
        AppMethodBeat.o(74929);
        return ret;
    }

    public CTUIWatch.MemoryMonitor getLogRenderMemCollector() {
        return logRenderMemCollector;
    }

    public CTUIWatch.LogRenderSender getLogRenderSender() {
        return logRenderSender;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageType() {
        return pageType;
    }

    public long getPkgLoadTime() {
        return pkgLoadTime;
    }

    public long getPostAndDrawTime() {
        return postAndDrawTime;
    }

    public long getPreRenderDelayMs() {
        return preRenderDelayMs;
    }

    public String getProductName() {
        return productName;
    }

    public long getRealPreRenderDelayMs() {
        return realPreRenderDelayMs;
    }

    public long getResumedTime() {
        return resumedTime;
    }

    public String getScreenShotData() {
        return screenShotData;
    }

    /**
     * Example: after reset startRenderTime is -1, so with startTime 1000 this returns 1000 until
     * setStartRenderTime stores another value.
     */
    public long getStartRenderTime() {
        return startRenderTime == -1 ? startTime : startRenderTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTargetPageRef() {
        return targetPageRef;
    }

    public int getTextViewsCount() {
        return textViewsCount;
    }

    //统计结果 >>> 渲染时间 = 加载完成时间 - 开始时间
    public long getTime() {
        // No unset check is made: after reset both are -1 and give 0, and with startTime 1000 but
        // finishTime still -1 the result is -1001.
        return finishTime - startTime;
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    public String getUrl() {
        return url;
    }

    public int getUserReloadCount() {
        return userReloadCount;
    }

    public String getViewTreeRecord() {
        return viewTreeRecord;
    }

    public CheckFinishListener getWatchEvent() {
        return watchEvent;
    }

    public void increaseUserReloadCount() {
        userReloadCount++;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isBackground() {
        return background;
    }

    public boolean isByNativeChange() {
        return byNativeChange;
    }

    public boolean isCRNHadPreloaded() {
        return crnHadPreloaded;
    }

    public boolean isCRNPreloadVersion2() {
        return crnPreloadVersion2;
    }

    public boolean isCrnIsRequestNewPkg() {
        return crnIsRequestNewPkg;
    }

    public boolean isCustomWatch() {
        return customWatch;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public boolean isFromCRNTimeoutError() {
        return fromCRNTimeoutError;
    }

    public boolean isHasPkgInstallOrDownload() {
        return hasPkgInstallOrDownload;
    }

    public boolean isIgnoreOnlyPicInH5() {
        return ignoreOnlyPicInH5;
    }

    public boolean isIgnorePixelReCheck() {
        return ignorePixelReCheck;
    }

    public boolean isIgnoredWatcher() {
        return ignoredWatcher;
    }

    public boolean isInterruptWhenAppInBackground() {
        return interruptWhenAppInBackground;
    }

    public boolean isPreRenderCRN() {
        return preRenderCRN;
    }

    public boolean isRecordPageRefDelay() {
        return recordPageRefDelay;
    }

    /**
     * An explicit success value wins; with none, the entry counts as successful when errorType is
     * null or empty, e.g. success null and errorType timeout gives false.
     */
    public boolean isSuccess() {
        AppMethodBeat.i(75089);
        boolean ret = success != null ? success : TextUtils.isEmpty(errorType);
        AppMethodBeat.o(75089);
        return ret;
    }

    public boolean isUseCustomWatch() {
        return useCustomWatch;
    }

    /**
     * isReloadPage additionally drops extParams and pageName; keepProduct false additionally
     * restores the edge fractions, clears targetPageRef and empties productName. pkgLoadTime,
     * firstPage, the CRN instance id and state, the memory readings, the three watcher flags, the
     * sender, collector, activity reference and watchEvent are left as they are and carry into the
     * next session.
     */
    public void reset(boolean isReloadPage, boolean keepProduct) {
        AppMethodBeat.i(75265);
        // Timestamps return to -1 rather than 0, and pageType returns to Native below.
        startTime = -1;
        startRenderTime = -1;
        resumedTime = -1;
        finishTime = -1;
        checkTimes = 0;
        pageType = PageType.TYPE_NATIVE;
        pageId = "";
        className = "";
        url = "";
        formatUrl = "";
        exceptionPage = "";
        errorType = "";
        success = null;
        background = false;
        initialPage = "defaultPage";
        active = false;
        drawTime = -1;
        postAndDrawTime = -1;
        textViewsCount = -1;
        directViewsCount = -1;
        preRenderDelayMs = -1;
        realPreRenderDelayMs = -1;
        timeOffset = 0;
        // Removes the posted callback and drops the reference.
        cancelTimeout();

        if (isReloadPage) {
            extParams = null;
            pageName = "";
        }

        if (!keepProduct) {
            edgeIgnoreTop = DEFAULT_EDGE_IGNORE_TOP;
            edgeIgnoreBottom = DEFAULT_EDGE_IGNORE_BOTTOM;
            clearTargetPageRef();
            productName = "";
        }
        h5Options = null;
        crnLoadStep = "";
        crnLoadBusinessType = "";
        crnIsRequestNewPkg = false;
        crnFetchFailCount = 0;
        hasPkgInstallOrDownload = false;
        crnFCPTime = 0d;
        crnPreloadVersion2 = false;
        crnHadPreloaded = false;
        crnPreloadType = "none";
        preRenderCRN = false;
        fromCRNTimeoutError = false;
        screenShotData = "";
        viewTreeRecord = "";
        ignoreOnlyPicInH5 = false;
        interruptWhenAppInBackground = false;
        recordPageRefDelay = false;
        byNativeChange = false;
        ignorePixelReCheck = false;
        resetUserReloadCount();
        AppMethodBeat.o(75265);
    }

    /**
     * Clears only screen scan results and per-check flags, keeping timings, page identity and url;
     * success is not touched, so with success null isSuccess turns true after this call because
     * errorType is emptied.
     */
    public void resetScanInfo() {
        AppMethodBeat.i(75279);
        errorType = "";
        if (extParams != null) {
            // Only the scanTexts key is removed, so other extension parameters survive a re-scan.
            extParams.remove("scanTexts");
        }
        textViewsCount = -1;
        directViewsCount = -1;
        screenShotData = "";
        clearTargetPageRef();
        viewTreeRecord = "";
        ignoreOnlyPicInH5 = false;
        interruptWhenAppInBackground = false;
        recordPageRefDelay = false;
        byNativeChange = false;
        ignorePixelReCheck = false;
        resetUserReloadCount();
        AppMethodBeat.o(75279);
    }

    public void resetUserReloadCount() {
        userReloadCount = 0;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    public void setByNativeChange(boolean byNativeChange) {
        this.byNativeChange = byNativeChange;
    }

    public void setCRNHadPreloaded(boolean crnHadPreloaded) {
        this.crnHadPreloaded = crnHadPreloaded;
    }

    public void setCRNLoadBusinessType(String crnLoadBusinessType) {
        this.crnLoadBusinessType = crnLoadBusinessType;
    }

    public void setCRNPreloadType(String crnPreloadType) {
        this.crnPreloadType = crnPreloadType;
    }

    public void setCRNPreloadVersion2(boolean crnPreloadVersion2) {
        this.crnPreloadVersion2 = crnPreloadVersion2;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCrnFCPTime(double crnFCPTime) {
        this.crnFCPTime = crnFCPTime;
    }

    public void setCrnFetchFailCount(int crnFetchFailCount) {
        this.crnFetchFailCount = crnFetchFailCount;
    }

    public void setCrnInstanceID(String crnInstanceID) {
        this.crnInstanceID = crnInstanceID;
    }

    public void setCrnInstanceState(String crnInstanceState) {
        this.crnInstanceState = crnInstanceState;
    }

    public void setCrnIsRequestNewPkg(boolean crnIsRequestNewPkg) {
        this.crnIsRequestNewPkg = crnIsRequestNewPkg;
    }

    public void setCrnLoadStep(String crnLoadStep) {
        this.crnLoadStep = crnLoadStep;
    }

    public void setCurrentActivityRef(WeakReference<Activity> currentActivityRef) {
        this.currentActivityRef = currentActivityRef;
    }

    /**
     * Logs each reading at error level under the UIWatch-END tag, without the UIWatchCore.enabled
     * check used in getFormatUrl.
     */
    public void setCurrentUsedMemForJavaHeap(long currentUsedMemForJavaHeap) {
        AppMethodBeat.i(75284);
        this.currentUsedMemForJavaHeap = currentUsedMemForJavaHeap;
        LogUtil.e("UIWatch-END", this.className + ":当前Java Heap Use:" + currentUsedMemForJavaHeap);
        AppMethodBeat.o(75284);
    }

    public void setCurrentUsedMemForNativeHeap(long currentUsedMemForNativeHeap) {
        AppMethodBeat.i(75293);
        this.currentUsedMemForNativeHeap = currentUsedMemForNativeHeap;
        LogUtil.e("UIWatch-END", this.className + ":当前Native Heap Use:" + currentUsedMemForNativeHeap);
        AppMethodBeat.o(75293);
    }

    public void setCustomWatch(boolean customWatch) {
        this.customWatch = customWatch;
    }

    public void setDrawTime(long drawTime) {
        this.drawTime = drawTime;
    }

    /**
     * Values outside 0 to 1 inclusive are dropped and the previous value kept; the ends 0 and 1
     * are accepted.
     */
    public void setEdgeIgnoreBottom(float value) {
        if (value > 1 || value < 0) {
            return;
        }
        this.edgeIgnoreBottom = value;
    }

    public void setEdgeIgnoreTop(float value) {
        if (value > 1 || value < 0) {
            return;
        }
        this.edgeIgnoreTop = value;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setExceptionPage(String exceptionPage) {
        this.exceptionPage = exceptionPage;
    }

    /**
     * The first call copies the given map into a new ConcurrentHashMap, or creates an empty one
     * for null, so later changes to the caller's map are not seen; later calls merge, overwriting
     * equal keys, and ignore null. ConcurrentHashMap rejects null keys and values, so a map
     * containing them throws NullPointerException.
     */
    public void setExtParams(Map<String, String> extParams) {
        AppMethodBeat.i(75161);
        if (this.extParams == null) {
            if (extParams != null) {
                this.extParams = new ConcurrentHashMap<>(extParams);
            } else {
                this.extParams = new ConcurrentHashMap<>();
            }
        } else {
            if (extParams != null) {
                this.extParams.putAll(extParams);
            }
        }
        AppMethodBeat.o(75161);
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public void setFromCRNTimeoutError(boolean fromCRNTimeoutError) {
        this.fromCRNTimeoutError = fromCRNTimeoutError;
    }

    public void setH5Options(JSONObject h5Options) {
        this.h5Options = h5Options;
    }

    public void setHasPkgInstallOrDownload(boolean hasPkgInstallOrDownload) {
        this.hasPkgInstallOrDownload = hasPkgInstallOrDownload;
    }

    public void setIgnoreOnlyPicInH5(boolean ignoreOnlyPicInH5) {
        this.ignoreOnlyPicInH5 = ignoreOnlyPicInH5;
    }

    public void setIgnorePixelReCheck(boolean ignorePixelReCheck) {
        this.ignorePixelReCheck = ignorePixelReCheck;
    }

    public void setIgnoredWatcher(boolean ignoredWatcher) {
        this.ignoredWatcher = ignoredWatcher;
    }

    public void setInitialPage(String initialPage) {
        this.initialPage = initialPage;
    }

    public void setInterruptWhenAppInBackground(boolean interruptWhenAppInBackground) {
        this.interruptWhenAppInBackground = interruptWhenAppInBackground;
    }

    public void setLogRenderMemCollector(CTUIWatch.MemoryMonitor collector) {
        this.logRenderMemCollector = collector;
    }

    public void setLogRenderSender(CTUIWatch.LogRenderSender logRenderSender) {
        if (this.logRenderSender != null) {
            this.logRenderSender = null;
        }
        this.logRenderSender = logRenderSender;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPkgLoadTime(long pkgLoadTime) {
        this.pkgLoadTime = pkgLoadTime;
    }

    public void setPostAndDrawTime(long postAndDrawTime) {
        this.postAndDrawTime = postAndDrawTime;
    }

    public void setPreRenderCRN(boolean preRenderCRN) {
        this.preRenderCRN = preRenderCRN;
    }

    public void setPreRenderDelayMs(long preRenderDelayMs) {
        this.preRenderDelayMs = preRenderDelayMs;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRealPreRenderDelayMs(long realPreRenderDelayMs) {
        this.realPreRenderDelayMs = realPreRenderDelayMs;
    }

    public void setRecordPageRefDelay(boolean recordPageRefDelay) {
        this.recordPageRefDelay = recordPageRefDelay;
    }

    public void setResumedTime(long resumedTime) {
        this.resumedTime = resumedTime;
    }

    public void setScreenShotData(String screenShotData) {
        this.screenShotData = screenShotData;
    }

    public void setStartRenderTime(long renderStartTime) {
        this.startRenderTime = renderStartTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTargetPageRef(String targetPageRef) {
        this.targetPageRef = targetPageRef;
    }

    public void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }

    /**
     * Clearing formatUrl forces getFormatUrl to rebuild from the new url.
     */
    public void setUrl(String url) {
        this.formatUrl = "";
        this.url = url;
    }

    public void setUseCustomWatch(boolean useCustomWatch) {
        this.useCustomWatch = useCustomWatch;
    }

    public void setViewTreeRecord(String viewTreeRecord) {
        this.viewTreeRecord = viewTreeRecord;
    }

    /**
     * Argument order is the text view count first, then the direct view count.
     */
    public void setViewsCount(int textViewsCount, int directViewsCount) {
        this.directViewsCount = directViewsCount;
        this.textViewsCount = textViewsCount;
    }

    public void setWatchEvent(CheckFinishListener mEventListener) {
        this.watchEvent = mEventListener;
    }

    /**
     * Builds a single-line dump of the fields for logging; string fields are single-quoted, while
     * extParams, h5Options, the runnable and the activity reference print through their own
     * toString.
     */
    @Override
    public String toString() {
        AppMethodBeat.i(75081);
        String text = "WatchEntry{" +
                "startTime=" + startTime +
                ", startRenderTime=" + startRenderTime +
                ", resumedTime=" + resumedTime +
                ", finishTime=" + finishTime +
                ", pkgLoadTime=" + pkgLoadTime +
                ", checkTimes=" + checkTimes +
                ", drawTime=" + drawTime +
                ", postAndDrawTime=" + postAndDrawTime +
                ", productName='" + productName + '\'' +
                ", pageId='" + pageId + '\'' +
                ", className='" + className + '\'' +
                ", pageName='" + pageName + '\'' +
                ", url='" + url + '\'' +
                ", formatUrl='" + formatUrl + '\'' +
                ", exceptionPage='" + exceptionPage + '\'' +
                ", errorType='" + errorType + '\'' +
                ", initialPage='" + initialPage + '\'' +
                ", textViewsCount=" + textViewsCount +
                ", directViewsCount=" + directViewsCount +
                ", extParams=" + extParams +
                ", isFirstPage=" + firstPage +
                ", h5Options=" + h5Options +
                ", currentUsedMemForJavaHeap=" + currentUsedMemForJavaHeap +
                ", currentUsedMemForNativeHeap=" + currentUsedMemForNativeHeap +
                ", mPreRenderDelayMs=" + preRenderDelayMs +
                ", mRealPreRenderDelayMs=" + realPreRenderDelayMs +
                ", success=" + success +
                ", isBackground=" + background +
                ", isByNativeChange=" + byNativeChange +
                ", ignorePixelReCheck=" + ignorePixelReCheck +
                ", isActive=" + active +
                ", pageType='" + pageType + '\'' +
                ", ignoredWatcher=" + ignoredWatcher +
                ", useCustomWatch=" + useCustomWatch +
                ", timeOffset=" + timeOffset +
                ", timeoutRunnable=" + timeoutRunnable +
                ", edgeIgnoreTop=" + edgeIgnoreTop +
                ", edgeIgnoreBottom=" + edgeIgnoreBottom +
                ", customWatch=" + customWatch +
                ", logRenderSender=" + logRenderSender +
                ", logRenderMemCollector=" + logRenderMemCollector +
                ", ignoreOnlyPicInH5=" + ignoreOnlyPicInH5 +
                ", crnLoadStep='" + crnLoadStep + '\'' +
                ", crnInstanceState='" + crnInstanceState + '\'' +
                ", crnInstanceID='" + crnInstanceID + '\'' +
                ", crnIsRequestNewPkg=" + crnIsRequestNewPkg +
                ", crnFetchFailCount=" + crnFetchFailCount +
                ", mCRNLoadBusinessType='" + crnLoadBusinessType + '\'' +
                ", currentActivityRef=" + currentActivityRef +
                ", screenShotData='" + screenShotData + '\'' +
                ", userReloadCount=" + userReloadCount +
                ", targetPageRef='" + targetPageRef + '\'' +
                ", viewTreeRecord='" + viewTreeRecord + '\'' +
                ", hasPkgInstallOrDownload=" + hasPkgInstallOrDownload +
                ", crnFCPTime=" + crnFCPTime +
                ", interruptWhenAppInBackground=" + interruptWhenAppInBackground +
                ", recordPageRefDelay=" + recordPageRefDelay +
                ", watchEntryEvent=" + watchEvent +
                '}';
        AppMethodBeat.o(75081);
        return text;
    }

    /**
     * String constants naming why a watch ended.
     */
    public static interface WatchEndReason {
        public static final String TIMEOUT_CHECK = "check-time-out";
        public static final String CRN_LOAD_FAIL_REASON = "crn-load-fail";
        public static final String USER_LEAVE_PAGE = "user-leave-page";
        public static final String H5_LOAD_FAIL = "h5-load-fail";
        public static final String USER_STOP_WATCH = "user-stop-watch";
    }

    /**
     * Stage names for CRN loading; setCrnLoadStep accepts any string, so nothing here restricts
     * crnLoadStep to these values.
     */
    public static interface CrnStage {
        public static final String CRN_CREATE_VIEW = "crn_create_view";
        public static final String CRN_PACKAGE_EXIST = "crn_package_exist";
        public static final String CRN_GET_INSTANCE = "crn_get_instance";
        public static final String CRN_START_LOAD = "crn_start_load";
        public static final String CRN_REQUIRE_BU_PAGE = "crn_require_bu_page";
        public static final String CRN_LOAD_SUCCESS = "crn_load_success";
        public static final String CRN_LOAD_FAIL = "crn_load_fail";
        public static final String CRN_PAGE_SHOW = "crn_page_show";
    }

    /**
     * Values for pageType; reset restores TYPE_NATIVE, and setPageType accepts any string.
     */
    public static interface PageType {
        public static final String TYPE_NATIVE = "Native";
        public static final String TYPE_CRN = "CRN";
        public static final String TYPE_H5 = "H5";
        public static final String TYPE_FLUTTER = "Flutter";
    }

    /**
     * Callback type stored by setWatchEvent; onCheckFinish receives a check value and the entry
     * itself.
     */
    public static interface CheckFinishListener {
        void onCheckFinish(double check, WatchEntry watchEntry);
    }


}
