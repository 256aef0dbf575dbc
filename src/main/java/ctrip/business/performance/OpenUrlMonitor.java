/*
 * Detects the same URL being opened over and over in a short span, as well as URL opens that fail,
 * and logs each case as an o_abnormal_behavior metric. onOpenUrl posts each event to the Matrix
 * handler. There, handleOpenUrl compares the event with lastOpenRecord and grows records while the
 * same URL keeps arriving within the timeout. checkRepeatOpen reports once records reaches the
 * configured count. reportError sets errorFlag, which popErrorInfo reads and clears. start and
 * stop only switch whether new events are accepted.
 */
package ctrip.business.performance;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.performance.config.ExcludeConfig;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenUrlMonitor implements MonitorModule, ErrorInfoProvider {
    private final ExcludeConfig config;
    /**
     * The current run of back-to-back opens of one URL, each within the timeout of the one before;
     * it is reset by a report, a failed open or a change of URL.
     */
    private final List<OpenUrlRecord> records;
    private volatile OpenUrlRecord lastOpenRecord;

    private boolean enabled;
    private boolean errorFlag;

    public OpenUrlMonitor(ExcludeConfig config) {
        AppMethodBeat.i(129739);
        this.lastOpenRecord = null;
        this.records = new ArrayList<>();
        this.enabled = false;
        this.errorFlag = false;

        this.config = config;
        AppMethodBeat.o(129739);
    }

    private Map<String, String> buildErrorParams() {
        AppMethodBeat.i(129774);
        Map<String, String> metric = new HashMap<>();
        metric.put("type", "open_url");
        AppMethodBeat.o(129774);
        return metric;
    }

    private boolean isSameUrlWithinInterval(OpenUrlRecord last, OpenUrlRecord current) {
        AppMethodBeat.i(129793);
        if (StringUtil.equals(last.url, current.url)) {
            // The test is strict less-than: with a timeout of 1000, opens 999 apart continue the
            // run, but opens 1000 apart start a new one.
            boolean less = current.time - last.time < this.config.getTimeoutMs();
            AppMethodBeat.o(129793);
            return less;
        }

        AppMethodBeat.o(129793);
        return false;
    }

    private void handleOpenUrl(String url, boolean flag, long ms) {
        AppMethodBeat.i(129884);
        if (StringUtil.isNotEmpty(url) && config.getExcludedNames().contains(url)) {
            // 白名单之外的 URL 才检测
            LogUtil.fmt(MonitorConstants.TAG, "open-url: white list url=%s", url);
            AppMethodBeat.o(129884);
            return;
        }
        // A failed open is reported at once and wipes the run, so the next open is treated as
        // having no previous record.
        if (!flag) {
            Map<String, String> metric = buildErrorParams();
            metric.put("url", url);
            metric.put("errorType", "open_failed");

            this.reportError(metric);
            this.records.clear();
            this.lastOpenRecord = null;

            AppMethodBeat.o(129884);
            return;
        }

        OpenUrlRecord cur = new OpenUrlRecord();
        cur.time = ms;
        cur.url = url;

        OpenUrlRecord last = this.lastOpenRecord;
        this.lastOpenRecord = cur;

        // 没有上一条记录
        if (last == null) {
            this.records.add(cur);
            AppMethodBeat.o(129884);
            return;
        }

        // With maxCount 3 and the same URL at times 0, 200 and 400 inside the timeout, records
        // reaches 3 on the third open, which is reported and reset. A different URL ends the run
        // instead: the old URL's run is checked one last time, and the new open becomes the only
        // record.
        if (this.isSameUrlWithinInterval(last, cur)) {
            this.records.add(cur);
            if (this.checkRepeatOpen(url)) {
                this.records.clear();
                this.lastOpenRecord = null;
            }
        } else {
            this.checkRepeatOpen(last.url);

            this.records.clear();
            this.records.add(cur);
        }

        AppMethodBeat.o(129884);
    }

    private void reportError(Map<String, String> metric) {
        AppMethodBeat.i(129847);
        this.errorFlag = true;

        // pageId is read when the report is built on the handler thread, not when the open took
        // place.
        metric.put("pageId", MonitorUtils.getPageId());
        LogUtil.obj(MonitorConstants.TAG, "open-url", metric);
        UBTLogUtil.logMetric("o_abnormal_behavior", 1.0, metric);
        AppMethodBeat.o(129847);
    }

    private boolean checkRepeatOpen(String url) {
        AppMethodBeat.i(129837);
        int count = this.records.size();
        int maxCount = this.config.getMaxCount();

        if (count >= maxCount) {
            Map<String, String> metric = buildErrorParams();

            metric.put("errorType", "open_repeat");
            metric.put("openCount", String.valueOf(count));
            metric.put("openThreshold", String.valueOf(maxCount));
            metric.put("intervalThreshold", String.valueOf(config.getTimeoutMs()));

            // Only each open's time goes into details; a JSONException skips that entry rather
            // than stopping the report.
            JSONArray array = new JSONArray();
            for (OpenUrlRecord record : this.records) {
                JSONObject item = new JSONObject();
                try {
                    item.put("time", record.time);
                    array.put(item);
                } catch (JSONException e) {
                    // ignored
                }
            }

            metric.put("details", array.toString());
            metric.put("url", url);

            this.reportError(metric);

            AppMethodBeat.o(129837);
            return true;
        }

        AppMethodBeat.o(129837);
        return false;
    }

    @Nullable
    @Override
    public String popErrorInfo() {
        AppMethodBeat.i(129767);
        // Returns null when nothing has been reported since the last call; otherwise it returns a
        // hasError JSON object and clears the flag, so each report is handed over once.
        if (!this.errorFlag) {
            AppMethodBeat.o(129767);
            return null;
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("hasError", this.errorFlag ? "1" : "0");
        } catch (JSONException e) {
            // ignored
        }
        this.errorFlag = false;

        String res = obj.toString();
        AppMethodBeat.o(129767);
        return res;
    }

    public void onOpenUrl(long ms, String url, boolean flag) {
        AppMethodBeat.i(129755);
        if (!this.enabled) {
            AppMethodBeat.o(129755);
            return;
        }
        // The arguments are captured and the work is moved to the handler thread, so the caller
        // does not wait for the checks or the metric logging.
        MonitorUtils.getHandler().post(() -> this.handleOpenUrl(url, flag, ms));
        AppMethodBeat.o(129755);
    }

    @Override
    public void start() {
        this.enabled = true;
    }

    @Override
    public void stop() {
        this.enabled = false;
    }

    /**
     * time is whatever the caller passed to onOpenUrl; it is used only for interval math and for
     * report details.
     */
    public static class OpenUrlRecord {
        public long time;
        public String url;
        public boolean flag;

        private OpenUrlRecord() {
        }

    }

}
