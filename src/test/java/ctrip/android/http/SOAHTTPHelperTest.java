/*
 * Runs a local server whose /slow handler parks for half a second before answering {}. It sends
 * one request and cancels it by the tag sendRequest returned, then sends a second request. Each
 * callback records its name, or its name plus failed, in answers, so the final list shows which
 * requests reached a callback.
 */
package ctrip.android.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.alibaba.fastjson.JSONObject;
import com.app.main.Started;
import com.sun.net.httpserver.HttpServer;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Plain requests through the shared helper, answered half a second later by a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class SOAHTTPHelperTest {

    /**
     * Filled by the callbacks and read by the test after idling the main looper.
     */
    private final List<String> answers = new ArrayList<>();

    @Test
    public void aRequestCancelledByItsTagIsNotAnswered() throws Exception {
        Started.agreed();
        HttpServer server = Started.serve();
        server.createContext("/slow", exchange -> {
            LockSupport.parkNanos(500_000_000L);
            // Length 2 matches the two bytes of {}.
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("{}".getBytes());
            }
        });
        String url = "http://localhost:" + server.getAddress().getPort() + "/slow";
        try {
            String tag = SOAHTTPHelperV2.getInstance().sendRequest(BaseHTTPRequest.buildReqeust(null, null).fullUrl(url), callback("cancelled"));
            // The cancel goes through the IM client manager using the tag from the shared helper,
            // so the test depends on both using the same tags.
            IMHttpClientManager.instance().cancelHelperRequest(tag);
            SOAHTTPHelperV2.getInstance().sendRequest(BaseHTTPRequest.buildReqeust(null, null).fullUrl(url), callback("kept"));
            Started.waitUntil(() -> answers.contains("kept"));
            // After kept arrives, another 0.6 s exceeds the 0.5 s the handler holds a request.
            // Idling then flushes main-thread posts, so any late answer to the cancelled request
            // would appear in the list.
            LockSupport.parkNanos(600_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.singletonList("kept"), answers);
        } finally {
            server.stop(0);
        }
    }

    private SOAHTTPHelperV2.HttpCallback<JSONObject> callback(String name) {
        return new SOAHTTPHelperV2.HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                answers.add(name);
            }

            @Override
            public void onFailed(BaseHTTPRequest request, Exception e) {
                answers.add(name + " failed");
            }
        };
    }
}
