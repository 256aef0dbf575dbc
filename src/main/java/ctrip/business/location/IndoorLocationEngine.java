package ctrip.business.location;

/**
 * Locates inside buildings (a location device service). No location device is available in this build,
 * so the engine never runs and stopping it has nothing to end.
 */
public class IndoorLocationEngine {
    private static final IndoorLocationEngine INSTANCE = new IndoorLocationEngine();

    public static IndoorLocationEngine getInstance() {
        return INSTANCE;
    }

    public void stop() {
    }
}
