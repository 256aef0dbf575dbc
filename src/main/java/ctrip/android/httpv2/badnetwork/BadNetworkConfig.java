package ctrip.android.httpv2.badnetwork;

/**
 * Whether a request is retried once when the network is poor.
 */
public class BadNetworkConfig {
    public final boolean retryWhenBadNetwork;

    public BadNetworkConfig(boolean retryWhenBadNetwork) {
        this.retryWhenBadNetwork = retryWhenBadNetwork;
    }
}
