/*
 * Records are kept only while replay is enabled and a session is running, that is, between start
 * and end. A single sequence counter numbers the session: the line prefix shows its current value,
 * while event numbers and network ids each take the next value. One lock on the record list also
 * guards the custom values and package ids. start clears all of them and resets the counter, so
 * each session begins at 0.
 */
package ctrip.foundation.collect.app.replay;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import ctrip.foundation.collect.UbtCollectEvent;

/**
 * Records a page session so it can be replayed: the page, user events, network calls, A/B and
 * config values, storage reads and custom values, in order, kept in memory (latest 2000) and
 * written to the log. Private custom values are recorded without their value.
 */
public class ReplayCollectTrace {
    private static final String TAG = "ReplayCollectTrace";
    private static final int MAX_RECORDS = 2000;
    private static final LinkedList<String> records = new LinkedList<>();
    private static final Map<String, String> customValues = new HashMap<>();
    private static final List<String> pkgIds = new ArrayList<>();
    /**
     * Reset to 0 by start; getAndIncreaseSequence, traceEvent without a number and getNetworkId
     * each move it on by one.
     */
    private static final AtomicInteger sequence = new AtomicInteger(0);
    private static volatile boolean enable = false;
    private static volatile boolean isReplay = false;
    private static volatile boolean recording = false;

    public static void setEnable(boolean on) {
        enable = on;
    }

    public static void setIsReplay(boolean replay) {
        isReplay = replay;
    }

    public static boolean getIsReplay() {
        return isReplay;
    }

    private static void record(String kind, String text) {
        // Both switches must be on; setEnable alone records nothing until start is called.
        if (!enable || !recording) {
            return;
        }
        // Reads the counter without moving it, so several records in a row can share a prefix.
        String line = sequence.get() + " " + kind + " " + text;
        Log.d(TAG, line);
        synchronized (records) {
            records.add(line);
            // Keeps the latest 2000 lines: adding the 2001st drops the oldest.
            if (records.size() > MAX_RECORDS) {
                records.removeFirst();
            }
        }
    }

    /**
     * State is cleared before recording is turned on, so the start line is the first of the new
     * session and carries sequence 0.
     */
    public static void start(String viewController, String url, boolean containsInsurance, Map<String, Object> data) {
        synchronized (records) {
            records.clear();
            customValues.clear();
            pkgIds.clear();
        }
        sequence.set(0);
        recording = true;
        record("start", viewController + " " + url + " insurance=" + containsInsurance + " " + data);
    }

    public static void end() {
        // Written before recording is switched off, since record drops anything after that.
        record("end", "");
        recording = false;
    }

    public static int getAndIncreaseSequence() {
        return sequence.getAndIncrement();
    }

    /**
     * The id is kept even outside a session, while the log line is written only during one.
     */
    public static void addPkgId(String pkgId) {
        synchronized (records) {
            pkgIds.add(pkgId);
        }
        record("pkg", pkgId);
    }

    public static void traceEvent(UbtCollectEvent event, int seq) {
        record("event", seq + " " + event);
    }

    /**
     * A native event, numbered next in the session.
     */
    public static void traceEvent(UbtCollectEvent event) {
        traceEvent(event, getAndIncreaseSequence());
    }

    public static void traceCustom(String key, String value, boolean isPrivate) {
        synchronized (records) {
            // The full value is stored even for private keys; only the log line hides it, and
            // getCustomLogValue returns the real value.
            customValues.put(key, value);
        }
        record("custom", key + "=" + (isPrivate ? "***" : value));
    }

    public static String getCustomLogValue(String key) {
        synchronized (records) {
            String value = customValues.get(key);
            // A key never traced gives an empty string rather than null.
            return value == null ? "" : value;
        }
    }

    /**
     * An id for one call of the service, unique within the session.
     */
    public static String getNetworkId(String serviceCode, String serviceName) {
        // For example, code "A" and name "B" with the counter at 3 give "A_B_3" and move the
        // counter to 4.
        return serviceCode + "_" + serviceName + "_" + getAndIncreaseSequence();
    }

    public static void traceNetwork(String serviceCode, String serviceName, String networkId, int seq, boolean fromCache) {
        // Records the call as successful.
        traceNetwork(serviceCode, serviceName, networkId, seq, fromCache, true);
    }

    public static void traceNetwork(String serviceCode, String serviceName, String networkId, int seq, boolean fromCache, boolean success) {
        record("network", serviceCode + "/" + serviceName + " id=" + networkId + " seq=" + seq + " cache=" + fromCache + " ok=" + success);
    }

    public static void traceABTest(String code, String version) {
        record("abtest", code + "=" + version);
    }

    public static void traceMobileConfig(String name, String value) {
        record("config", name + "=" + value);
    }

    public static void traceStorage(String domain, String key, Object value) {
        record("storage", domain + "/" + key + "=" + value);
    }
}
