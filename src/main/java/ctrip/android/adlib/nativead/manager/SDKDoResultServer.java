package ctrip.android.adlib.nativead.manager;


/**
 * Reports ad impressions and clicks to the ad server.
 */
public class SDKDoResultServer {
}
