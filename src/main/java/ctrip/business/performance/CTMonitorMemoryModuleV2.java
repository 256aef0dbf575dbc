/*
 * Samples Java-heap and native-heap usage on a fixed timer and per page view, and turns the
 * samples into memory warnings and per-page summaries. The timer fills a bounded history list, and
 * checkRapidGrowth scans its newest window for fast growth or high usage. The page-view listener
 * snapshots memory on each new page and compares it with the snapshot taken when the previous page
 * was entered. Low-memory callbacks and window checks bump shared counters, which popErrorInfo
 * reads and resets through shouldReportPage. start must run first, because it creates the history
 * list and the listeners.
 */
package ctrip.business.performance;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Debug;

import androidx.annotation.NonNull;

import com.ctrip.ubt.mobile.UBTBusinessManager;
import com.google.gson.Gson;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.performance.config.CTMonitorMemoryConfigV2;
import ctrip.business.performance.memory.MemoryUnits;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.PerformanceUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogPrivateUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class CTMonitorMemoryModuleV2 implements MonitorModule, ErrorInfoProvider {
    private static final String TAG = "CTMonitorMemoryModuleV2";
    private final CTMonitorMemoryConfigV2 config;
    /**
     * History of timer samples, oldest first; created in start and trimmed to
     * config.getListMaxSize() after each tick, so it stays null if the module is disabled.
     */
    private List<MemoryInfo> memoryInfoList;

    /**
     * Snapshot taken at the latest page view; it is the baseline for the next page-delta check and
     * for countBigMemEvent, and stays null until the first page view.
     */
    private volatile MemoryInfo pageEnterInfo = null;
    /**
     * Baseline for popErrorInfo; it starts as an all-zero sample stamped at construction, so the
     * first summary compares the current usage with zero.
     */
    private volatile MemoryInfo lastInfo = new MemoryInfo();
    /**
     * The three page_index counters start at 1 and are set back to 1 on every page view, so each
     * report numbers its event within the current page.
     */
    private volatile int oomCount = 1;
    private volatile int rapidGrowthCount = 1;
    private volatile int highMemoryCount = 1;
    /**
     * Page id of the current page, written by the page-view listener; countSpeedEvent and
     * countBigMemEvent treat an empty id as matching every sample.
     */
    private volatile String pageId = "";
    /**
     * Event tallies that shouldReportPage reads and zeroes; every change happens under the lock on
     * this module instance.
     */
    private volatile int speedEventCount = 0;
    private volatile int bigMemEventCount = 0;
    private volatile int lowMemoryCount = 0;
    /**
     * Shared parameter map that shouldReportPage clears and refills, and that popErrorInfo then
     * serializes; nothing else writes it.
     */
    private Map<String, Object> eventParams = new ConcurrentHashMap<>();

    /**
     * Only stores the config; no sampling or listener starts until start is called.
     */
    public CTMonitorMemoryModuleV2(CTMonitorMemoryConfigV2 config) {
        AppMethodBeat.i(129321);
        this.config = config;
        AppMethodBeat.o(129321);
    }

    /**
     * One memory snapshot. Gson serializes its fields by name into the memoryList JSON, so
     * renaming a field changes the reported keys.
     */
    @ProguardKeep
    public static class MemoryInfo {
        private String pageId;

        private double javaUsedMemory;

        private double javaMaxMemory;

        private double javaUsedRate;

        private double javaIncRate;

        private double javaIncTotal;

        private double nativeUsedMemory;

        private double nativeTotalMemory;

        private double nativeIncTotal;

        private double allUsedMemory;

        private double nativeIncRate;

        /**
         * Seconds since the epoch, so the duration values built from it are in seconds.
         */
        private long time;

        public MemoryInfo() {
            AppMethodBeat.i(129176);
            // Integer division truncates the milliseconds, so two snapshots taken in the same
            // second get equal times.
            this.time = System.currentTimeMillis() / 1000;
            AppMethodBeat.o(129176);
        }

        public double getAllUsedMemory() {
            return allUsedMemory;
        }

        public double getJavaIncRate() {
            return javaIncRate;
        }

        public double getJavaIncTotal() {
            return javaIncTotal;
        }

        public double getJavaMaxMemory() {
            return javaMaxMemory;
        }

        public double getJavaUsedMemory() {
            return javaUsedMemory;
        }

        public double getJavaUsedRate() {
            return javaUsedRate;
        }

        public double getNativeIncRate() {
            return nativeIncRate;
        }

        public double getNativeIncTotal() {
            return nativeIncTotal;
        }

        public double getNativeTotalMemory() {
            return nativeTotalMemory;
        }

        public double getNativeUsedMemory() {
            return nativeUsedMemory;
        }

        public String getPageId() {
            return pageId;
        }

        public long getTime() {
            return time;
        }

        public void setAllUsedMemory(double allUsedMemory) {
            this.allUsedMemory = allUsedMemory;
        }

        public void setJavaIncRate(double javaIncRate) {
            this.javaIncRate = javaIncRate;
        }

        public void setJavaIncTotal(double javaIncTotal) {
            this.javaIncTotal = javaIncTotal;
        }

        public void setJavaMaxMemory(double javaMaxMemory) {
            this.javaMaxMemory = javaMaxMemory;
        }

        public void setJavaUsedMemory(double javaUsedMemory) {
            this.javaUsedMemory = javaUsedMemory;
        }

        public void setJavaUsedRate(double javaUsedRate) {
            this.javaUsedRate = javaUsedRate;
        }

        public void setNativeIncRate(double nativeIncRate) {
            this.nativeIncRate = nativeIncRate;
        }

        public void setNativeIncTotal(double nativeIncTotal) {
            this.nativeIncTotal = nativeIncTotal;
        }

        public void setNativeTotalMemory(double nativeTotalMemory) {
            this.nativeTotalMemory = nativeTotalMemory;
        }

        public void setNativeUsedMemory(double nativeUsedMemory) {
            this.nativeUsedMemory = nativeUsedMemory;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        @Override
        public String toString() {
            AppMethodBeat.i(129283);
            // javaIncTotal and nativeIncTotal are left out of this string, so log lines show the
            // rates but not the absolute increments.
            String objStr = "MemoryInfo{" +
                    "pageId='" + pageId + '\'' +
                    ", javaUsedMemory=" + javaUsedMemory +
                    ", javaMaxMemory=" + javaMaxMemory +
                    ", javaUsedRate=" + javaUsedRate +
                    ", javaIncRate=" + javaIncRate +
                    ", nativeUsedMemory=" + nativeUsedMemory +
                    ", nativeTotalMemory=" + nativeTotalMemory +
                    ", allUsedMemory=" + allUsedMemory +
                    ", nativeIncRate=" + nativeIncRate +
                    ", time=" + time +
                    '}';
            AppMethodBeat.o(129283);
            return objStr;
        }
    }

    /**
     * 统计高速增长事件次数
     */
    private void countSpeedEvent(List<MemoryInfo> speedList) {
        // The event counts only when every sample in the window carries the current pageId, or
        // when no pageId is known; a window that spans a page change is ignored.
        AppMethodBeat.i(129657);
        boolean sameId = true;
        if (speedList != null && speedList.size() > 0) {
            for (MemoryInfo memoryInfo : speedList) {
                if (StringUtil.isNotEmpty(pageId) && !pageId.equals(memoryInfo.getPageId())) {
                    sameId = false;
                }
            }
        }

        if (sameId) {
            synchronized (this) {
                speedEventCount++;
            }
        }
        AppMethodBeat.o(129657);
    }


    /**
     * 统计大幅涨内存事件
     */
    private void countBigMemEvent(List<MemoryInfo> bigMemList) {
        AppMethodBeat.i(129642);
        boolean sameId = true;
        MemoryInfo memoryInfo = null;
        int size = bigMemList.size();
        if (bigMemList != null && size > 0) {
            // The newest sample in the window is compared with the page-entry snapshot, not with
            // the oldest sample in the window.
            memoryInfo = bigMemList.get(size - 1);
            for (MemoryInfo info : bigMemList) {
                if (StringUtil.isNotEmpty(pageId) && !pageId.equals(info.getPageId())) {
                    sameId = false;
                }
            }
        }

        if (sameId && memoryInfo != null && pageEnterInfo != null) {
            // The Java limit is a fraction of the max heap; with a max heap of 512 and a factor of
            // 0.1, the heap must have grown by at least 51.2 since the page was entered.
            boolean javaFlag = memoryInfo.javaUsedMemory - pageEnterInfo.javaUsedMemory >= MemoryUnits.toMb(Runtime.getRuntime().maxMemory()) * config.getDeltaJVMIncOverThreshold();
            // Native growth is compared with an absolute threshold from config, not with a
            // fraction.
            boolean cFlag = memoryInfo.nativeUsedMemory - pageEnterInfo.nativeUsedMemory >= config.getDeltaCIncOverThreshold();
            if (javaFlag || cFlag) {
                synchronized (this) {
                    bigMemEventCount++;
                }
            }
        }
        AppMethodBeat.o(129642);
    }


    /**
     * 是否上报页面内存指标信息
     */
    private boolean shouldReportPage(MemoryInfo exitInfo, MemoryInfo enterInfo) {
        AppMethodBeat.i(129443);
        // Clearing first means the map holds only this call's values; if the caller skips the
        // report, the values stay until the next call.
        eventParams.clear();
        boolean continueFlag = true;
        boolean isMemAbnormal;
        if (exitInfo != null && enterInfo != null) {
            // Uses the plain delta thresholds, which are separate from the in-page thresholds used
            // by countBigMemEvent, to flag the whole interval since the last summary as abnormal.
            boolean javaFlag = exitInfo.javaUsedMemory - enterInfo.javaUsedMemory >= MemoryUnits.toMb(Runtime.getRuntime().maxMemory()) * config.getDeltaJVMThreshold();
            boolean cFlag = exitInfo.nativeUsedMemory - enterInfo.nativeUsedMemory >= config.getDeltaCThreshold();
            isMemAbnormal = javaFlag || cFlag;
        } else {
            isMemAbnormal = false;
        }

        // Read together with the reset, so the return value still reflects the counts that were
        // reported.
        int speedCount;
        int bigMemCount;
        int lowMemCount;
        synchronized (this) {
            speedCount = speedEventCount;
            bigMemCount = bigMemEventCount;
            lowMemCount = lowMemoryCount;

            // 统计后清除数据
            speedEventCount = 0;
            bigMemEventCount = 0;
            lowMemoryCount = 0;
        }

        eventParams.put("speed_event_count", speedCount);
        eventParams.put("big_mem_event_count", bigMemCount);
        eventParams.put("system_memory_warning_count", lowMemCount);
        eventParams.put("enter_java_used", enterInfo.javaUsedMemory);
        eventParams.put("enter_native_used", enterInfo.nativeUsedMemory);
        eventParams.put("enter_mem", enterInfo.allUsedMemory);
        eventParams.put("exit_java_used", exitInfo.javaUsedMemory);
        eventParams.put("exit_native_used", exitInfo.nativeUsedMemory);
        eventParams.put("exit_mem", exitInfo.allUsedMemory);
        eventParams.put("page_mem_delta", exitInfo.allUsedMemory - enterInfo.allUsedMemory);
        eventParams.put("duration", exitInfo.time - enterInfo.time);
        eventParams.put("is_mem_abnormal", isMemAbnormal ? 1 : 0);

        // A summary is worth sending if any counter is non-zero or the interval grew past a
        // threshold; for example, one low-memory callback alone makes this true.
        continueFlag = (lowMemCount > 0 || speedCount > 0 || bigMemCount > 0 || isMemAbnormal);

        AppMethodBeat.o(129443);
        return continueFlag;
    }


    @Override
    public void start() {
        AppMethodBeat.i(129382);
        // When disabled, no listener, callback or timer is created, and memoryInfoList stays null.
        if (!config.isEnabled()) {
            AppMethodBeat.o(129382);
            return;
        }

        LogUtil.addUBTPageViewListener(new UBTBusinessManager.IUBTExtraKeyDataListener() {
            @Override
            public void onResult(String extraKey, Map<String, String> extraData) {
                AppMethodBeat.i(129117);
                // A new page view restarts the per-page event numbering.
                oomCount = 1;
                rapidGrowthCount = 1;
                highMemoryCount = 1;
                // The snapshot is taken before pageId is updated, so its own pageId comes straight
                // from the current page info.
                MemoryInfo memoryInfo = collectMemoryInfo();

                // 记录ID
                Map<String, String> pageInfo = UBTLogPrivateUtil.getCurrentPageInfo();
                if (pageInfo != null && pageInfo.size() > 0) {
                    pageId = pageInfo.get("page");
                }

                // 与上次页面进入时的内存对比
                checkPageMemoryDelta(memoryInfo, pageEnterInfo);
                pageEnterInfo = memoryInfo;
                AppMethodBeat.o(129117);
            }
        });
        // The low-memory callback is registered once per start call; calling start again adds
        // another callback and another timer.
        registerLowMemoryCallback();
        // Created before the timer is scheduled, so the first tick finds an empty list and its
        // sample keeps zero increments.
        memoryInfoList = new ArrayList<>(config.getListMaxSize());
        // Delay 0 means the first sample is taken at once, then again every getCheckedTimeInterval
        // milliseconds on the Timer's own thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                AppMethodBeat.i(129158);
                MemoryInfo memoryInfo = collectMemoryInfo();

                if (memoryInfoList != null && memoryInfoList.size() > 0) {
                    // This local is the previous timer sample and shadows the field of the same
                    // name, which popErrorInfo uses.
                    MemoryInfo lastInfo = memoryInfoList.get(memoryInfoList.size() - 1);
                    // Increments are taken against the previous tick; from 100 to 110 the total is
                    // 10, and the rate 10 / 100 gives 0.1 before MemoryUnits.round.
                    memoryInfo.setJavaIncTotal(MemoryUnits.round(memoryInfo.javaUsedMemory - lastInfo.javaUsedMemory));
                    memoryInfo.setJavaIncRate(MemoryUnits.round(memoryInfo.javaIncTotal / lastInfo.javaUsedMemory));
                    memoryInfo.setNativeIncTotal(MemoryUnits.round(memoryInfo.nativeUsedMemory - lastInfo.nativeUsedMemory));
                    memoryInfo.setNativeIncRate(MemoryUnits.round(memoryInfo.nativeIncTotal / lastInfo.nativeUsedMemory));
                }

                memoryInfoList.add(memoryInfo);
                // Dropping the head after the add keeps at most getListMaxSize samples, which is
                // the history that checkRapidGrowth and memoryList see.
                if (memoryInfoList != null && memoryInfoList.size() > config.getListMaxSize()) {
                    memoryInfoList.remove(0);
                }

                if (memoryInfo != null) {
                    checkRapidGrowth();
                }
                AppMethodBeat.o(129158);
            }
        }, 0, config.getCheckedTimeInterval());
        AppMethodBeat.o(129382);
    }

    @Override
    public void stop() {
    }

    /**
     * 采集当前内存信息
     */
    private MemoryInfo collectMemoryInfo() {
        // Used by the timer, the page-view listener and popErrorInfo alike, so all three produce
        // comparable snapshots.
        AppMethodBeat.i(129474);
        String pageId = "";
        Map<String, String> pageInfo = UBTLogPrivateUtil.getCurrentPageInfo();
        if (pageInfo != null && pageInfo.size() > 0) {
            pageId = pageInfo.get("page");
        }

        // Multiplying by 1.f forces a floating-point division; a used heap of 0.12345 of the max
        // heap becomes 0.123 after rounding to three places.
        double javaUsedRate = DeviceUtil.getUsedJavaHeapMem() * 1.f / Runtime.getRuntime().maxMemory();
        if (javaUsedRate > 0) {
            BigDecimal decimal = new BigDecimal(javaUsedRate);
            javaUsedRate = decimal.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        }

        // The used heap is read a second time, so javaUsedMemory can differ slightly from the
        // value behind javaUsedRate.
        long usedJavaHeapMem = DeviceUtil.getUsedJavaHeapMem();
        long maxMemory = Runtime.getRuntime().maxMemory();
        long allocatedSize = Debug.getNativeHeapAllocatedSize();
        long totalSize = Debug.getNativeHeapSize();

        MemoryInfo memoryInfo = new MemoryInfo();
        memoryInfo.setPageId(pageId);
        memoryInfo.setJavaUsedRate(javaUsedRate);
        memoryInfo.setJavaUsedMemory(MemoryUnits.toMb(usedJavaHeapMem));
        memoryInfo.setJavaMaxMemory(MemoryUnits.toMb(maxMemory));
        memoryInfo.setNativeUsedMemory(MemoryUnits.toMb(allocatedSize));
        memoryInfo.setNativeTotalMemory(MemoryUnits.toMb(totalSize));
        // The combined figure adds the used Java heap to the allocated native heap; the size of
        // the native heap itself is not part of it.
        memoryInfo.setAllUsedMemory(MemoryUnits.toMb(usedJavaHeapMem + allocatedSize));
        AppMethodBeat.o(129474);
        return memoryInfo;
    }

    /**
     * 监听低内存事件
     */
    private void registerLowMemoryCallback() {
        AppMethodBeat.i(129387);
        // Only onLowMemory counts; trim-level and configuration callbacks are received and
        // ignored.
        FoundationContextHolder.getApplication().registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {

            }

            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {

            }

            @Override
            public void onLowMemory() {
                AppMethodBeat.i(129169);
                // Locks the outer module, the same monitor that shouldReportPage uses when it
                // reads and resets the counter.
                synchronized (CTMonitorMemoryModuleV2.this) {
                    lowMemoryCount++;
                }
                AppMethodBeat.o(129169);
            }
        });
        AppMethodBeat.o(129387);
    }


    private HashMap<String, Object> commonParams() {
        AppMethodBeat.i(129370);
        HashMap<String, Object> paramMap = new HashMap<>();
        // The page meta map is added last, so any key it shares with these two entries overwrites
        // them.
        paramMap.put("thransactionID", PerformanceUtil.thransactionID);
        paramMap.put("pageId", MonitorUtils.getPageId());
        paramMap.putAll(MonitorUtils.getPageMetaInfo());
        AppMethodBeat.o(129370);
        return paramMap;
    }

    /**
     * 单页面内存是否变化
     */
    private void checkPageMemoryDelta(MemoryInfo exitInfo, MemoryInfo enterInfo) {
        AppMethodBeat.i(129362);
        if (exitInfo != null && enterInfo != null) {
            // Compares the combined Java and native usage between two page views; for a threshold
            // of 50, going from 200 to 260 triggers a report.
            if (exitInfo.allUsedMemory - enterInfo.allUsedMemory >= config.getDeltaThreshold()) {
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("javaMaxMemory", MemoryUnits.toMb(Runtime.getRuntime().maxMemory()));
                paramMap.put("event_id", "page_mem_delta");
                // The id comes from the entry snapshot, so the report names the page being left.
                paramMap.put("pageId", enterInfo.getPageId());
                paramMap.put("enter_java_used", enterInfo.javaUsedMemory);
                paramMap.put("enter_native_used", enterInfo.nativeUsedMemory);
                paramMap.put("enter_total_used", enterInfo.allUsedMemory);
                paramMap.put("enter_time", enterInfo.time);
                paramMap.put("exit_java_used", exitInfo.javaUsedMemory);
                paramMap.put("exit_native_used", exitInfo.nativeUsedMemory);
                paramMap.put("exit_total_used", exitInfo.allUsedMemory);
                paramMap.put("exit_total_used", exitInfo.allUsedMemory);
                paramMap.put("exit_time", exitInfo.time);
                paramMap.put("delta", exitInfo.allUsedMemory - enterInfo.allUsedMemory);
                paramMap.put("duration", exitInfo.time - enterInfo.time);

                UBTLogUtil.logMetric("o_mem_warning", 1, paramMap);

                // Listeners get the same map that was just logged, so changing it in a listener
                // changes nothing already sent.
                dispatchEvent("event_mem_warning", paramMap);

                LogUtil.d(TAG, "memoryInfo : tagMap" + paramMap);
            }
        }
        AppMethodBeat.o(129362);
    }

    /**
     * 检查内存快速增长情况
     */
    private void checkRapidGrowth() {
        AppMethodBeat.i(129611);
        if (memoryInfoList == null || memoryInfoList.size() == 0) {
            AppMethodBeat.o(129611);
            return;
        }
        // There is no check until the history holds at least reportThreshold samples, so the first
        // few ticks never report.
        if (memoryInfoList.size() < config.getReportThreshold()) {
            AppMethodBeat.o(129611);
            return;
        }

        int size = memoryInfoList.size();
        int startIndex = memoryInfoList.size() - config.getReportThreshold();
        // subList is a view of the history; it is used only within this call on the timer thread,
        // before the next tick changes the list.
        List<MemoryInfo> usedMemoryInfoList = memoryInfoList.subList(startIndex, memoryInfoList.size());

        double javaIncTotal = 0; // 检测下Java内存增长值总和
        double cIncTotal = 0; // 检测下c内存增长值总和

        // Despite the names, these hold sums over the window; the comparisons below multiply each
        // threshold by the window size instead of dividing.
        double javaUsedRateAverage = 0; //检测下Java内存使用率总和
        double nativeUsedMemAverage = 0;  // 检测下c内存占用内存总和

        // A rising flag stays true only if no sample in the window has a negative increment, and a
        // zero increment counts as rising.
        boolean javaStartRapidGrowthFlag = true; // 连续上升检测标记
        boolean cStartRapidGrowthFlag = true; // 连续上升检测标记
        for (MemoryInfo memoryInfo : usedMemoryInfoList) {
            javaIncTotal += memoryInfo.javaIncTotal;
            cIncTotal += memoryInfo.nativeIncTotal;

            javaUsedRateAverage += memoryInfo.javaUsedRate;
            nativeUsedMemAverage += memoryInfo.nativeUsedMemory;

            if (memoryInfo.nativeIncTotal < 0) {
                cStartRapidGrowthFlag = false;
            }
            if (memoryInfo.javaIncTotal < 0) {
                javaStartRapidGrowthFlag = false;
            }
        }
        // Runs on every full window, whether or not a rapid-growth report follows.
        countBigMemEvent(usedMemoryInfoList);
        // Growth speed per second: with a window of 5 samples taken every 2000 ms, the window
        // spans 10 seconds, so a Java total of 30 gives 3.
        double javaIncSpeed = MemoryUnits.round(javaIncTotal / (config.getReportThreshold() * config.getCheckedTimeInterval() / 1000));
        double cIncSpeed = MemoryUnits.round(cIncTotal / (config.getReportThreshold() * config.getCheckedTimeInterval() / 1000));

        // start rapid growth
        boolean javaRapidGrowthFlag
                = javaUsedRateAverage >= config.getReportThreshold() * config.getJavaStartRapidGrowthThreshold()
                && javaIncSpeed >= config.getJavaRapidGrowthThreshold();
        boolean cRapidGrowthFlag
                = nativeUsedMemAverage >= config.getReportThreshold() * config.getNativeStartRapidGrowthThreshold()
                && cIncSpeed >= config.getNativeRapidGrowthThreshold();
        boolean rapidGrowthFlag = javaRapidGrowthFlag || cRapidGrowthFlag;

        if (rapidGrowthFlag) {
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.putAll(commonParams());
            String memoryType;
            if (javaRapidGrowthFlag && cRapidGrowthFlag) {
                memoryType = "All";
            } else if (javaRapidGrowthFlag) {
                memoryType = "Java";
            } else {
                memoryType = "Native";
            }
            paramMap.put("memory_type", memoryType);
            paramMap.put("event_id", "rapid_memory_growth");
            paramMap.put("page_index", rapidGrowthCount);
            paramMap.put("java_mem_speed", javaIncSpeed);
            paramMap.put("native_mem_speed", cIncSpeed);

            // Only the last getReportSize samples are serialized when the history is longer, which
            // keeps the JSON payload bounded.
            if (size > config.getReportSize()) {
                List<MemoryInfo> itemList = memoryInfoList.subList(size - config.getReportSize(), size);
                Gson gson = new Gson();
                paramMap.put("memoryList", gson.toJson(itemList));
            } else {
                Gson gson = new Gson();
                paramMap.put("memoryList", gson.toJson(memoryInfoList));
            }
            rapidGrowthCount++;

            LogUtil.d(TAG, "o_mem_warning" + paramMap);

            UBTLogUtil.logMetric("o_mem_warning", 1, paramMap);

            // The speed counter is bumped only after a rapid-growth report has been logged.
            countSpeedEvent(usedMemoryInfoList);
        }

        // memory rate
        boolean javaRateFlag = javaUsedRateAverage >= config.getJavaRate() * config.getReportThreshold();
        boolean cUsedFlag = nativeUsedMemAverage >= config.getNativeUsed() * config.getReportThreshold();
        boolean highMemoryFlag = javaRateFlag || cUsedFlag;

        if (highMemoryFlag) {
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.putAll(commonParams());
            if (size > config.getReportSize()) {
                List<MemoryInfo> itemList = memoryInfoList.subList(size - config.getReportSize(), size);
                Gson gson = new Gson();
                paramMap.put("memoryList", gson.toJson(itemList));
            } else {
                Gson gson = new Gson();
                paramMap.put("memoryList", gson.toJson(memoryInfoList));
            }
            paramMap.put("java_average_mem_rate", MemoryUnits.round(javaUsedRateAverage / config.getReportThreshold()));
            paramMap.put("native_average_mem_rate", MemoryUnits.round(nativeUsedMemAverage / config.getReportThreshold()));
            paramMap.put("java_mem_growth_speed", javaIncSpeed);
            paramMap.put("native_mem_growth_speed", cIncSpeed);

            if (javaRateFlag) {
                paramMap.put("memory_type", "Java");
                // High usage is labelled oom only when the Java heap never fell inside the window;
                // otherwise it is labelled high_memory, and each label has its own page_index
                // counter.
                if (javaStartRapidGrowthFlag) {
                    paramMap.put("event_id", "oom");
                    paramMap.put("page_index", oomCount);
                    oomCount++;
                } else {
                    paramMap.put("event_id", "high_memory");
                    paramMap.put("page_index", highMemoryCount);
                    highMemoryCount++;
                }
                UBTLogUtil.logMetric("o_mem_warning", 1, paramMap);
            }

            // The same map is reused, so when both sides are high the native report overwrites
            // memory_type, event_id and page_index after the Java report has been logged.
            if (cUsedFlag) {
                paramMap.put("memory_type", "Native");
                if (cStartRapidGrowthFlag) {
                    paramMap.put("event_id", "oom");
                    paramMap.put("page_index", oomCount);
                    oomCount++;
                } else {
                    paramMap.put("event_id", "high_memory");
                    paramMap.put("page_index", highMemoryCount);
                    highMemoryCount++;
                }
                UBTLogUtil.logMetric("o_mem_warning", 1, paramMap);
            }

        }
        AppMethodBeat.o(129611);
    }

    /**
     * 触发事件回调
     */
    private void dispatchEvent(String eventId, Map<String, Object> params) {
        AppMethodBeat.i(129664);
        List<CTMonitorEventListener> listeners = MonitorUtils.getListeners();
        // With no listener list registered, the event is dropped; otherwise each listener is
        // called in turn on the caller's thread.
        if (listeners == null) {
            AppMethodBeat.o(129664);
            return;
        }

        for (CTMonitorEventListener listener : listeners) {
            listener.onEvent(eventId, params);
        }
        AppMethodBeat.o(129664);
    }

    @Override
    public String popErrorInfo() {
        /**
         * 统计页面内存指标
         * 大幅涨内存
         * 高速增长事件
         * */
        AppMethodBeat.i(129674);
        // A snapshot taken now closes the interval that began at the previous call, or at
        // construction for the first call.
        MemoryInfo curInfo = collectMemoryInfo();

        boolean report = shouldReportPage(curInfo, lastInfo);
        // The baseline moves forward even when nothing is reported, so each call covers only the
        // time since the last call.
        lastInfo = curInfo;

        String eventInfo = null;
        if (report) {
            Gson gson = new Gson();
            // Returns null when shouldReportPage found nothing notable; otherwise it returns the
            // JSON of the parameters it gathered, with its counters already reset.
            eventInfo = gson.toJson(eventParams);
        }
        AppMethodBeat.o(129674);
        return eventInfo;
    }
}
