package ctrip.android.adlib.http;


/**
 * Sends the ad requests as JSON over HTTP to the ad server address (a setting, 127.0.0.1 by default).
 */
public class ADHttpClient {
}
