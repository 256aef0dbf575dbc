package ctrip.android.map;

/**
 * Keeps locating continuously for map pages (a location device service). No location device is available
 * in this build, so continuous locating never runs and stopping it has nothing to end.
 */
public class ContinuousLocationManager {
    private static final ContinuousLocationManager INSTANCE = new ContinuousLocationManager();

    public static ContinuousLocationManager getInstance() {
        return INSTANCE;
    }

    public void stop() {
    }
}
