package ctrip.android.httpv2.badnetwork;

/**
 * Whether a request is retried once when the network is poor.
 */
public class BadNetworkConfig {
    public final boolean retryWhenBadNetwork;
    /**
     * How many times a failed request is sent again.
     */
    public int retryCount = 1;
    /**
     * Whether the request may go out while the app is in the background.
     */
    public boolean sendWhenAppIsBackground = false;

    public BadNetworkConfig(boolean retryWhenBadNetwork) {
        this.retryWhenBadNetwork = retryWhenBadNetwork;
    }
}
