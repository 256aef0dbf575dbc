/*
 * Starts a local HTTP server through Started.serve, captures the body of a request under
 * /restful/, and checks that the instalment query sent for a card carries that card's id.
 */
package ctrip.android.pay.http.service;

import static org.junit.Assert.assertTrue;

import com.app.main.Started;
import com.sun.net.httpserver.HttpServer;
import ctrip.android.pay.view.viewmodel.BankCardItemModel;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The card instalment query, sent to a pay gateway on this machine. */
@RunWith(RobolectricTestRunner.class)
public class PayCardStageInfoHttpTest {

    @Test
    public void theQueryNamesTheChosenCard() throws Exception {
        Started.agreed();
        AtomicReference<String> body = new AtomicReference<>();
        HttpServer server = Started.serve();
        server.createContext("/restful/", exchange -> {
            body.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Answers 200 with no body (length -1); the test needs only the request, not a usable
            // response.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        try {
            BankCardItemModel card = new BankCardItemModel();
            card.bankCardInfo.cardInfoId = "card-7";
            PayCardStageInfoHttp.INSTANCE.sendRequest(null, 10000L, null, card, null);
            // The request is sent off the test thread, so the test waits until the handler has
            // stored a body.
            Started.waitUntil(() -> body.get() != null);
            // The body doubles as the assertion message, so a failure shows what was sent.
            assertTrue(body.get(), body.get().contains("card-7"));
        } finally {
            // Stopping the server in finally frees it even when the wait or the assert fails.
            server.stop(0);
        }
    }
}
