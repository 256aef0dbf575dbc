package ctrip.android.network.tcphttp;

import ctrip.business.comm.SOTPClient;

/**
 * HTTP requests the app sends over the SOTP channel, known by their token.
 */
public class CtripAppHttpSotpManager {

    /** Cancels the request sent under this token; an unknown token changes nothing. */
    public static void cancelRequest(String token) {
        if (token != null) {
            SOTPClient.getInstance().cancelTask(token);
        }
    }
}
