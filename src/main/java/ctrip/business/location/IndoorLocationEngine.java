package ctrip.business.location;

/**
 * Indoor positioning (from nearby beacons and Wi-Fi). This build has no indoor positioning
 * engine, so it never runs and stopping it does nothing.
 */
public class IndoorLocationEngine {
    private static final IndoorLocationEngine instance = new IndoorLocationEngine();

    public static IndoorLocationEngine getInstance() {
        return instance;
    }

    public void stop() {
    }
}
