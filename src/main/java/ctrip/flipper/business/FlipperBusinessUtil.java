package ctrip.flipper.business;

/**
 * Facts about the developer tools (DevTools) package.
 */
public class FlipperBusinessUtil {
    private static final String TRIP_TOOLS_CLASS = "ctrip.android.triptools.TripToolPluginManager";

    private static Boolean tripToolsEnable;

    /** Whether the DevTools package is part of this build. */
    public static synchronized boolean isTripToolsEnable() {
        if (tripToolsEnable == null) {
            try {
                Class.forName(TRIP_TOOLS_CLASS);
                tripToolsEnable = true;
            } catch (ClassNotFoundException e) {
                tripToolsEnable = false;
            }
        }
        return tripToolsEnable;
    }
}
