/*
 * Collects, counts and reports errors from React Native instances hosted in CRN containers: native
 * module exceptions, JS fatal and soft errors, and error lines taken from the native log. Native
 * exceptions go through CRNNativeModuleCallExceptionHandler.handleException. JS errors arrive
 * through the single static errorReportListener. Both paths update per-instance counters, notify
 * the hosting fragment, and send reports through logRNErrorMessage into logError, which adds
 * package and instance details before handing the map to the analytics agent. Two pieces of static
 * state are shared: productErrorCache holds fatal counts per product and is read by
 * cleanWorkDirWhenJSErrorBoom, and sCRNLogErrorSaver keeps recent fatal log lines that logError
 * attaches to fatal reports.
 */
package ctrip.android.reactnative.handler;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JSExceptionHandler;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.JavascriptException;
import com.facebook.react.devsupport.JSException;
import com.facebook.react.devsupport.StackTraceHelper;
import com.facebook.react.devsupport.interfaces.StackFrame;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.pkg.PackageInstallManager;
import ctrip.android.pkg.PackageManager;
import ctrip.android.pkg.util.PackageLogUtil;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.container.CRNBaseFragmentV2;
import ctrip.android.reactnative.preloadv2.CRNBaseActivityV2;
import ctrip.android.reactnative.manager.CRNInstanceManager;
import ctrip.android.reactnative.tools.CRNDebugTool;
import ctrip.android.reactnative.utils.CRNContainerUtil;
import ctrip.android.reactnative.utils.CRNLogUtil;
import ctrip.android.reactnative.utils.RNUtils;
import ctrip.crn.error.CRNErrorReportListener;
import ctrip.crn.instance.JSExecutorType;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * function description: handle CRN error
 */
public class CRNErrorHandler {

    /**
     * Fatal error count per product name. increaseJSError raises it and
     * cleanWorkDirWhenJSErrorBoom reads it; nothing in this class ever lowers or removes an entry.
     */
    private static Map<String, Integer> productErrorCache = new ConcurrentHashMap<>();

    //====================== log error begin
    private static final int MAX_LOG_SIZE = 6;

    /**
     * Holds the most recent fatal log lines, at most MAX_LOG_SIZE of them. This plain ArrayList is
     * only touched inside the two synchronized static methods below, which lock on the class.
     */
    private static ArrayList<String> sCRNLogErrorSaver = new ArrayList<>(MAX_LOG_SIZE);

    /**
     * Called from handleFBLogError for each CRN_FATAL_ERROR line, so the list records the native
     * fatal messages that led up to a JS fatal report.
     */
    public static synchronized void putFatalErrorLog(String error)
    {
        // When the list is full, the oldest entry (index 0) is dropped before appending, so the
        // list always keeps the most recent entries.
        if (sCRNLogErrorSaver.size() >= MAX_LOG_SIZE) {
            sCRNLogErrorSaver.remove(0);
        }
        // Each entry has the form "[time] [threadName:threadId]: error". For example, a message
        // "boom" logged on thread "main" with id 2 becomes "[<time>] [main:2]: boom".
        sCRNLogErrorSaver.add(String.format("[%s] [%s:%d]: %s",
                RNUtils.getCurrentTime(), Thread.currentThread().getName(), Thread.currentThread().getId(), error));
    }

    /**
     * Joins the saved entries, ending each with a newline. It returns "" when nothing is saved,
     * and logError treats that as nothing to attach.
     */
    public static synchronized String getFatalErrorLog()
    {
        if (sCRNLogErrorSaver == null || sCRNLogErrorSaver.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String log : sCRNLogErrorSaver) {
            builder.append(log);
            builder.append("\n");
        }
        return builder.toString();
    }

    //====================== log error end


    public static class CRNNativeModuleCallExceptionHandler implements JSExceptionHandler {

        /**
         * A soft reference, so this handler does not keep the manager alive on its own. It is null
         * before the first attach and after a detach.
         */
        private SoftReference<ReactInstanceManager> mReactManagerRef;

        private CRNNativeModuleCallExceptionHandler() {
        }

        /**
         * Notify handler instance a new {@link ReactInstanceManager} was attached.
         */
        @Override
        public void attachReactInstanceManager(ReactInstanceManager reactInstanceManager) {
            // Only the first live manager is kept. A second attach while the first one is still
            // reachable is ignored; a new reference is taken only when none is held or the old one
            // has been collected.
            if (mReactManagerRef == null || mReactManagerRef.get() == null) {
                mReactManagerRef = new SoftReference<>(reactInstanceManager);
            }
        }

        /**
         * Notify handler instance when a {@link ReactInstanceManager} was destroyed.
         */
        @Override
        public void detachReactInstanceManager(ReactInstanceManager reactInstanceManager) {
            // The reference is cleared whichever manager is passed in, even if it is not the one
            // this handler holds.
            if (mReactManagerRef != null) {
                mReactManagerRef.clear();
                mReactManagerRef = null;
            }
        }

        /**
         * Handles a thrown exception.
         *
         * @param e to be handled
         */
        @Override
        public void handleException(Exception e) {
            // Does nothing unless both the exception and a live attached manager exist. Only
            // NullPointerException is caught, so NPEs from the long lookup chains are printed,
            // while any other exception thrown here reaches the caller.
            try {
                ReactInstanceManager reactInstanceManager = null;
                if (mReactManagerRef != null) {
                    reactInstanceManager = mReactManagerRef.get();
                }
                //native error
                if (e != null && reactInstanceManager != null) {

                    if (reactInstanceManager.getCRNInstanceInfo() != null) {
                        // Each native exception raises both the instance's native counter and the
                        // product's cache count. The cache count is what
                        // cleanWorkDirWhenJSErrorBoom compares against 2.
                        ++ reactInstanceManager.getCRNInstanceInfo().countNativeFatalError;
                        increaseJSError(reactInstanceManager.getCRNInstanceInfo().inUseProductName);
                    }

                    if (reactInstanceManager.getCurrentActivity() != null) {
                        Activity activity = reactInstanceManager.getCurrentActivity();
                        boolean isAutoDowngrade = false;
                        // The error text is e.toString(), then each Java stack frame after a blank
                        // line, and, for a JSException, its JS stack at the end.
                        StringBuilder exceptionStrBuilder = new StringBuilder();
                        exceptionStrBuilder.append(e.toString());
                        for (StackTraceElement elem : e.getStackTrace()) {
                            exceptionStrBuilder.append("\n\n").append(elem.toString());
                        }
                        if (e instanceof JSException) {
                            exceptionStrBuilder.append("\n\n").append(((JSException) e).getStack());
                        }
                        // Only Hermes instances ask the fragment to downgrade automatically; every
                        // other executor passes false.
                        if (reactInstanceManager.getCRNInstanceInfo() != null && reactInstanceManager.getCRNInstanceInfo().jsExecutorType == JSExecutorType.HERMES) {
                            isAutoDowngrade = true;
                        }

                        // Container activities pass the error to their own fragment: the V1 call
                        // takes the downgrade flag and the V2 call has no such argument. For any
                        // other activity, both fragment kinds are looked up, and each one found is
                        // notified.
                        if (CRNContainerUtil.isCRNActivityContainer(activity)) {
                            if (activity instanceof CRNBaseActivity) {
                                CRNBaseActivity act = (CRNBaseActivity) activity;
                                act.getCRNBaseFragment().invokeError(exceptionStrBuilder.toString(), "native-fatal-error", true, isAutoDowngrade);
                            } else if( activity instanceof CRNBaseActivityV2 ) {
                                CRNBaseActivityV2 act = (CRNBaseActivityV2) activity;
                                act.getCRNBaseFragment().invokeError(exceptionStrBuilder.toString(), "native-fatal-error", true);
                            }
                        } else {
                            CRNBaseFragment crnBaseFragment = CRNBaseFragment.getCRNBaseFragment(activity);
                            if (null != crnBaseFragment) {
                                crnBaseFragment.invokeError(exceptionStrBuilder.toString(), "native-fatal-error", true, isAutoDowngrade);
                            }
                            CRNBaseFragmentV2 crnBaseFragmentV2 = CRNBaseFragmentV2.getCRNBaseFragment(activity);
                            if (null != crnBaseFragmentV2) {
                                crnBaseFragmentV2.invokeError(exceptionStrBuilder.toString(), "native-fatal-error", true);
                            }
                        }

                    }

                    // 发行版不弹出异常日志，但是内部版本，以及调试版本保留
                    if( !ctrip.android.basebusiness.env.Package.isMCDReleasePackage() || LogUtil.xlgEnabled() || LogUtil.toastLgEnable() )
                        CRNDebugTool.showRedBoxDialog(e);

                }
            } catch (NullPointerException e1) {
                // The NPE is printed and then swallowed, so a half-built instance does not turn
                // error handling into a second crash.
                e1.printStackTrace();
            }
        }

    }



    //************************** JS produce exception
    private static final String kNativeErrorMsg = "NativeErrorMsg";
    /**
     * JSExceptionHandler
     *
     * @return instance
     */
    public static JSExceptionHandler getNativeExceptionHandler() {
        // A new handler is created on each call, so each one tracks its own attached manager.
        return new CRNNativeModuleCallExceptionHandler();
    }

    /**
     *CrnErrorReportListener
     *
     */
    private static CRNErrorReportListener errorReportListener = new CRNErrorReportListener() {

        // Last fatal message and instance id that were reported. Together they suppress repeats of
        // the same fatal error from the same instance. Because the listener is one static object,
        // these fields are shared by all managers.
        private String mErrorMessage = null;
        private String mInstanceID = null;

        // Logging here happens only in a production package build or when xlg logging is on. Soft
        // errors go out as "o_crn_soft_error". A fatal message that contains either of the two
        // code strings below marks the work directory for deletion instead of being logged here.
        // Every other fatal error goes out as "js-fatal-error".
        private void handleReportError(ReactInstanceManager manager, String errorMessage, ReadableArray stackArray, JavascriptException exception, boolean isSoftError)
        {
            String productName = null;
            if (manager != null && manager.getCRNInstanceInfo() != null) {
                productName = manager.getCRNInstanceInfo().inUseProductName;
            }
            ArrayList<Object> frames = ReactNativeJson.toArrayList(stackArray);
            boolean needDeleteWorkDir = false;
            if (isProductEnv() || LogUtil.xlgEnabled()) {
                // The fatal path passes a null stack, so there the fallback always gives
                // "rn_common" when the instance has no product name.
                if (TextUtils.isEmpty(productName)) {
                    productName = CRNErrorHandler.productNameFromCRNJSCallStack(stackArray);
                }
                if (isSoftError) {
                    logRNErrorMessage(manager, errorMessage, frames, exception, "o_crn_soft_error", productName, false);
                } else {
                    if (errorMessage.contains("-5003(-2007)") || errorMessage.contains("-5006(-2007)")) {
                        needDeleteWorkDir = true;
                    } else {
                        logRNErrorMessage(manager, errorMessage, frames, exception, "js-fatal-error", productName, false);
                    }
                }
            }
            // In the work-directory branch, the product's business work dir is deleted, both
            // instance counters go up by one, and the fragment is asked to show the error with
            // downgrade set to true. With no current activity, the top activity's fragment is used
            // only if it owns this very manager. Otherwise the error is just logged, without the
            // exception.
            if (needDeleteWorkDir) {
                CRNInstanceManager.deleteBusinessWorkDirWhenFatalError(errorMessage, productName, manager);
                if (manager != null && manager.getCRNInstanceInfo() != null) {
                    ++ manager.getCRNInstanceInfo().countJSFatalError;
                    ++ manager.getCRNInstanceInfo().countNativeFatalError;
                }
                if (manager != null && manager.getCurrentActivity() != null) {
                    CRNBaseFragment crnBaseFragment = CRNBaseFragment.getCRNBaseFragment(manager.getCurrentActivity());
                    if (null != crnBaseFragment) {
                        crnBaseFragment.invokeError(errorMessage, "js-fatal-error", true, true);
                    }
                } else {
                    CRNBaseFragment crnBaseFragment = CRNBaseFragment.getCRNBaseFragment(CRNConfig.getContextConfig().getCurrentActivity());
                    if (null != crnBaseFragment && crnBaseFragment.getReactInstanceManager() == manager) {
                        crnBaseFragment.invokeError(errorMessage, "js-fatal-error", true, true);
                    } else {
                        logRNErrorMessage(manager, errorMessage, frames, null, "js-fatal-error", productName, false);
                    }

                }
            } else {
                // Non-deletion fatal path. deleteDirWhenError decides whether the instance's
                // UI-wrong listener should also be told, using code "-510". Soft errors and
                // instances without info skip this block completely.
                if (manager != null && manager.getCRNInstanceInfo() != null && !isSoftError) {
                    ++ manager.getCRNInstanceInfo().countJSFatalError;
                    boolean sendUIWrongCode = CRNInstanceManager.deleteDirWhenError(errorMessage, productName, manager);
                    if (sendUIWrongCode && manager.getCRNInstanceInfo().uiWrongReportListener != null) {
                        manager.getCRNInstanceInfo().uiWrongReportListener.onUIWrongReport(manager, errorMessage, "-510");
                    }
                    // JS fatal error add in cache
                    if (manager.getCRNInstanceInfo().countJSFatalError == 1) { //first time meet fatal error
                        // Only the first fatal error of an instance counts toward its product. For
                        // example, two instances of the same product that each hit their first
                        // fatal error bring the cache count to 2, which reaches the cleanup
                        // threshold.
                        increaseJSError(productName);
                    }
                }
            }


            // In debug logging, the message is shown in a red box with the JS stack converted to
            // frames. On the fatal path that stack is null.
            if (LogUtil.xlgEnabled()) {
                   Throwable throwable = new RuntimeException(errorMessage);
                   CRNDebugTool.showRedBoxDialog(throwable, StackTraceHelper.convertJsStackTrace(stackArray), true);
            }
        }

        // Fatal Error
        @Override
        public void reportFatalException(final ReactInstanceManager manager, String errorMessage, JavascriptException exception, int id) {
            // filter the error message, which will repeat pop dialog
            boolean alreadyReported = false;
            // A report is dropped only when both the message and the instance id match the
            // previous report. A null manager or missing instance info never counts as a
            // duplicate. In that case mInstanceID is left unchanged while mErrorMessage is still
            // overwritten.
            if (!TextUtils.isEmpty(mErrorMessage)
                    && manager != null && manager.getCRNInstanceInfo() != null
                    && mErrorMessage.equals(errorMessage)
                    && mInstanceID != null && mInstanceID.equals(manager.getCRNInstanceInfo().instanceID)) {
                alreadyReported = true;
            }
            if (alreadyReported) {
                return;
            }
            if (manager != null && manager.getCRNInstanceInfo() != null) {
                mInstanceID = manager.getCRNInstanceInfo().instanceID;
            }
            mErrorMessage = errorMessage;

            // The fatal path passes no JS stack, so the logged stack comes from the exception.
            handleReportError(manager, errorMessage, null, exception, false);
            // Only Hermes instances that have a current activity are reloaded after a fatal error.
            // Other executors keep the error screen shown by the fragment.
            boolean reloadInstance = false;
            if (manager != null && manager.getCurrentActivity() != null
                    && manager.getCRNInstanceInfo() != null && manager.getCRNInstanceInfo().jsExecutorType == JSExecutorType.HERMES) {
                reloadInstance = true;
            }

            if (reloadInstance) {
                Activity activity = manager.getCurrentActivity();
                // Dispatch follows the same pattern as handleException: V1 and V2 container
                // activities reload through their own fragment, and any other activity reloads
                // whichever fragment kinds it hosts.
                if (activity instanceof CRNBaseActivity) {
                    CRNBaseActivity act = (CRNBaseActivity) activity;
                    act.getCRNBaseFragment().reloadReactInstanceWhenError(errorMessage, "native-fatal-error", false);
                } else if( activity instanceof CRNBaseActivityV2 ) {
                    CRNBaseActivityV2 act = (CRNBaseActivityV2) activity;
                    act.getCRNBaseFragment().reloadReactInstanceWhenError();
                } else {
                    CRNBaseFragment crnBaseFragment = CRNBaseFragment.getCRNBaseFragment(activity);
                    if (null != crnBaseFragment) {
                        crnBaseFragment.reloadReactInstanceWhenError(errorMessage, "native-fatal-error", false);
                    }
                    CRNBaseFragmentV2 crnBaseFragmentV2 = CRNBaseFragmentV2.getCRNBaseFragment(activity);
                    if (null != crnBaseFragmentV2) {
                        crnBaseFragmentV2.reloadReactInstanceWhenError();
                    }
                }
            }
        }

        // Soft Error
        @Override
        public void reportSoftException(ReactInstanceManager manager, String errorMessage, ReadableArray stackArray, int id) {
            // Soft errors bypass de-duplication and reloading, and they change no counters.
            handleReportError(manager, errorMessage, stackArray, null, true);
        }

        @Override
        public void updateExceptionMessage(ReactInstanceManager manager, String errorMessage, ReadableArray extraDataArray, int id) {
            // Updated messages are only written to logcat, with the extra data serialized through
            // fastjson, or "" when it is absent.
            Log.e("UpdateException", errorMessage + ":" + (extraDataArray != null ? JSON.toJSONString(extraDataArray) : ""));
        }
    };

    /**
     * CRNErrorReportListener
     *
     * @return instance
     */
    public static CRNErrorReportListener getErrorReportListener() {
        // Every caller gets the same listener, and with it the same de-duplication state.
        return errorReportListener;
    }


    /**
     * Deletes the product's work directory, but not its package directory, once the product has
     * two or more fatal errors in the cache, and updates its download history. Empty names,
     * "rn_common", and products with no count or a count of 1 do nothing. The count is not reset
     * here, so later calls keep deleting.
     */
    public static void cleanWorkDirWhenJSErrorBoom(String productName) {
        if (TextUtils.isEmpty(productName) || StringUtil.equalsIgnoreCase(productName,"rn_common")) {
            return;
        }
        Integer errorTs = productErrorCache.get(productName);
        if (errorTs == null) {
            return;
        }
        if (errorTs.intValue() >= 2) {
            // delete work only and not rm package directory
            PackageManager.deleteWorkDirForProductName(productName);
            // update download history
            PackageInstallManager.updateDownloadHistory(productName);
        }
    }


    /**
     * Reports a CRN error with instance and package info.
     *
     * @param manager current instance manager, may be null
     */
    public static void logError(ReactInstanceManager manager, String productName, HashMap<String, Object> logMap, boolean isFatalError, boolean isPromiseError, boolean from) {
        // Outside the production environment the map is only written to the dev log and never
        // sent.
        if (!Env.isProductEnv()) {
            LogUtil.e("CRN_Dev_Error", "product:"+productName+", info:" + logMap.toString());
            return;
        }
        // Both counters stay at 0 without instance info, so the cutoff below never applies then.
        // With instance info, for example js 4 and native 0, the report is dropped, while counts
        // of 3 still go out.
        int jsErrorTimes = 0;
        int nativeErrorTimes = 0;
        if (manager != null) {
            logMap.put("mngDestroyed", "" + manager.isReactInstanceDestroyed());
            if (manager.getCRNInstanceInfo() != null) {
                // The instance's product name takes precedence over the one passed in.
                productName = manager.getCRNInstanceInfo().inUseProductName;
                jsErrorTimes = manager.getCRNInstanceInfo().countJSFatalError;
                nativeErrorTimes = manager.getCRNInstanceInfo().countNativeFatalError;
            }
        }
        // 超过3次fatal error，直接return
        if (jsErrorTimes > 3 || nativeErrorTimes > 3) {
            if (manager != null) {
                LogUtil.e("CRN instance:" + manager.getCRNInstanceInfo().instanceID + ", meet native error:" + nativeErrorTimes + ", js error:" + jsErrorTimes + ", return!");
            }
            return;
        }
        // Package ids are added only for a known product. The file-based in-use id falls back to
        // "0" when empty, and the instance's id to "0" when there is no instance info.
        if (!StringUtil.emptyOrNull(productName)) {
            String inUsePkgId = PackageUtil.inUsePkgIdForProduct(productName);
            logMap.put("productName", productName);
            logMap.put("inUsePkgIdFromFile", StringUtil.isEmpty(inUsePkgId) ? "0" : inUsePkgId);
            logMap.put("inAppPkgId", PackageUtil.inAppFullPkgIdForProduct(productName));
            if (manager != null && manager.getCRNInstanceInfo() != null) {
                logMap.put("inUsePkgId", manager.getCRNInstanceInfo().inUseProductPkgId);
            } else {
                logMap.put("inUsePkgId", "0");
            }
        }
        // The log marker and view-record strings come from the live instance and are added only
        // when available.
        if (manager != null) {
            String logMarker = manager.getInstanceLogMarker();
            if (!TextUtils.isEmpty(logMarker)) {
                logMap.put("logMarker", logMarker);
            }
            try {
                if (manager.getCatalystInstance() != null) {
                    logMap.put("logCreateView", manager.getCatalystInstance().getCreateViewRecordString());
                    logMap.put("logUpdateView", manager.getCatalystInstance().getUpdateViewRecordString());
                    logMap.put("logTagViews", manager.getCatalystInstance().getRecordHierarchyTagsToViews());
                }
            } catch (Exception e) {
                // view records are optional
            }
        }

        // Common-package ids are always attached. memsize divides the total memory size by 1024
        // three times, so 4294967296 becomes 4.0.
        String commonPkgId = PackageUtil.inUsePkgIdForProduct("rn_common");
        logMap.put("inUseCommonPkgId", commonPkgId);
        logMap.put("inAppCommonPkgId", PackageUtil.inAppFullPkgIdForProduct("rn_common"));
        logMap.put("memsize", DeviceUtil.getTotalMemorySize() / 1024.0f / 1024.0f / 1024.0f);
        // User info gets the larger of the two counters. For example, js 2 and native 3 pass 3.
        logMap.putAll(UBTLogUtil.wrapErrorUserInfo(productName, Math.max(jsErrorTimes, nativeErrorTimes)));

        if (manager != null && manager.getCRNInstanceInfo() != null) {
            logMap.put("instanceID", manager.getCRNInstanceInfo().instanceID);
            // The executor name is "NONE" when unset. The package version label follows the
            // executor and combine mode: Hermes gives v6 combined and v4 otherwise, and any other
            // executor gives v5 and v3.
            logMap.put("jsRuntime", manager.getCRNInstanceInfo().jsExecutorType == null ? "NONE" : manager.getCRNInstanceInfo().jsExecutorType.name());
            if (manager.getCatalystInstance() != null) {
                boolean combineMode = manager.getCatalystInstance().isCombineBundleMode();
                if (manager.getCRNInstanceInfo().jsExecutorType == JSExecutorType.HERMES) {
                    logMap.put("_crn_pkg_version", combineMode ? "v6" : "v4");
                } else {
                    logMap.put("_crn_pkg_version", combineMode ? "v5" : "v3");
                }
            }
        }

        // Errors from an instance marked with "leavePage" go to a separate metric and never reach
        // the agent call at the end.
        if (manager != null && manager.getCRNInstanceInfo() != null && manager.getCRNInstanceInfo().extroInfo != null && !TextUtils.isEmpty(manager.getCRNInstanceInfo().extroInfo.get("leavePage"))) {
            LogUtil.e("CRN_Dev_Error-leavePage", "product:" + manager.getCRNInstanceInfo().inUseProductName + ", info:" + logMap.toString());
            UBTLogUtil.logMetric("o_crn_error_after_leave_page", 1, logMap);
            return;
        }

        // The flag is set by logRNErrorMessage when the instance's current activity is a
        // CRNBaseActivityV2.
        if (from) {
            logMap.put("from","CRNBaseFragmentV2");
        }
        // For non-promise errors, fatal ones carry the recent fatal log lines, and a timing metric
        // is logged. Promise errors are only tagged with a type.
        if (!isPromiseError) {
            if (isFatalError && logMap != null) {
                // 记录最近的错误日志，便于定位问题
                String CRNFatalErrorLog = getFatalErrorLog();
                if (!TextUtils.isEmpty(CRNFatalErrorLog)) {
                    logMap.put("fatalErrorTrack", CRNFatalErrorLog);
                }
            }
            // The value is (now - enterViewTime) / 1000 in seconds; entering 2500 ms earlier gives
            // 2.5, and 0 is used without instance info.
            CRNLogUtil.logCRNMetrics(manager, null, isFatalError ? "o_crn_fatal_error" : "o_crn_soft_error", (manager != null && manager.getCRNInstanceInfo() != null ? ((float) (System.currentTimeMillis() - manager.getCRNInstanceInfo().enterViewTime)) / 1000 : 0), logMap);
        } else {
            logMap.put("type", "crn-promise-error");
        }

        // Every report that was not dropped above ends here.
        UBTMobileAgent.getInstance().wrapReactJSException(logMap);
    }

    /**
     * Both the package check and the environment check must pass. Env.isProductEnv alone is not
     * enough.
     */
    private static boolean isProductEnv() {
        return ctrip.android.basebusiness.env.Package.isMCDPackage() && Env.isProductEnv();
    }

    /**
     * Adds one to the product's count, starting from 0 when absent; for example, 1 becomes 2.
     * Empty names are ignored.
     */
    private static void increaseJSError(String productName) {
        if (TextUtils.isEmpty(productName))
            return;
        int count = 0;
        if (productErrorCache.containsKey(productName)) {
            count = productErrorCache.get(productName).intValue();
        }
        ++ count;
        productErrorCache.put(productName, count);
    }

    /**
     * @param e crn error info
     * @param isPromiseError is promise error
     */
    private static void logRNErrorMessage(ReactInstanceManager manager, String errorMessage, ArrayList<Object> frames, JavascriptException e, final String errorFrom, final String productName, boolean isPromiseError) {

        // Messages that are null or empty are dropped before anything is logged.
        if (TextUtils.isEmpty(errorMessage)) {
            return;
        }

        HashMap<String, Object> logMap = new HashMap<>();
        // The stack comes from the exception's stack-trace string when given, otherwise from the
        // frame list when it is non-empty. Without either, the "stack" key is left out.
        if (e != null) {
            logMap.put("stack", Log.getStackTraceString(e));
        } else if (frames != null && frames.size() > 0) {
            logMap.put("stack", frames);
        }
        logMap.put("message", errorMessage);
        logMap.put("errorFrom", errorFrom);

        // With no manager passed in, the manager of the top activity's fragment is used instead.
        ReactInstanceManager tmpManager = manager;
        // product name is only passed on when no instance manager is available
        String tmpProduct = null;
        if (manager == null) {
            tmpManager = getCurrentReactInstanceManager(null);
            if (tmpManager == null) {
                tmpProduct = productName;
            }
        }
        PackageLogUtil.logFileInfoForErrorIfNeed(errorMessage, tmpProduct);
        // Only an errorFrom of "js-fatal-error", in any letter case, counts as fatal.
        // "log-fatal-error" and "o_crn_soft_error" are therefore reported with the soft-error
        // metric.
        logError(tmpManager, tmpProduct, logMap, errorFrom != null && "js-fatal-error".equalsIgnoreCase(errorFrom), isPromiseError, tmpManager != null && tmpManager.getCRNInstanceInfo() != null && tmpManager.getCurrentActivity() instanceof CRNBaseActivityV2);

    }

    /**
     * A null fragment argument means the fragment is looked up from the current activity. The
     * result is null when that activity hosts no CRNBaseFragment.
     */
    private static ReactInstanceManager getCurrentReactInstanceManager(CRNBaseFragment crnBaseFragment) {
        if (crnBaseFragment == null) {
            crnBaseFragment = CRNBaseFragment.getCRNBaseFragment(CRNConfig.getContextConfig().getCurrentActivity());
        }
        if (null != crnBaseFragment) {
            return crnBaseFragment.getReactInstanceManager();
        }
        return null;
    }

    /**
     * Promise error path. The product guessed from the stack is used only when no manager can be
     * found, and a null frame conversion becomes an empty list.
     */
    public static void logRNErrorMessageByJSStack(final ReactInstanceManager manager, final String errorMessage, final ReadableArray frames) {
        ArrayList<Object> crnFrames = ReactNativeJson.toArrayList(frames);
        logRNErrorMessage(manager, errorMessage, (crnFrames == null ? new ArrayList<Object>() : crnFrames), null, "js-fatal-error", productNameFromCRNJSCallStack(frames), true);
    }

    /**
     * Scans the frames in order and returns the product of the first frame whose file maps to a
     * product other than "rn_common". For example, frames from rn_common, then productA, then
     * productB give productA. A null array or no such frame gives "rn_common".
     */
    private static String productNameFromCRNJSCallStack(final ReadableArray frames) {
        if (frames == null) {
            return "rn_common";
        }
        String productName = "rn_common";
        for (int i = 0; i < frames.size(); i ++) {
            String file = frames.getMap(i).getString("file");
            if (file != null) {
                String crnURL = CRNURL.getProductName(file);
                if (crnURL != null && !"rn_common".equalsIgnoreCase(crnURL)) {
                    productName = crnURL;
                    break;
                }
            }
        }
        return productName;
    }

    /**
     * Looks only for the two common-bundle load markers; any other message is ignored. Success
     * maps to status 1 and failure to -1.
     */
    public static void handleFBLogVerbose(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        int status = 0;
        if (message.contains("___load_android_common___suc")) {
            status = 1;
        } else if (message.contains("___load_android_common___fail")) {
            status = -1;
        }

        if (status != 0) {
            final boolean loadCommonSuc = status == 1;
            // The metric is deferred through ThreadUtils.post. The manager is resolved when the
            // task runs, and nothing is logged if no manager with instance info exists by then.
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    ReactInstanceManager manager = getCurrentReactInstanceManager(null);
                    if (manager != null && manager.getCRNInstanceInfo() != null) {
                        HashMap<String, Object> extraMap = new HashMap<>();
                        extraMap.put("loadCommonSuc", loadCommonSuc);
                        CRNLogUtil.logCRNMetrics(manager, null, "o_crn_load_script_finished", 1, extraMap);
                    }
                }
            });
        }

    }

    /**
     * Only two router tags are handled: CRN_FATAL_ERROR, with status 1, which is also saved to the
     * recent fatal log, and CRN_JS_ERROR_DETAIL, with status 2. Any other tag returns early.
     */
    public static void handleFBLogError(String routerURL, String message) {
        if (TextUtils.isEmpty(routerURL) || TextUtils.isEmpty(message)) {
            return;
        }
        int status = 0;
        if ("CRN_FATAL_ERROR".equalsIgnoreCase(routerURL)) {
            status = 1;
            //fatal error boom save in cache
            putFatalErrorLog(message);
        } else if ("CRN_JS_ERROR_DETAIL".equalsIgnoreCase(routerURL)) {
            status = 2;
        }

        if (status <= 0) {
            return;
        }

        StackFrame[] frames = null;
        Exception exception = null;
        // Outside a production package build, a prefix chosen by status is put before the message.
        String errorInfo = (isProductEnv() ? "" : (status == 1 ? "Native代码报错，无法继续执行，请记录相应操作和APP环境\n\n":"JS代码执行报错，无法被JS运行环境Catch，请记录相应操作和APP环境\n\n")) + message;
        // Text before the marker becomes the message, and text after it is converted to JS frames.
        // Because String.split drops trailing empty parts, "msgCRN_JS_ERROR_STACK" gives one part
        // and falls back to the whole text with the marker removed, as does a marker at the start.
        if (errorInfo.contains("CRN_JS_ERROR_STACK")) {
            String[] split = errorInfo.split("CRN_JS_ERROR_STACK");
            if (split.length < 2 || TextUtils.isEmpty(split[0])) {
                exception = new Exception(errorInfo.replace("CRN_JS_ERROR_STACK", ""));
            } else {
                exception = new Exception(split[0]);
                frames = StackTraceHelper.convertJsStackTrace(split[1]);
            }
        } else {
            exception = new Exception(errorInfo);
        }

        // Messages starting with NativeViewHierarchyManager are only printed. Every other message
        // raises the instance's log-fatal counter and is reported as "log-fatal-error", with any
        // prefix included.
        if (isProductEnv() || LogUtil.xlgEnabled()) {
            ReactInstanceManager manager = getCurrentReactInstanceManager(null);
            if (message.startsWith("NativeViewHierarchyManager")) {
                LogUtil.e("CRN Error:" + message);
            } else {
                if (manager != null && manager.getCRNInstanceInfo() != null) {
                    ++ manager.getCRNInstanceInfo().countLogFatalError;
                }
                logRNErrorMessage(manager, exception.getMessage(), null, null, "log-fatal-error", null, false);
            }
        }

        // This debug check uses contains rather than startsWith, so a NativeViewHierarchyManager
        // mention anywhere in the message also skips the red box.
        if (LogUtil.xlgEnabled()) {
            if (message.contains("NativeViewHierarchyManager")) {
                LogUtil.e("CRN Error:" + message);
            } else {
                CRNDebugTool.showRedBoxDialog(exception, frames, false);
            }
        }
    }

}
