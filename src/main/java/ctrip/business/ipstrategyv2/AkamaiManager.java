package ctrip.business.ipstrategyv2;

/**
 * The Akamai switches and addresses; Akamai is off here and no address belongs to it.
 */
public class AkamaiManager {
    public static boolean isOnlyAkamai() {
        return false;
    }

    public static boolean isAkamaiEnable() {
        return false;
    }

    public static boolean isAkamaiIP(String ip) {
        return false;
    }
}
