package ctrip.android.http;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * The app's shared OkHttp client for plain HTTP requests. Requests are tagged; cancelRequest ends those of
 * a tag, queued or running.
 */
public class CtripHTTPClientV2 {
    private static final CtripHTTPClientV2 INSTANCE = new CtripHTTPClientV2();

    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static CtripHTTPClientV2 getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void cancelRequest(String tag) {
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
