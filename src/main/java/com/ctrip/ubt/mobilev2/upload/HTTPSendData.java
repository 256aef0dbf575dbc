/*
 * Posts one behaviour-log record straight to the collector over HttpURLConnection and reports
 * whether it was accepted. The address is rebuilt on each call from the HTTP client's base URL.
 * Every failure, from a bad URL to the response, is logged and returned as false instead of being
 * thrown.
 */
package com.ctrip.ubt.mobilev2.upload;

import com.alibaba.fastjson.JSON;
import com.ctrip.ubt.mobile.common.UBTData;
import com.ctrip.ubt.mobile.util.LogCatUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import ctrip.android.httpv2.CTHTTPClient;

/**
 * Sends records to the behaviour-log collector, at the path "ubt/collect" of the service address
 * (the HTTP client's setting).
 */
public class HTTPSendData {
    private static final String LOG_TAG = "UBTMobileAgent-HTTPSendData";
    private static final String COLLECT_PATH = "ubt/collect";
    private static final int TIMEOUT_MS = 5000;
    private static final HTTPSendData instance = new HTTPSendData();

    public static HTTPSendData getInstance() {
        return instance;
    }

    /**
     * Posts the record as a JSON list at once; true when the collector answers 2xx.
     */
    public boolean realTimeSendUBTData(UBTData data) {
        if (data == null) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            String base = CTHTTPClient.getBaseUrl();
            // Joins with exactly one slash, so bases ending in api and in api/ both give
            // api/ubt/collect.
            URL url = new URL(base.endsWith("/") ? base + COLLECT_PATH : base + "/" + COLLECT_PATH);
            connection = (HttpURLConnection) url.openConnection();
            // Five seconds each for connecting and for reading the reply.
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The body is a JSON array holding just this record.
            byte[] body = JSON.toJSONString(Collections.singletonList(data)).getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // Only 200 through 299 count; a redirect or error status returns false.
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            LogCatUtil.d(LOG_TAG, "send failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                // Runs in finally, so the connection is released on success and on failure alike.
                connection.disconnect();
            }
        }
    }
}
