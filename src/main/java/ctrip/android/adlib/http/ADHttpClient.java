/*
 * Runs each JSON POST on a pooled worker thread. jsonObjectRequest rewrites the caller's url with
 * toServerUrl, post sends the body and parses the reply, and the listener is called back through a
 * main-looper Handler. Any exception along the way reaches onFailed wrapped in a VolleyError,
 * whether from a bad url, a timeout, a non-2xx status or a body that is not a JSON object; a
 * parsed reply reaches onSuccess. The server address is read from storage on every request, so a
 * changed setting applies to the next call.
 */
package ctrip.android.adlib.http;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ctrip.android.adlib.http.base.VolleyError;
import ctrip.foundation.storage.CTKVStorage;

/**
 * Posts the ad requests as JSON and reads JSON answers. Requests go to the ad server address, a
 * setting kept in storage (SystemParams / ad_service_base_url, this machine unless set): the
 * scheme and host of the url the caller gives are replaced by it, the path is kept. Answers are
 * delivered on the main thread.
 */
public class ADHttpClient {
    private static final String DEFAULT_SERVER_ADDRESS = "http://127.0.0.1:8081";

    private static final ADHttpClient INSTANCE = new ADHttpClient();
    private static final int TIMEOUT_MS = 10000;

    /**
     * A cached pool starts a new thread whenever no idle one is free, so concurrent requests do
     * not queue behind each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ADHttpClient getInstance() {
        return INSTANCE;
    }

    public void jsonObjectRequest(final String url, final JSONObject body, final ADHttpListener<JSONObject> listener) {
        executor.execute(() -> {
            try {
                JSONObject response = post(toServerUrl(url), body);
                mainHandler.post(() -> listener.onSuccess(response));
            } catch (Exception e) {
                // A null body, a malformed url, a timeout, a bad status and an unparsable reply
                // all end up here.
                VolleyError error = new VolleyError(e);
                mainHandler.post(() -> listener.onFailed(error));
            }
        });
    }

    private static String getServerAddress() {
        return CTKVStorage.getInstance().getString("SystemParams", "ad_service_base_url", DEFAULT_SERVER_ADDRESS);
    }

    private static String toServerUrl(String url) throws Exception {
        // getFile keeps the path and query. Because that path is absolute, it replaces any path on
        // the stored address, so only the stored scheme, host and port are used. A url with
        // /ad/list?x=1 therefore goes to the server address followed by /ad/list?x=1.
        return new URL(new URL(getServerAddress()), new URL(url).getFile()).toString();
    }

    private static JSONObject post(String url, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The status is checked before reading because HttpURLConnection's getInputStream
            // throws on error statuses. Any status outside 200 to 299 fails the request.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new VolleyError("http status " + status);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
            }
            // An empty body or one that is not a JSON object makes this constructor throw, and the
            // caller reports that as a failure.
            return new JSONObject(bytes.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
