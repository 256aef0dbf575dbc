package ctrip.foundation.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Recent notable app states (such as blocked touches), kept with their time for crash and
 * performance reports (the latest 50).
 */
public class AppStatusUtils {
    private static final int MAX_EVENTS = 50;
    private static final LinkedList<Map<String, String>> blockEvents = new LinkedList<>();

    public static void addBlockEvent(Map<String, String> event) {
        Map<String, String> copy = new HashMap<>(event);
        copy.put("time", String.valueOf(System.currentTimeMillis()));
        synchronized (blockEvents) {
            blockEvents.add(copy);
            if (blockEvents.size() > MAX_EVENTS) {
                blockEvents.removeFirst();
            }
        }
    }

    public static List<Map<String, String>> getBlockEvents() {
        synchronized (blockEvents) {
            return new ArrayList<>(blockEvents);
        }
    }
}
