package ctrip.common;

/**
 * Sets up the business-request network at start-up.
 */
public class CtripNetworkInitializer {

    /**
     * Points the requests at the servers of the current network environment.
     */
    public static void init() {
        CtripAppInitializer.refreshServerIp();
    }
}
