package ctrip.foundation.util;

/**
 * Shared state of the performance monitors: the current interaction's transaction id and whether
 * a touch was just found blocked.
 */
public class PerformanceUtil {
    public static String thransactionID = "";
    public static boolean hasTouchBlock = false;
}
