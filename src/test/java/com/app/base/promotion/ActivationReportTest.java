/*
 * Runs a local server on the activation path and records every request body, then sets an android
 * id as if an earlier report had worked it out. After start-up and a regular activation report,
 * some body must carry that id in its androidid field.
 */
package com.app.base.promotion;

import static org.junit.Assert.assertTrue;

import com.app.main.Started;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Activation reports to 14156/IsActivation carry the hashed android id, also once it was worked out earlier. */
@RunWith(RobolectricTestRunner.class)
public class ActivationReportTest {

    @Test
    public void aLaterReportStillCarriesTheAndroidId() throws Exception {
        // Copy-on-write because the server thread adds bodies while the test thread streams over
        // them.
        List<String> bodies = new CopyOnWriteArrayList<>();
        HttpServer server = Started.serve();
        server.createContext("/14156/json/IsActivation", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            // The length sent matches the 2-byte "{}" body written after it.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        try {
            // As after an earlier report in this process.
            PromotionService.INSTANCE.setAndroidIdRes("a1");
            Started.agreed();
            PromotionService.INSTANCE.reportRegularActivation();
            Started.waitUntil(() -> bodies.stream().anyMatch(b -> b.contains("\"androidid\":\"a1\"")));

            // Repeats the wait's condition so a failure prints every body received.
            assertTrue(bodies.toString(), bodies.stream().anyMatch(b -> b.contains("\"androidid\":\"a1\"")));
        } finally {
            server.stop(0);
        }
    }
}
