package ctrip.android.imlib.sdk.config;

/**
 * Connection settings of the XMPP channel.
 */
public class IMXmppConfig {
    private static boolean connectRepeatedly = false;

    /**
     * Whether a connect may start while another one is still running.
     */
    public static boolean couldConnectRepeatedly() {
        return connectRepeatedly;
    }
}
