/*
 * Detects blank-screen page loads by scanning an activity's view tree for visible text inside a
 * screen band that leaves out configurable top and bottom edges. Each watch is keyed by the
 * activity's hashCode: startWatch marks it in watchingActivities, starts a timeout and, depending
 * on page type, may hand off to layoutWatcher on the first global layout or schedule a check
 * runnable that rescans every 60 ms until enough text is found. The watch ends through
 * finishWatch, called after a successful scan, a timeout, a user leave or a load failure; it
 * clears the watching mark, stamps the finish time and hands the entry to the callback. Later
 * helpers use the finished entry for pixel rechecks, sampled screenshot uploads and a retry
 * overlay.
 */
package com.ctrip.apm.uiwatch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.service.upload.CTCurrentWindowImageManager;
import ctrip.android.service.upload.CTUploadFileImageCallback;
import ctrip.android.service.upload.CTUploadFileImageModel;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jetbrains.annotations.NotNull;

public class UIWatchCore {
    public static final String TAG = "CTUIWatch";

    private static final UIWatchCore INSTANCE = new UIWatchCore();
    //默认白屏检测开关是关闭的
    public static boolean enabled = false;
    public static int defaultMinTextLength = 2;
    public static int defaultMaxTextLength = 20;

    /**
     * Checked in checkPixelAsync's capture callback; while false the pixel recheck is skipped.
     */
    private boolean ready = true;
    /**
     * While false, checkPixelAsync, captureIfNeeded and uploadScreenshot return without capturing
     * anything.
     */
    private boolean collecting;
    /**
     * Gates isTimeoutWithoutText, which returns false while this is off.
     */
    private boolean checkEnabled;
    /**
     * Spent time in ms above which shouldSkipBySampling uses longPageSamplePercent instead of
     * shortPageSamplePercent.
     */
    private long minDurationMs;
    private int minTextLength = defaultMinTextLength;
    private int maxTextLength = defaultMaxTextLength;
    /**
     * Sampling percentages; for a value from 0 to 100, the sampling methods pick an entry with
     * that chance.
     */
    private int longPageSamplePercent;
    private int h5SamplePercent;
    private int shortPageSamplePercent;
    private WatchCallback callback;
    /**
     * Watch entries keyed by activity hashCode; startWatch does nothing unless putEntry has stored
     * an entry for the activity first.
     */
    private WatchEntryCollector entries = new WatchEntryCollector();
    /**
     * Texts containing any of these never count as scan hits and flag the entry so its pixel
     * recheck is skipped.
     */
    private final CopyOnWriteArraySet<String> pixelIgnoreKeywords = new CopyOnWriteArraySet<>();
    /**
     * URL substrings that exclude an entry from finishing, draw stamping, view counting and
     * screenshot upload.
     */
    private final CopyOnWriteArraySet<String> ignoreKeywords = new CopyOnWriteArraySet<>();
    /**
     * hashCodes of activities with a running watch; startWatch adds them, while finishWatch and a
     * Flutter timeout remove them.
     */
    static Set<Integer> watchingActivities = new HashSet();

    private static final int DEFAULT_STATE = 2;
    private static final int DEFAULT_LAYER_COUNT = 1;
    private static final int MAX_TEXT_VIEWS = 5;
    /**
     * Number of short-text hits that completes a scan pass in collectScanViews.
     */
    private static final int MAX_NON_TEXT_VIEWS = 3;
    private static final int MAX_CHECK_COUNT = 5;

    LayoutWatcher layoutWatcher = new LayoutWatcher();//for h5 and crn

    static Set<Class> h5PageClasses;
    static Set<Class> crnPageClasses;
    static Set<Class> flutterPageClasses;
    /**
     * Optional override for child drawing order, read by getSortedChildren.
     */
    private static ChildOrderProvider childOrderProvider = null;
    /**
     * Classes whose exact instances, when visible in the band, complete a scan pass.
     */
    public static List<Class> extraScanClasses = new ArrayList<>();
    public static List<String> loadingTexts = Arrays.asList("精彩即将呈现", "再试一次", "请检查网络设置后再试", "网络不给力_正在加载中");

    private UIWatchCore() {

    }

    /**
     * Returns a drawing order for the child at index, or null to keep the index as its order.
     */
    public interface ChildOrderProvider {
        Integer getChildOrder(ViewGroup parent, int index);
    }

    /**
     * A child together with its position in the parent (index) and its drawing order (order), used
     * only for sorting.
     */
    public class ViewItem {
        Integer index;
        Integer order;
        View view;

        private ViewItem() {
        }
    }

    /**
     * Returns the children of parent front to back: highest drawing order first and, for equal
     * orders, the higher child index first. The drawing order comes from childOrderProvider when
     * it returns a value, otherwise it is the child index; an exception from the provider is
     * swallowed and the index used. Example with no provider and three children: the orders are 2,
     * 1 and 0, so the list is child2, child1, child0. A null or childless parent yields an empty
     * immutable list.
     */
    @NonNull
    private List<ViewItem> getSortedChildren(ViewGroup parent) {
        if (parent == null || parent.getChildCount() == 0) {
            return Collections.emptyList();
        }
        int numChildren = parent.getChildCount();
        List<ViewItem> childViewList = new ArrayList<>(numChildren);
        for (int i = numChildren - 1; i >= 0; i--) {
            Integer customOrder = null;
            if (childOrderProvider != null) {
                try {
                    customOrder = childOrderProvider.getChildOrder(parent, i);
                } catch (Exception ignored) {
                }
            }
            int drawingOrderIndex = customOrder != null ? customOrder : i;
            ViewItem viewItem = new ViewItem();
            viewItem.index = i;
            viewItem.order = drawingOrderIndex;
            viewItem.view = parent.getChildAt(i);
            childViewList.add(viewItem);
        }

        if (childViewList.isEmpty()) {
            return Collections.emptyList();
        }

        // 先按照drawingOrderIndex排序，相等的话按照index逆序排列
        Collections.sort(childViewList, new Comparator<ViewItem>() {
            // Both comparisons take o2 before o1, so the larger order and, on ties, the larger
            // index sort first; null items or orders sort to the front, though the items built
            // above always carry a non-null order.
            @Override
            public int compare(ViewItem o1, ViewItem o2) {
                if (o2 == null || o2.order == null) {
                    return 1;
                }
                if (o1 == null || o1.order == null) {
                    return -1;
                }
                if (o1.order.equals(o2.order)) {
                    return o2.index.compareTo(o1.index);
                }
                return o2.order.compareTo(o1.order);
            }
        });
        return childViewList;
    }

    /**
     * Re-arms a finished watch for the same activity after a successful page refresh. It returns
     * early if the activity is still marked watching or has no entry; otherwise it reactivates the
     * entry, bumps the user reload count, clears the error type and check count, restarts the
     * clock, resets both draw stamps to -1 and re-samples memory before posting startWatch with no
     * fragment, no custom watch and no draw check.
     */
    private void restartWatch(final Activity activity, final boolean recordDraw, final boolean h5Start) {
        if (activity == null) {
            return;
        }
        if (UIWatchCore.getInstance().isWatching(activity)) {
            return;
        }

        WatchEntry entry = UIWatchCore.getInstance().getEntry(activity.hashCode());
        if (entry == null) {
            return;
        }
        entry.setActive(true);
        entry.increaseUserReloadCount();
        entry.setErrorType("");
        entry.checkTimes = 0;
        entry.setStartTime(System.currentTimeMillis());
        entry.setDrawTime(-1);
        entry.setPostAndDrawTime(-1);
        UIWatchCore.getInstance().recordMemoryUsage(entry);
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                UIWatchCore.getInstance().startWatch(activity, null, false, recordDraw, false, h5Start, null);
            }
        });
    }

    /**
     * Compresses the bitmap as JPEG at quality 100 and returns the bytes as Base64 with the
     * DEFAULT flag, which wraps lines. Returns null for a null bitmap or when compression throws;
     * the stream is closed in finally either way.
     */
    private String encodeBitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Drops the scanTexts key from the entry's extra params, so text from an earlier scan pass is
     * not reported when the current pass found none; failures are only printed.
     */
    private static void removeScanTexts(WatchEntry entry) {
        if (entry == null) {
            return;
        }
        try {
            Map<String, String> extParams = entry.getExtParams();
            if (extParams != null) {
                extParams.remove("scanTexts");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ends an active watch; the guard requires an active entry with a class name, a start time
     * above zero and a URL free of ignored keywords. Because the entry is set inactive, a second
     * call for the same hashCode does nothing, so only the first finisher reaches the callback.
     * Clearing the watching mark also makes a pending check runnable stop on its next run.
     */
    synchronized void finishWatch(int hashCode) {
        WatchEntry entry = getEntry(hashCode);
        if (entry != null && entry.isActive() && !TextUtils.isEmpty(entry.getClassName()) && !containsIgnoredKeyword(entry.getUrl()) && entry.getStartTime() > 0) {
            setWatchingActivity(hashCode, false);
            entry.setActive(false);
            entry.cancelTimeout();
            entry.setFinishTime(System.currentTimeMillis());
            if (callback != null) {
                callback.callback(entry);
            }
            LogUtil.i(TAG, entry.toString());
        }
    }

    /**
     * Same as finishWatch, but records the caller-supplied time as the finish time instead of the
     * current clock.
     */
    public synchronized void finishWatchAt(int hashCode, long time) {
        WatchEntry entry = getEntry(hashCode);
        if (entry != null && entry.isActive() && !TextUtils.isEmpty(entry.getClassName()) && !containsIgnoredKeyword(entry.getUrl()) && entry.getStartTime() > 0) {
            setWatchingActivity(hashCode, false);
            entry.setActive(false);
            entry.cancelTimeout();
            entry.setFinishTime(time);
            if (callback != null) {
                callback.callback(entry);
            }
            LogUtil.i(TAG, entry.toString());
        }
    }

    /**
     * Intersects the view's global visible rect with a copy of the target rect moved one pixel
     * right and down by expandRect. Rect.intersects needs a non-empty overlap, so a view that only
     * touches the edge does not count.
     */
    private boolean isIntersectingRect(Rect targetRect, View view) {
        Rect viewRect = new Rect();
        view.getGlobalVisibleRect(viewRect);
        Rect extendedTargetRect = expandRect(targetRect);
        return Rect.intersects(viewRect, extendedTargetRect);
    }

    /**
     * Unlike isIntersectingRect, uses the target rect unmoved and also requires the view to be
     * shown with some part on screen.
     */
    private boolean isVisibleAndIntersecting(Rect targetRect, View view) {
        Rect viewRect = new Rect();
        view.getGlobalVisibleRect(viewRect);
        return Rect.intersects(viewRect, targetRect) && isViewShownAndVisible(view);
    }

    private boolean shouldIgnoreView(Activity activity, View view) {
        return false;
    }

    /**
     * isShown covers the view and all its ancestors; getGlobalVisibleRect then returns false if no
     * part of the view is visible on screen.
     */
    private boolean isViewShownAndVisible(View view) {
        if (!view.isShown())
            return false;
        Rect currentViewRect = new Rect();
        // 只要在屏幕中是可见的，就认为可见
        return view.getGlobalVisibleRect(currentViewRect);
    }

    /**
     * Timeout task scheduled by startWatch. It holds the activity weakly, so once the activity has
     * been collected it does nothing; otherwise it dumps the decor view tree and reports it
     * through onCheckTimeout, which stores it as the exception page.
     */
    public static class TimeoutRunnable implements Runnable {
        private final WeakReference<Activity> activityRef;
        private LayoutWatcher scanner;

        public TimeoutRunnable(Activity activity, LayoutWatcher scanner) {
            activityRef = new WeakReference<>(activity);
            this.scanner = scanner;
        }

        @Override
        public void run() {
            Activity activity = activityRef.get();
            if (activity != null) {
                String exceptionPage = LayoutWatcher.dumpViewTree(activity.getWindow().getDecorView());
                UIWatchCore.getInstance().onCheckTimeout(activity.hashCode(), exceptionPage);
            }
        }
    }

    /**
     * A short hit is text whose length equals minTextLength exactly, for example a two-character
     * label when minTextLength is 2. Text containing a pixel-ignore keyword is rejected and flags
     * the entry so its pixel recheck is skipped.
     */
    private boolean isAcceptableShortText(WatchEntry entry, String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (text.length() != minTextLength) {
            return false;
        }

        for (String keyword : pixelIgnoreKeywords) {
            if (text.contains(keyword)) {
                if (entry != null) {
                    entry.setIgnorePixelReCheck(true);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * A long hit is text longer than minTextLength. Texts at or above maxTextLength are accepted
     * without a keyword check; shorter ones are rejected, with the entry flagged to skip the pixel
     * recheck, if they contain a pixel-ignore keyword. Example with limits 2 and 20: a
     * three-character text goes through the keyword check, a 25-character text is accepted
     * directly, and a two-character text is left to isAcceptableShortText.
     */
    private boolean isAcceptableLongText(WatchEntry entry, String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (text.length() <= minTextLength) {
            return false;
        }
        if (text.length() >= maxTextLength) {
            return true;
        }

        if (pixelIgnoreKeywords.isEmpty()) {
            return true;
        }

        for (String keyword : pixelIgnoreKeywords) {
            if (text.contains(keyword)) {
                if (entry != null) {
                    entry.setIgnorePixelReCheck(true);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Adds 1 to every edge, so the result keeps the input's size and is moved one pixel right and
     * down; a null input returns null.
     */
    private Rect expandRect(Rect input) {
        if (input == null) return null;
        Rect output = new Rect();
        output.left = input.left + 1;
        output.right = input.right + 1;
        output.bottom = input.bottom + 1;
        output.top = input.top + 1;
        return output;
    }

    void setReady(boolean ready) {
        this.ready = ready;
    }

    boolean isReady() {
        return ready;
    }

    void setCollecting(boolean collecting) {
        this.collecting = collecting;
    }

    public static UIWatchCore getInstance() {
        return INSTANCE;
    }

    /**
     * Static lookup of the activity's hashCode in watchingActivities that logs when it is found; a
     * null activity throws NullPointerException.
     */
    public static boolean isWatching(Activity activity) {
        if (watchingActivities.contains(activity.hashCode())) {
            LogUtil.i(TAG, activity.getClass().getName() + " is watching");
            return true;
        }
        return false;
    }

    void setWatchingActivity(int hashCode, boolean isWatching) {
        if (isWatching) {
            watchingActivities.add(hashCode);
        } else {
            watchingActivities.remove(hashCode);
        }
    }

    private boolean applyIgnoreAnnotation(Activity activity, Object target, WatchEntry entry) {
        if (activity == null) {
            return true;
        }
        Object current = target instanceof android.app.Fragment || target instanceof androidx.fragment.app.Fragment ? target : activity;
        UIWatchIgnore ignore = current.getClass().getAnnotation(UIWatchIgnore.class);
        if (ignore != null) {
            if (ignore.ignore()) {
                entry.setIgnoredWatcher(true);
                return true;
            }
            entry.setIgnoredWatcher(false);

            if (ignore.ignorePixelCheck()) {
                entry.setIgnorePixelReCheck(true);
                LogUtil.i(TAG, activity.getClass().getName() + " pixel check ignore");
            }
        }
        return false;
    }

    /**
     * Prefers the view that a ScanViewHost activity supplies and falls back to the window's decor
     * view when that is null; returns null only when the activity or its window is null.
     */
    private View getContentView(Activity activity) {
        if (activity == null) {
            return null;
        }
        if (activity instanceof ScanViewHost) {
            View scanContentView = ((ScanViewHost) activity).getScanContentView();
            if (scanContentView != null) {
                return scanContentView;
            }
        }
        if (activity.getWindow() != null) {
            return activity.getWindow().getDecorView();
        }
        return null;
    }

    void setCallback(WatchCallback callback) {
        this.callback = callback;
    }

    /**
     * Captures the current window and re-checks its pixels in the capture callback; a white result
     * marks the entry successful and byNativeChange. Each early return answers null and false: no
     * entry or activity reference, collecting off, already successful, a short user leave, a
     * collected activity, no class name, an ignored URL or no start time. After capture the answer
     * carries the generated file name, with true if the recheck ran and false if it was skipped.
     */
    synchronized void checkPixelAsync(final WatchEntry entry, @NotNull final WatchResultCallback resultCallback) {
        if (entry == null || entry.getCurrentActivityRef() == null
                || !collecting || entry.isSuccess()) {
            resultCallback.onCheckResult(null, false);
            return;
        }
        String errorType = entry.getErrorType();
        // Seconds between start and finish plus the entry's time offset: start 1000, finish 2500
        // and offset 0 give 1.5, which is under 2, so a user-leave-page entry ends here without a
        // capture.
        double spentTime = (entry.getFinishTime() - entry.getStartTime() + entry.getTimeOffset()) / 1000.0;
        if ("user-leave-page".equalsIgnoreCase(errorType) && spentTime < 2) {
            resultCallback.onCheckResult(null, false);
            return;
        }

        final Activity activity = entry.getCurrentActivityRef().get();
        if (activity == null) {
            resultCallback.onCheckResult(null, false);
            return;
        }

        if (TextUtils.isEmpty(entry.getClassName()) || containsIgnoredKeyword(entry.getUrl()) || entry.getStartTime() <= 0) {
            resultCallback.onCheckResult(null, false);
            return;
        }

        final CTUploadFileImageModel model = new CTUploadFileImageModel();
        model.filename = CTCurrentWindowImageManager.createFileNameWithTag("tti");
        model.channel = "bbz_baseframework";
        CTCurrentWindowImageManager.uploadCurrentWindowImage(activity, model, new CTUploadFileImageCallback() {
            @Override
            public void onCaptureResult(Bitmap bitmap) {
                // The recheck runs only on a usable bitmap while the entry is still unsuccessful,
                // the core is ready and no ignore keyword or annotation has disabled the pixel
                // recheck.
                if (!entry.isSuccess() && bitmap != null && !bitmap.isRecycled() && isReady() && !entry.isIgnorePixelReCheck()
                ) {
                    // The entry's top and bottom edge-ignore fractions are passed along; they are
                    // the same values getEdgeIgnoreRect uses to build the text-scan band.
                    boolean isWhite = UIWatchUtils.recheckPixels(bitmap, entry.getEdgeIgnoreTop(), entry.getEdgeIgnoreBottom());
                    if (isWhite) {
                        entry.setByNativeChange(true);
                        entry.setSuccess(true);
                    }
                    resultCallback.onCheckResult(model.filename, true);
                } else {
                    resultCallback.onCheckResult(model.filename, false);
                }
            }

            @Override
            public void onResult(ResultStatus resultStatus, org.json.JSONObject jsonObject) {
            }
        });
    }

    public interface WatchResultCallback {
        void onCheckResult(String filename, boolean success);
    }

    /**
     * Stamps the draw time. Like markPostAndDrawTime and updateViewsCount below, it uses
     * finishWatch's guard, so it only writes to an entry that is still active, named, started and
     * not on an ignored URL.
     */
    void markDrawTime(int hashCode) {
        WatchEntry entry = getEntry(hashCode);
        if (entry != null && entry.isActive() && !TextUtils.isEmpty(entry.getClassName()) && !containsIgnoredKeyword(entry.getUrl()) && entry.getStartTime() > 0) {
            entry.setDrawTime(System.currentTimeMillis());
        }
    }

    void markPostAndDrawTime(int hashCode) {
        WatchEntry entry = getEntry(hashCode);
        if (entry != null && entry.isActive() && !TextUtils.isEmpty(entry.getClassName()) && !containsIgnoredKeyword(entry.getUrl()) && entry.getStartTime() > 0) {
            entry.setPostAndDrawTime(System.currentTimeMillis());
        }
    }

    void updateViewsCount(int hashCode, int textViewsCount, int nonTextViewsCount) {
        WatchEntry entry = getEntry(hashCode);
        if (entry != null && entry.isActive() && !TextUtils.isEmpty(entry.getClassName()) && !containsIgnoredKeyword(entry.getUrl()) && entry.getStartTime() > 0) {
            entry.setViewsCount(textViewsCount, nonTextViewsCount);
        }
    }

    void addIgnoreKeywords(Set<String> ignoreKeywords) {
        if (ignoreKeywords != null) {
            this.ignoreKeywords.addAll(ignoreKeywords);
        }
    }

    void removeEntry(int hashCode) {
        entries.remove(hashCode);
    }

    /**
     * Builds the repeating scan runnable and starts it either at once or after the first draw. The
     * band is computed once here from the entry's edge fractions; each run passes it through
     * applyEdgeIgnore, which substitutes a fresh rect from the entry when custom edges are set.
     */
    public void scheduleCheck(WatchEntry entry, Activity activity, boolean needDrawCheck, boolean recordDraw) {
        Rect finalEdgeIgnoreRect = getEdgeIgnoreRect(entry);
        final Runnable checkRunnable = new Runnable() {
            @Override
            public void run() {
                // Stops the loop once finishWatch has cleared the watching mark, or when the entry
                // has switched to custom watching.
                if (!watchingActivities.contains(activity.hashCode()) || entry.isCustomWatch()) {
                    return;
                }
                List<View> scanTextViews = new ArrayList<>();
                List<View> basicViews = new ArrayList<>();
                List<View> longTextViews = new ArrayList<>();
                List<View> preLongTextViews = new ArrayList<>();

                // checkTimes counts the scan passes of this watch; restartWatch resets it to zero.
                UIWatchCore.getInstance().incrementCheckTimes(activity.hashCode());
                Rect edgeIgnoreRect = applyEdgeIgnore(entry, finalEdgeIgnoreRect);
                View contentView = getContentView(activity);
                // json mirrors the scanned view tree, mapping each class name to an array of child
                // entries, with a visible:false marker on hidden views and the text content of
                // text views; it is stored only when the pass does not finish.
                JSONObject json = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                json.put(contentView.getClass().getName(), jsonArray);
                if (!contentView.isShown()) {
                    addJsonItem(jsonArray, "visible", false);
                }
                boolean isDone = collectScanViews(entry, activity, edgeIgnoreRect, contentView,
                        scanTextViews, basicViews, longTextViews, preLongTextViews, json, jsonArray);
                updateViewsCount(activity.hashCode(), scanTextViews.size(), basicViews.size());

                // Concatenates the texts seen: each scan view adds all its texts through joinTexts
                // and each text view its first 10 characters through truncateText, each piece
                // followed by "_,_". Example: text views reading "Hotels" and "Recommended for
                // you" give "Hotels_,_Recommende_,_".
                if (scanTextViews.size() > 0) {
                    ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
                    StringBuilder content = new StringBuilder();
                    for (View view : scanTextViews) {
                        if (UIWatchUtils.isScanView(view)) {
                            List<String> texts = UIWatchUtils.parseCustomerScanTexts((ScanView) view);
                            content.append(joinTexts(texts));
                        } else if (UIWatchUtils.isVisibleTextView(view)) {
                            content.append(truncateText(UIWatchUtils.getViewText(view)));
                            content.append("_,_");
                        }
                    }
                    String scanText = content.toString();
                    LogUtil.i(TAG, "scanTextViews:" + scanText);
                    params.put("scanTexts", scanText);
                    entry.setExtParams(params);
                } else {
                    LogUtil.i(TAG, "not found any valid text..");
                    removeScanTexts(entry);
                }

                // On success, a CTUIWatchInfoProvider activity's extra user info is handed to the
                // entry before finishing; otherwise the tree snapshot is stored and the same
                // runnable is reposted 60 ms later, repeating until a pass succeeds or the watch
                // is finished elsewhere.
                if (isDone) {
                    if (activity instanceof CTUIWatchInfoProvider) {
                        entry.setExtParams(((CTUIWatchInfoProvider) activity).getWatchPageExtUserInfo());
                    }
                    UIWatchCore.getInstance().finishWatch(activity.hashCode());
                } else {
                    entry.setViewTreeRecord(json.toJSONString());
                    ThreadUtils.postDelayed(this, 60);
                }
            }
        };

        // With needDrawCheck, a one-shot draw listener stamps the draw time, and a runnable posted
        // to the decor view starts the DrawWaitRunnable and DrawCheckRunnable chain, which stamps
        // the post-and-draw time and runs the scan, or finishes the watch at once when recordDraw
        // is false.
        if (needDrawCheck) {

            ViewTreeObserver.OnDrawListener onDrawListener = new ViewTreeObserver.OnDrawListener() {
                @Override
                public void onDraw() {
                    LogUtil.e("UIWatch", "onDrawListener");
                    UIWatchCore.getInstance().markDrawTime(activity.hashCode());
                    final ViewTreeObserver.OnDrawListener listener = this;
                    // Removal is posted rather than done inside onDraw, because ViewTreeObserver
                    // does not allow a draw listener to be removed while draw listeners are being
                    // dispatched.
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(listener);
                        }
                    });
                }
            };
            activity.getWindow().getDecorView().getViewTreeObserver().addOnDrawListener(onDrawListener);
            activity.getWindow().getDecorView().post(new DrawWaitRunnable(this, recordDraw, activity, checkRunnable));
        } else {
            ThreadUtils.post(checkRunnable);
        }
    }

    //现在自动页面时长校验只考虑H5 和 CRN 页面
    public void watchOnGlobalLayout(final Activity activity) {
        // Waits for the decor view's next global layout, hands the activity to layoutWatcher once,
        // then removes the listener so later layouts do not trigger it again.
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                UIWatchCore.getInstance().layoutWatcher.watch(activity);
                activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

    }

    /**
     * Depth-first scan used by each check pass. It returns true once the pass is done: one long
     * text, MAX_NON_TEXT_VIEWS (3) short texts, or a visible view of an extraScanClasses class
     * inside the band. Text and scan views with text visible in the band go into scanTextViews;
     * the hit lists are shared across the whole recursion, so counts add up over the tree. As it
     * goes, it appends each visited view to the JSON snapshot.
     */
    private boolean collectScanViews(WatchEntry entry, Activity activity, Rect edgeIgnoreRect, View view,
                                     List<View> scanTextViews, List<View> basicViews, List<View> longTextViews, List<View> preLongTextViews,
                                     JSONObject parentJson, JSONArray jsonArray) {
        // Views whose visible rect misses the moved band are not descended into at all.
        if (!isIntersectingRect(edgeIgnoreRect, view)) {
            return false;
        }

        // Hits from earlier siblings already finish the pass, so nothing more is scanned.
        if (longTextViews.size() >= 1 || preLongTextViews.size() >= MAX_NON_TEXT_VIEWS) {
            return true;
        }

        // A ScanView reports its own list of texts. Each text of at least two characters is
        // classified separately, so one ScanView can reach the threshold by itself, for example
        // with three separate short texts.
        if (UIWatchUtils.isScanView(view)) {
            List<String> scanTexts = UIWatchUtils.parseCustomerScanTexts((ScanView) view);
            addJsonItem(jsonArray, "content", scanTexts != null ? JSON.toJSONString(scanTexts) : "");

            if (scanTexts != null && !scanTexts.isEmpty() && isVisibleAndIntersecting(edgeIgnoreRect, view)) {
                scanTextViews.add(view);
                for (String scanText : scanTexts) {
                    if (!TextUtils.isEmpty(scanText) && scanText.length() > 1) {
                        if (isAcceptableLongText(entry, scanText)) {
                            longTextViews.add(view);
                        } else if (isAcceptableShortText(entry, scanText)) {
                            preLongTextViews.add(view);
                        }
                    }
                    if (longTextViews.size() >= 1 || preLongTextViews.size() >= MAX_NON_TEXT_VIEWS) {
                        return true;
                    }
                }
            }
        } else if (UIWatchUtils.isVisibleTextView(view)) {
            // A plain text view is written to the snapshot even outside the band; it only counts
            // when it is visible in the band and has at least two characters.
            String viewText = UIWatchUtils.getViewText(view);
            addJsonItem(jsonArray, "content", viewText != null ? viewText : "");

            if (isVisibleAndIntersecting(edgeIgnoreRect, view)) {
                if (!TextUtils.isEmpty(viewText) && viewText.length() > 1) {
                    scanTextViews.add(view);
                    if (isAcceptableLongText(entry, viewText)) {
                        longTextViews.add(view);
                    } else if (isAcceptableShortText(entry, viewText)) {
                        preLongTextViews.add(view);
                    }
                }
            }

            if (longTextViews.size() >= 1 || preLongTextViews.size() >= MAX_NON_TEXT_VIEWS) {
                return true;
            }
        } else if (view instanceof ViewGroup) {
            // Children are visited front to back. exceptRects collects the rects of opaque, shown
            // children already visited; a later child whose visible rect lies entirely inside one
            // of them is treated as covered and skipped along with its subtree.
            List<Rect> exceptRects = new ArrayList<>();
            ViewGroup viewGroup = (ViewGroup) view;
            List<ViewItem> childViewList = getSortedChildren(viewGroup);
            JSONArray jsonSubArray = new JSONArray();
            parentJson.put(view.getClass().getName(), jsonSubArray);
            if (!view.isShown()) {
                addJsonItem(jsonSubArray, "visible", false);
            }
            for (ViewItem viewItem : childViewList) {
                if (viewItem == null) {
                    continue;
                }
                View child = viewItem.view;
                Rect globalRect = new Rect();
                child.getGlobalVisibleRect(globalRect);
                boolean isIgnore = false;
                if (!exceptRects.isEmpty()) {
                    for (Rect exceptRect : exceptRects) {
                        if (exceptRect.contains(globalRect)) {
                            isIgnore = true;
                            break;
                        }
                    }
                }
                if (isIgnore) {
                    continue;
                }
                JSONObject json = new JSONObject();
                JSONArray subArray = new JSONArray();
                if (!child.isShown()) {
                    addJsonItem(subArray, "visible", false);
                }
                json.put(child.getClass().getName(), subArray);
                boolean childDone = collectScanViews(entry, activity, edgeIgnoreRect, child, scanTextViews, basicViews,
                        longTextViews, preLongTextViews, json, subArray);
                jsonSubArray.add(json);
                if (childDone) {
                    return true;
                }
                // Opaque means the background drawable reports alpha 255; the rect is added only
                // after the child's own subtree has been scanned.
                if (child.getBackground() != null && child.getBackground().getAlpha() == 255 && child.isShown()) {
                    exceptRects.add(globalRect);
                }
            }
        }
        // Checked for every kind of view after the branches above, using exact class equality, so
        // a subclass of a registered class does not match.
        if (extraScanClasses.contains(view.getClass())) {
            if (isVisibleAndIntersecting(edgeIgnoreRect, view)) {
                basicViews.add(view);
                return true;
            }
        }
        return false;
    }

    private void addJsonItem(JSONArray jsonArray, String key, Object value) {
        if (jsonArray == null) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put(key, value);
        jsonArray.add(json);
    }

    public void onWatchStart() {
    }

    /**
     * Appends "_,_" after each text, including the last: ["a", "b"] gives "a_,_b_,_"; a null or
     * empty list gives an empty string.
     */
    public String joinTexts(List<String> texts) {
        if (texts == null || texts.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String oneText : texts) {
            builder.append(oneText);
            builder.append("_,_");
        }
        return builder.toString();
    }

    /**
     * Keeps at most the first 10 characters; null passes through unchanged.
     */
    public String truncateText(String text) {
        if (text != null && text.length() > 10) {
            text = text.substring(0, 10);
        }
        return text;
    }

    /**
     * Like collectScanViews, but only asks whether any leaf inside the band satisfies
     * UIWatchUtils.isContentView, skipping children covered by earlier opaque siblings and
     * stopping at the first hit. A ViewGroup itself is never tested as content, only its
     * descendants.
     */
    private boolean hasTextInView(Rect targetRect, View view) {
        if (!isIntersectingRect(targetRect, view)) {
            return false;
        }

        if (view instanceof ViewGroup) {
            List<Rect> exceptRects = new ArrayList<>();
            ViewGroup viewGroup = (ViewGroup) view;
            List<ViewItem> childViewList = getSortedChildren(viewGroup);
            for (ViewItem viewItem : childViewList) {
                if (viewItem == null) {
                    continue;
                }
                View child = viewItem.view;
                Rect globalRect = new Rect();
                child.getGlobalVisibleRect(globalRect);
                boolean isIgnore = false;
                if (!exceptRects.isEmpty()) {
                    for (Rect exceptRect : exceptRects) {
                        if (exceptRect.contains(globalRect)) {
                            isIgnore = true;
                            break;
                        }
                    }
                }
                if (isIgnore) {
                    continue;
                }
                if (hasTextInView(targetRect, child)) {
                    return true;
                }
                if (child.getBackground() != null && child.getBackground().getAlpha() == 255 && child.isShown()) {
                    exceptRects.add(globalRect);
                }
            }
        } else {
            if (UIWatchUtils.isContentView(view)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True selects the entry for a screenshot in captureIfNeeded. H5 entries flagged
     * ignoreOnlyPicInH5 are first sampled at h5SamplePercent; if that does not select them, pages
     * whose spent time exceeds minDurationMs use longPageSamplePercent and the rest
     * shortPageSamplePercent. nextInt runs from 1 to 100 and selects when above 100 minus the
     * percent, so 30 selects the 30 values 71 to 100; 0 never selects and 100 always does.
     */
    private boolean shouldSkipBySampling(WatchEntry entry) {
        if (entry == null) {
            return false;
        }
        if (shouldSkipH5Sampling(entry)) {
            return true;
        }
        long spent = entry.getFinishTime() - entry.getStartTime() + entry.getTimeOffset();
        int nextInt = new Random().nextInt(100) + 1;
        if (spent > minDurationMs) {
            return nextInt > 100 - longPageSamplePercent;
        } else {
            return nextInt > 100 - shortPageSamplePercent;
        }

    }

    /**
     * Only H5 entries flagged ignoreOnlyPicInH5 are sampled here; every other entry gets false.
     */
    private boolean shouldSkipH5Sampling(WatchEntry entry) {
        if (entry == null) {
            return false;
        }
        if ("H5".equalsIgnoreCase(entry.getPageType()) && entry.isIgnoreOnlyPicInH5()) {
            int nextInt = new Random().nextInt(100) + 1;
            return nextInt > 100 - h5SamplePercent;
        }
        return false;
    }

    void setH5SamplePercent(int percent) {
        h5SamplePercent = percent;
    }

    void setLongPageSamplePercent(int percent) {
        this.longPageSamplePercent = percent;
    }

    void setShortPageSamplePercent(int percent) {
        this.shortPageSamplePercent = percent;
    }

    void setMinTextLength(int minTextLength) {
        this.minTextLength = minTextLength;
    }

    void setMaxTextLength(int maxTextLength) {
        this.maxTextLength = maxTextLength;
    }

    void setCheckEnabled(boolean checkEnabled) {
        this.checkEnabled = checkEnabled;
    }

    /**
     * Replaces the whole keyword set; null leaves it empty.
     */
    void setPixelIgnoreKeywords(Set<String> pixelCheckIgnoreKeywords) {
        this.pixelIgnoreKeywords.clear();
        if (pixelCheckIgnoreKeywords != null) {
            this.pixelIgnoreKeywords.addAll(pixelCheckIgnoreKeywords);
        }
    }

    /**
     * Shows a centered retry overlay on the decor view for a PageRefreshable activity whose watch
     * ended in check-time-out. Tapping it removes the overlay, asks the activity to refresh, and
     * restarts the watch only when refreshPage returns true.
     */
    synchronized void showRetryView(WatchEntry entry, boolean recordDraw, boolean h5Start) {
        if (entry == null) {
            return;
        }
        final Activity activity = entry.getCurrentActivityRef().get();
        if (activity == null) {
            return;
        }
        if (!(activity instanceof PageRefreshable)) {
            return;
        }

        if (!"check-time-out".equalsIgnoreCase(entry.getErrorType())) {
            return;
        }

        FrameLayout decorView = (FrameLayout)activity.getWindow().getDecorView();
        final CTUIWatchRetryView retryView = new CTUIWatchRetryView(activity);
        retryView.initView("加载未成功", "再试一次", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decorView.removeView(retryView);
                boolean success = false;
                success = ((PageRefreshable) activity).refreshPage();
                if (success) {
                    restartWatch(activity, recordDraw, h5Start);
                }
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        decorView.addView(retryView, layoutParams);
    }

    /**
     * True when checking is enabled, the activity is PageRefreshable, the watch ended in
     * check-time-out and hasTextInView finds no content leaf of the content view inside the
     * edge-trimmed band; every other case gives false.
     */
    synchronized boolean isTimeoutWithoutText(WatchEntry entry) {
        if (entry == null || !checkEnabled) {
            return false;
        }
        final Activity activity = entry.getCurrentActivityRef().get();
        if (activity == null) {
            return false;
        }
        if (!(activity instanceof PageRefreshable)) {
            return false;
        }

        if (!"check-time-out".equalsIgnoreCase(entry.getErrorType())) {
            return false;
        }
        Rect edgeIgnoreArea = getEdgeIgnoreRect(entry);
        Rect finalEdgeIgnoreRect = applyEdgeIgnore(entry, edgeIgnoreArea);
        View contentView = getContentView(activity);
        if (hasTextInView(finalEdgeIgnoreRect, contentView)) {
            return false;
        }
        return true;

    }

    /**
     * Uploads a screenshot only while collecting and only for entries that shouldSkipBySampling
     * selects; returns the upload's file name, or null.
     */
    synchronized String captureIfNeeded(WatchEntry entry) {
        if (entry == null || entry.getCurrentActivityRef() == null || !collecting || !shouldSkipBySampling(entry)) {
            return null;
        }
        return uploadScreenshot(entry);
    }

    /**
     * Starts an upload of the current window with no callback and returns the generated file name
     * without waiting on any result; null while not collecting, for a collected activity, an empty
     * class name, an ignored URL or no start time.
     */
    synchronized String uploadScreenshot(WatchEntry entry) {
        if (entry == null || entry.getCurrentActivityRef() == null
                || !collecting) {
            return null;
        }

        final Activity activity = entry.getCurrentActivityRef().get();
        if (activity == null) {
            return null;
        }

        if (TextUtils.isEmpty(entry.getClassName()) || containsIgnoredKeyword(entry.getUrl()) || entry.getStartTime() <= 0) {
            return null;
        }

        CTUploadFileImageModel model = new CTUploadFileImageModel();
        model.filename = CTCurrentWindowImageManager.createFileNameWithTag("tti");
        model.channel = "bbz_baseframework";
        CTCurrentWindowImageManager.uploadCurrentWindowImage(activity, model, null);
        return model.filename;
    }


    /**
     * Samples native and Java heap usage into the entry; restartWatch calls it before the new
     * watch starts.
     */
    public void recordMemoryUsage(WatchEntry entry) {
        entry.setCurrentUsedMemForNativeHeap(DeviceUtil.getUsedNativeHeapMem());
        entry.setCurrentUsedMemForJavaHeap(DeviceUtil.getUsedJavaHeapMem());
        if (entry.getLogRenderMemCollector() != null) {
            entry.setLogRenderMemCollector(new CTUIWatch.MemoryMonitor(entry));
        }
    }

    /**
     * Substring match of the URL against every ignore keyword, skipping null keywords; a null URL
     * or an empty set gives false.
     */
    public boolean containsIgnoredKeyword(String url) {
        if (url == null) {
            return false;
        }

        for (String checkKeyword : ignoreKeywords) {
            if (checkKeyword != null && url.contains(checkKeyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a fresh rect built from the entry's edge fractions when custom edges were set on it,
     * otherwise a copy of the given rect, so callers never mutate the rect they passed in.
     */
    private static Rect applyEdgeIgnore(WatchEntry entry, Rect systemIgnoreRect) {
        Rect baseRect = new Rect(systemIgnoreRect);
        return entry != null && entry.hasSetCustomerEdgeIgnore() ? getEdgeIgnoreRect(entry) : baseRect;
    }

    void putEntry(int hasCode, WatchEntry entry) {
        entries.put(hasCode, entry);
    }


    /**
     * 开始检测页面白屏
     */
    void startWatch(final Activity activity, Object fragmentObject, boolean isCustomWatch , boolean recordDraw, boolean needDrawCheck, boolean h5CloseCheck,final CTUIWatch.StartWatchListener listener) {
        // Begins a watch for the activity's stored entry; without one nothing happens. Order
        // matters: the ignore annotation is read first, then the watching guard, and only then is
        // the activity marked watching, so an ignored or already-watched page starts no second
        // timeout or scan.
        if (entries == null) {
            return;
        }
        final WatchEntry entry = entries.get(activity.hashCode());
        if (entry == null) {
            return;
        }
        if (applyIgnoreAnnotation(activity, fragmentObject , entry)) {
            LogUtil.i(TAG, activity.getClass().getName() + " is UIWatchIgnore");
            return;
        }
        if (isWatching(activity)) {
            LogUtil.i(TAG, activity.getClass().getName() + " is watching");
            return;
        }
        setWatchingActivity(activity.hashCode(), true);
        String pageType = getPageType(activity, activity.getClass());
        entry.setPageType(pageType);
        entry.setLogRenderSender(null);

        if ("CRN".equals(pageType)) {
            entry.setCrnLoadStep("crn_create_view");
        }

        // Custom watches are marked watching and typed here but get no start callback, timeout or
        // scan.
        if (isCustomWatch) {
            entry.setUseCustomWatch(true);
            return;
        }

        final WatchCallback callback = this.callback;
        if (callback != null) {
            callback.startCheck();
        }

        //启动超时任务
        entry.cancelTimeout();
        // Any earlier timeout is cancelled first; H5 pages get 15 s and all others 10 s, after
        // which TimeoutRunnable reports check-time-out.
        if (StringUtil.equalsIgnoreCase(pageType, "H5")) {
            entry.startTimeout( 15000, new UIWatchCore.TimeoutRunnable(activity, layoutWatcher));
        } else {
            entry.startTimeout(10000, new UIWatchCore.TimeoutRunnable(activity, layoutWatcher));
        }
        // h5Start is true for H5, true for CRN only when recordDraw is false, and false for every
        // other type. Example: a CRN page started with recordDraw true goes to scheduleCheck,
        // while with recordDraw false it waits for layoutWatcher.
        boolean h5Start = !StringUtil.equalsIgnoreCase(pageType, "H5") ? (StringUtil.equalsIgnoreCase(pageType, "CRN") ? !recordDraw : false) : true;
        boolean crnH5Close = StringUtil.equalsIgnoreCase(pageType, "H5") && h5CloseCheck;
        boolean flutterStart = "Flutter".equals(pageType);

        if (listener != null) {
            listener.startWatch();
        }
        // crnH5Close, an H5 page with h5CloseCheck set, takes precedence and only calls
        // onWatchStart, which does nothing; Flutter pages get only the timeout.
        if (crnH5Close) {
            UIWatchCore.getInstance().onWatchStart();
        } else if (h5Start) {
            UIWatchCore.getInstance().watchOnGlobalLayout(activity);
        } else  {
            if(!flutterStart){
                UIWatchCore.getInstance().scheduleCheck(entry, activity, needDrawCheck, recordDraw);
            }
        }
    }

    /**
     * Requires an entry for hashCode, otherwise the dereference throws.
     */
    void incrementCheckTimes(int hashCode) {
        WatchEntry entry = getEntry(hashCode);
        entry.checkTimes++;
    }

    /**
     * Business error code from a ScanViewHost activity, or 0 when the entry succeeded, has no live
     * activity or the activity is not a host.
     */
    synchronized int getBusinessErrorCode2(WatchEntry entry) {
        if (entry == null || entry.getCurrentActivityRef() == null) {
            return 0;
        }
        if (entry.isSuccess()) {
            return 0;
        }
        final Activity activity = entry.getCurrentActivityRef().get();
        if (activity == null) {
            return 0;
        }
        if (activity instanceof ScanViewHost) {
            return ((ScanViewHost) activity).getBusinessErrorCode();
        }
        return 0;
    }

    public WatchEntry getEntry(int hashCode) {
        return entries.get(hashCode);
    }

    void setMinDurationMs(long minDurationMs) {
        this.minDurationMs = minDurationMs;
    }

    /**
     * Band of the screen that scans look at: full width, from the top fraction of the height down
     * to the bottom fraction measured up from the screen bottom. Example: height 2000, top 0.1 and
     * bottom 0.05 give top 200 and bottom 1900.
     */
    public static Rect getEdgeIgnoreRect(WatchEntry entry) {
        DisplayMetrics metrics = FoundationContextHolder.getContext().getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        int ignoreHeightTop = (int) (screenHeight * entry.getEdgeIgnoreTop());
        int ignoreHeightBottom = (int) (screenHeight * entry.getEdgeIgnoreBottom());
        Rect rect = new Rect();
        rect.top = ignoreHeightTop;
        rect.bottom = screenHeight - ignoreHeightBottom;
        rect.left = 0;
        rect.right = screenWidth;
        return rect;
    }

    public static void setLoadingTexts(List<String> loadingTexts) {
        UIWatchCore.loadingTexts = loadingTexts;
    }

    public static void setChildOrderProvider(ChildOrderProvider provider) {
        childOrderProvider = provider;
    }

    public static void addExtraScanClass(Class c) {
        extraScanClasses.add(c);
    }

    /**
     * Resolution order: a PageTypeProvider's own value when it is exactly CRN, H5, Native or
     * Flutter; then the registered H5, CRN and Flutter base classes in that order, matched with
     * isAssignableFrom so subclasses count; Native otherwise.
     */
    String getPageType(Activity activity, Class<?> clazz) {
        if (activity instanceof PageTypeProvider) {
            PageTypeProvider pageTypeProvider = (PageTypeProvider) activity;
            if (!TextUtils.isEmpty(pageTypeProvider.getPageType())) {
                String pageType = pageTypeProvider.getPageType();
                if ("CRN".equals(pageType) || "H5".equals(pageType) || "Native".equals(pageType) || "Flutter".equals(pageType)) {
                    return pageType;
                }
            }
        }

        if (h5PageClasses != null) {
            for (Class cl : h5PageClasses) {
                if (cl == null) {
                    continue;
                }
                if (cl.isAssignableFrom(clazz)) {
                    return "H5";
                }
            }
        }
        if (crnPageClasses != null) {
            for (Class cl : crnPageClasses) {
                if (cl == null) {
                    continue;
                }
                if (cl.isAssignableFrom(clazz)) {
                    return "CRN";
                }
            }
        }

        if(flutterPageClasses != null) {
            for (Class cl : flutterPageClasses) {
                if (cl == null) {
                    continue;
                }
                if (cl.isAssignableFrom(clazz)) {
                    return "Flutter";
                }
            }
        }
        return "Native";
    }

    /**
     * Marks the CRN load as failed, finishes the watch and sends through the log render sender;
     * the error type is set even if finishWatch's guard skips the entry.
     */
    void onCrnLoadFail(Activity activity) {
        if (activity == null) {
            return;
        }

        WatchEntry entry = UIWatchCore.getInstance().getEntry(activity.hashCode());
        if (entry == null) {
            return;
        }
        entry.setErrorType("crn-load-fail");
        finishWatch(activity.hashCode());
        if (entry.getLogRenderSender() != null) {
            entry.getLogRenderSender().send(true);
        }

    }

    void onH5LoadFail(final Activity activity) {
        if (activity == null) {
            return;
        }

        WatchEntry entry = UIWatchCore.getInstance().getEntry(activity.hashCode());
        // The decor view tag under this key is cleared before the entry lookup, so it is reset
        // even when no entry exists.
        activity.getWindow().getDecorView().setTag(8686975, null);
        if (entry == null) {
            return;
        }
        entry.setErrorType("h5-load-fail");
        finishWatch(activity.hashCode());
        if (entry.getLogRenderSender() != null) {
            entry.getLogRenderSender().send(true);
        }
    }

    /**
     * Called by TimeoutRunnable. A Flutter entry that is no longer active is only cleaned up, with
     * its watching mark removed and its timeout cancelled. Every other entry gets check-time-out
     * and the view-tree dump before finishWatch, which skips an entry that has already finished.
     */
    void onCheckTimeout(int hashCode, String exceptionPage) {
        WatchEntry entry = UIWatchCore.getInstance().getEntry(hashCode);
        if (entry == null) {
            return;
        }
        if ("Flutter".equals(entry.getPageType()) && !entry.isActive()) {
            setWatchingActivity(hashCode, false);
            entry.setActive(false);
            entry.cancelTimeout();
        }else{
            entry.setErrorType("check-time-out");
            entry.setExceptionPage(exceptionPage);

            finishWatch(hashCode);
            if (entry.getLogRenderSender() != null) {
                entry.getLogRenderSender().send(true);
            }
        }

    }

    /**
     * Only an entry that is still active is ended as user-leave-page; checkPixelAsync later
     * ignores such entries when their spent time is under 2 seconds.
     */
    void onUserLeave(Activity activity) {
        if (activity == null) {
            return;
        }

        int hashCode = activity.hashCode();
        WatchEntry entry = UIWatchCore.getInstance().getEntry(hashCode);
        if (entry == null) {
            return;
        }

        if (!entry.isActive()) {
            return;
        }
        entry.setErrorType("user-leave-page");

        finishWatch(hashCode);
        if (entry.getLogRenderSender()!=null){
            entry.getLogRenderSender().send(true);
        }
    }
}
