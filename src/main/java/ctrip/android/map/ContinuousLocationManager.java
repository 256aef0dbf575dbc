package ctrip.android.map;

/**
 * Continuous (follow-me) locating. The app stops it whenever it goes to the background.
 */
public class ContinuousLocationManager {
    private static final ContinuousLocationManager instance = new ContinuousLocationManager();

    private boolean locating;

    public static ContinuousLocationManager getInstance() {
        return instance;
    }

    public boolean isLocating() {
        return locating;
    }

    public void stop() {
        locating = false;
    }
}
