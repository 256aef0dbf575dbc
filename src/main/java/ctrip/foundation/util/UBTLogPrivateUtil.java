/*
 * Keeps the framework's page records and sends monitors and exposures to the behaviour-log agent.
 * Each page start is recorded as a current page id plus a start time in two parallel lists capped
 * at 50 entries. getRelativePageIdByTime uses these lists to find which page was showing at a
 * given moment. Page metadata combines the agent's current page with this class's current page id.
 */
package ctrip.foundation.util;

import android.content.Context;

import com.ctrip.ubt.mobile.UBTMobileAgent;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Framework side of the behaviour log: page bookkeeping, monitors and exposures.
 */
public class UBTLogPrivateUtil {
    private static final String UNKNOWN_PAGE_ID = "unknown";
    /**
     * Parallel to pageIds: index i in both lists describes the same page start, so both are
     * trimmed together.
     */
    private static final LinkedList<long[]> pageStartTimes = new LinkedList<>();
    private static final LinkedList<String> pageIds = new LinkedList<>();
    private static String factPageId = UNKNOWN_PAGE_ID;
    private static long preInitTime;

    /**
     * Called first thing in the application's onCreate, before the log is set up.
     */
    public static void pre_init_UBT(Context context) {
        preInitTime = System.currentTimeMillis();
    }

    public static void logMonitor(String name, Number value, Map<String, ?> tags) {
        UBTMobileAgent.getInstance().sendMetric(name, value, tags, null);
    }

    /**
     * duration and data are put after userInfo, so they replace any userInfo entries with those
     * keys.
     */
    public static void logExposure(String name, int duration, String data, Map<String, ?> userInfo) {
        Map<String, Object> info = new HashMap<>();
        if (userInfo != null) info.putAll(userInfo);
        info.put("duration", duration);
        info.put("data", data);
        UBTMobileAgent.getInstance().trace(name, "exposure", info);
    }

    public static Map<String, String> getCurrentPageInfo() {
        return UBTMobileAgent.getInstance().getCurrentPage(true);
    }

    public static Map<String, String> getPageMetaInfo() {
        // Copies the agent's map before adding to it, so the agent's own map is left as it was.
        Map<String, String> meta = new HashMap<>(UBTMobileAgent.getInstance().getCurrentPage(false));
        meta.put("factPageId", factPageId);
        return meta;
    }

    public static String getFactPageId() {
        return factPageId;
    }

    /**
     * Records the start of a page whose id is not known yet.
     */
    public static synchronized void checkStartUnknownPageId(String sid, String pageName) {
        // A null page name is recorded as "unknown".
        factPageId = pageName == null ? UNKNOWN_PAGE_ID : pageName;
        pageIds.add(factPageId);
        pageStartTimes.add(new long[]{System.currentTimeMillis()});
        // Once there are 51 entries, the oldest is dropped from both lists, keeping 50.
        if (pageIds.size() > 50) {
            pageIds.removeFirst();
            pageStartTimes.removeFirst();
        }
    }

    public static synchronized void resetPageIDToUnknown() {
        // Only the current id changes; the recorded history is kept.
        factPageId = UNKNOWN_PAGE_ID;
    }

    /**
     * The page that was showing at the given time.
     */
    public static synchronized String getRelativePageIdByTime(long time) {
        String pageId = UBTMobileAgent.getInstance().getPageID();
        // Searches from newest to oldest. Example: starts at 1000 (A) and 2000 (B); time 1500
        // gives A, 2500 gives B, and 500 matches nothing and gives the agent's page id.
        for (int i = pageStartTimes.size() - 1; i >= 0; i--) {
            if (pageStartTimes.get(i)[0] <= time) {
                return pageIds.get(i);
            }
        }
        return pageId;
    }
}
