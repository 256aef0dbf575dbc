/*
 * Keeps the behaviour log's state in one shared instance and turns each call into a text record.
 * init sets the app id, client code and environment, hands the context to DispatcherContext, and
 * makes the visit id once. Page views set the current page and its start time. Trace, event,
 * metric and page calls all go through record, which logs one line and keeps at most 500 in
 * memory. makeCustomerUserMetricMsg instead builds a full Payload from the same state and the
 * global variables.
 */
package com.ctrip.ubt.mobile;

import android.content.Context;
import android.util.Log;

import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.protobuf.MapFieldEntry;
import com.ctrip.ubt.protobuf.Payload;
import com.ctrip.ubt.protobuf.UserMetric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The behaviour log: page views, traces, events and metrics. Nothing is sent anywhere; each record
 * is written to the Android log and the latest ones are kept in memory.
 */
public class UBTMobileAgent {
    private static final String TAG = "UBT";
    /**
     * Cap of the in-memory list: the add that makes it 501 long drops the oldest line.
     */
    private static final int MAX_RECORDS = 500;
    private static final UBTMobileAgent instance = new UBTMobileAgent();

    /**
     * record and getRecords both lock on this list, so an add never interleaves with a copy.
     */
    private final LinkedList<String> records = new LinkedList<>();
    /**
     * Read and written only under its own lock; its entries become the custvars of each built
     * metric message.
     */
    private final Map<String, Object> globalVars = new HashMap<>();
    /**
     * Page-view identities count up from 1. makeCustomerUserMetricMsg stamps the current value as
     * pvid, which is 0 before any has been made.
     */
    private final AtomicInteger pageviewIdentify = new AtomicInteger(0);
    private String appId = "";
    private String clientCode = "";
    private String vid = "";
    private Environment environment = Environment.PRD;
    private String currentPage = "";
    private String pageID = "";
    private long pageStartTime;

    public static UBTMobileAgent getInstance() {
        return instance;
    }

    public void init(Context context, String appId, String clientCode, boolean debug, Environment environment) {
        this.appId = appId == null ? "" : appId;
        this.clientCode = clientCode == null ? "" : clientCode;
        this.environment = environment;
        DispatcherContext.getInstance().setContext(context);
        // A repeated init keeps the first visit id. It is the time in ms, a dot, then the first 8
        // hex digits of a random UUID, e.g. "12345.ab12cd34".
        if (vid.isEmpty()) {
            vid = System.currentTimeMillis() + "." + UUID.randomUUID().toString().substring(0, 8);
        }
    }

    public void setGlobalVars(Map<String, ?> vars) {
        // A null map is ignored, and a later value replaces an earlier one under the same key.
        if (vars != null) {
            synchronized (globalVars) {
                globalVars.putAll(vars);
            }
        }
    }

    public void updateClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public String getAppID() {
        return appId;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getVid() {
        return vid;
    }

    public String getPageID() {
        return pageID;
    }

    /**
     * Atomic increment, so each call gets a new value even across threads, starting at 1.
     */
    public int createPageviewIdentify() {
        return pageviewIdentify.incrementAndGet();
    }

    public void startPageView(String pageName, Map<String, ?> userInfo, Map<String, ?> extInfo) {
        // A null name is stored as the empty string, while the record line itself prints the name
        // as given.
        currentPage = pageName == null ? "" : pageName;
        pageID = currentPage;
        pageStartTime = System.currentTimeMillis();
        record("pageview", pageName, userInfo, extInfo);
    }

    public void endPageView() {
        // Uses the page started last; nothing is cleared, so getCurrentPage still reports that
        // page afterwards.
        record("pageview_end", currentPage, null, null);
    }

    /**
     * The page now shown: its id, name and when it started.
     */
    public Map<String, String> getCurrentPage(boolean withStartTime) {
        Map<String, String> page = new HashMap<>();
        page.put("pageId", pageID);
        page.put("page", currentPage);
        // Epoch milliseconds as text, 0 if no page view has started.
        if (withStartTime) {
            page.put("startTime", String.valueOf(pageStartTime));
        }
        return page;
    }

    public void trace(String name, Object value) {
        record("trace", name, value, null);
    }

    public void trace(String name, Object value, Map<String, ?> userInfo) {
        record("trace", name, value, userInfo);
    }

    public void debugTrace(String name, Map<String, ?> value, Map<String, ?> userInfo) {
        record("devtrace", name, value, userInfo);
    }

    public void sendEvent(String action, String type, String category, Map<String, ?> info) {
        // The three parts are joined with slashes: click, button and home give
        // "click/button/home".
        record("event", action + "/" + type + "/" + category, info, null);
    }

    public void sendMetric(String name, Number value, Map<String, ?> tags, Map<String, String> userInfo) {
        record("metric", name, value, tags);
    }

    public void sendMetric(String name, Number value, Map<String, ?> tags) {
        record("metric", name, value, tags);
    }

    public void sendDeltaMetric(String name, Number value, Map<String, ?> tags) {
        record("deltametric", name, value, tags);
    }

    public void wrapReactJSException(Map<String, ?> error) {
        record("jserror", "react", error, null);
    }

    public void appTerminated() {
        record("terminated", appId, null, null);
    }

    /**
     * A metric message on the current page, from this app, client and visit, ready to be sent on
     * its own (not through the metric queue).
     */
    public Message makeCustomerUserMetricMsg(String name, Number value, Map<String, String> tags) {
        UserMetric metric = new UserMetric();
        // The last identity handed out by createPageviewIdentify, or 0 if none was made.
        metric.pvid = (long) pageviewIdentify.get();
        metric.sid = 0L;
        metric.sequence = 0L;
        metric.ts = System.currentTimeMillis();
        metric.page = pageID;
        metric.metric_name = name;
        // A null value is sent as 0.
        metric.metric_value = value == null ? 0d : value.doubleValue();
        metric.tags = new ArrayList<>();
        if (tags != null) {
            for (Map.Entry<String, String> tag : tags.entrySet()) {
                metric.tags.add(new MapFieldEntry(tag.getKey(), tag.getValue()));
            }
        }
        Payload.PayloadMeta meta = new Payload.PayloadMeta();
        meta.appid = appId;
        meta.cid = clientCode;
        meta.vid = vid;
        meta.agent = new ArrayList<>();
        meta.custvars = new ArrayList<>();
        // Copied under the lock, so a concurrent setGlobalVars cannot change the map while it is
        // being iterated.
        synchronized (globalVars) {
            for (Map.Entry<String, Object> var : globalVars.entrySet()) {
                meta.custvars.add(new MapFieldEntry(var.getKey(), String.valueOf(var.getValue())));
            }
        }
        Payload payload = new Payload();
        payload.metric = metric;
        payload.payload_meta = meta;
        return new Message(payload);
    }

    /**
     * The latest records, oldest first.
     */
    public List<String> getRecords() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    private void record(String kind, String name, Object value, Map<String, ?> extra) {
        // Kind trace, name load, value 3 and a null extra give "trace load 3"; a null value prints
        // as null.
        String line = kind + " " + name + " " + value + (extra == null ? "" : " " + extra);
        Log.d(TAG, line);
        synchronized (records) {
            records.add(line);
            // Checked after each add, so the list is back at MAX_RECORDS or fewer before the lock
            // is released.
            if (records.size() > MAX_RECORDS) {
                records.removeFirst();
            }
        }
    }
}
