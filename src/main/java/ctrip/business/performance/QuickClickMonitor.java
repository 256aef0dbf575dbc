/*
 * Detects bursts of repeated taps on the same target and logs them as a quick_click
 * o_abnormal_behavior metric, with a screenshot when the config allows it. onClick posts each tap
 * to the Matrix handler. There, handleClick compares the tap's token with lastClickRecord and
 * grows records while the same token arrives within the timeout. checkQuickClick reports once
 * records reaches the configured count and sets errorFlag, which popErrorInfo reads and clears.
 * start and stop only switch whether new taps are accepted.
 */
package ctrip.business.performance;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.service.upload.CTCurrentWindowImageManager;
import ctrip.android.service.upload.CTUploadFileImageModel;
import ctrip.business.performance.config.SamplingConfig;
import ctrip.foundation.FoundationContextHolder;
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

public class QuickClickMonitor implements MonitorModule, ErrorInfoProvider {
    private final SamplingConfig config;
    private final List<ClickRecord> records;
    /**
     * Unlike the matching field in OpenUrlMonitor this one is not volatile; it is read and written
     * only inside handleClick.
     */
    private ClickRecord lastClickRecord;

    private boolean enabled;
    private boolean errorFlag;

    public QuickClickMonitor(SamplingConfig config) {
        AppMethodBeat.i(129917);
        this.lastClickRecord = null;
        this.records = new ArrayList<>();
        this.enabled = false;
        this.errorFlag = false;

        this.config = config;
        AppMethodBeat.o(129917);
    }

    private boolean isSameXpathWithinInterval(ClickRecord last, ClickRecord current) {
        AppMethodBeat.i(129972);
        // Runs are matched by token, not by xpath: taps with equal tokens but different xpaths
        // still count as one run, and the report uses the xpath of the first record.
        if (StringUtil.equals(last.token, current.token)) {
            boolean less = current.time - last.time < this.config.getTimeoutMs();
            AppMethodBeat.o(129972);
            return less;
        }

        AppMethodBeat.o(129972);
        return false;
    }

    private void handleClick(String xpath, long ms, String token, Map extras) {
        AppMethodBeat.i(130049);
        // Taps whose xpath contains EditText never reach records and leave lastClickRecord
        // unchanged, so they neither break nor extend a run.
        if (xpath != null && xpath.contains("EditText")) {
            LogUtil.i(MonitorConstants.TAG, "filter xpath: " + xpath);
            AppMethodBeat.o(130049);
            return;
        }


        ClickRecord cur = new ClickRecord();
        cur.time = ms;
        cur.token = token;
        cur.xpath = xpath;
        cur.extras = extras;

        ClickRecord last = this.lastClickRecord;
        this.lastClickRecord = cur;

        // 没有上一条记录
        if (last == null) {
            this.records.add(cur);
            AppMethodBeat.o(130049);
            return;
        }

        // With maxCount 3 and a timeout of 500, taps with one token at 0, 300 and 600 form a run
        // of three, which is reported and reset. A tap at 1200 would not continue the run: the old
        // run would be checked once more and a new run would start with that tap.
        if (this.isSameXpathWithinInterval(last, cur)) {
            this.records.add(cur);
            if (this.checkQuickClick()) {
                this.records.clear();
                this.lastClickRecord = null;
            }
        } else {
            this.checkQuickClick();

            this.records.clear();
            this.records.add(cur);
        }

        AppMethodBeat.o(130049);
    }

    private boolean checkQuickClick() {
        AppMethodBeat.i(130023);
        int count = this.records.size();
        int maxCount = this.config.getMaxCount();

        if (count >= maxCount) {
            Map metric = new HashMap<>();
            metric.put("clickCount", String.valueOf(count));
            metric.put("clickThreshold", String.valueOf(maxCount));
            metric.put("intervalThreshold", String.valueOf(config.getTimeoutMs()));

            JSONArray array = new JSONArray();
            for (ClickRecord record : this.records) {
                JSONObject item = new JSONObject();
                try {
                    item.put("time", record.time);
                    item.put("token", record.token);
                    if (record.extras != null) {
                        // Each record's extras are copied as extra keys into its details item, so
                        // an extras key named time or token overwrites that field.
                        for (Map.Entry<String, String> entry : record.extras.entrySet()) {
                            item.put(entry.getKey(), entry.getValue());
                        }
                    }
                    array.put(item);
                } catch (JSONException e) {
                    // ignored
                }
            }

            metric.put("xpath", this.records.get(0).xpath);
            metric.put("details", array.toString());
            metric.put("type", "quick_click");
            metric.put("pageId", MonitorUtils.getPageId());

            // config.isEnabled() here controls only the screenshot: the current activity's window
            // is uploaded under a quick-click file name, and that name goes into the metric as
            // screenShot.
            if (config.isEnabled()) {
                String filename = CTCurrentWindowImageManager.createFileNameWithTag("quick-click");
                CTUploadFileImageModel model = new CTUploadFileImageModel();
                model.filename = filename;
                model.channel = "bbz_baseframework";
                CTCurrentWindowImageManager.uploadCurrentWindowImage(FoundationContextHolder.getCurrentActivity(), model, null);

                metric.put("screenShot", filename);
            }

            UBTLogUtil.logMetric("o_abnormal_behavior", 1.0, metric);

            // The flag is set only after the metric has been logged, so popErrorInfo reflects runs
            // that were actually reported.
            this.errorFlag = true;

            AppMethodBeat.o(130023);
            return true;
        }

        AppMethodBeat.o(130023);
        return false;
    }

    @Nullable
    @Override
    public String popErrorInfo() {
        AppMethodBeat.i(129957);
        // Returns null when no burst has been reported since the last call; otherwise it returns a
        // hasError JSON object and clears the flag.
        if (!this.errorFlag) {
            AppMethodBeat.o(129957);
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
        AppMethodBeat.o(129957);
        return res;
    }

    public void onClick(long ms, String token, String xpath, Map<String, String> extras) {
        AppMethodBeat.i(129940);
        if (!this.enabled) {
            AppMethodBeat.o(129940);
            return;
        }
        // The tap is handled on the handler thread, so the caller does not wait for the checks,
        // the logging or the screenshot upload.
        MonitorUtils.getHandler().post(() -> this.handleClick(xpath, ms, token, extras));
        AppMethodBeat.o(129940);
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
     * token decides which run a tap belongs to, while xpath and extras are used only in the
     * report.
     */
    public static class ClickRecord {
        public long time;
        public String token;
        public String xpath;
        public Map<String, String> extras;

        private ClickRecord() {
        }

    }

}
