/*
 * Starts a local HTTP server with two handlers, stores its address as the service base URL and
 * calls the client with relative paths. The login handler sets a cookie. The echo handler replies
 * with the Cookie header it received and the decoded query, joined by "|", so one string shows
 * both that the cookie was kept and how the parameters arrived.
 */
package com.app.base6.net;

import static org.junit.Assert.assertEquals;

import com.app.base.model.NameValue;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import ctrip.foundation.storage.CTKVStorage;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** base6's client against a server on localhost: paths go to the service address, the server's cookie comes back on the next request. */
@RunWith(RobolectricTestRunner.class)
public class UrlConnectionHttpClientTest {

    /**
     * Sends a 200 with the text's UTF-8 bytes, declaring their exact length before writing the
     * body.
     */
    private static void respond(HttpExchange exchange, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Test
    public void keepsTheServersCookieAndSendsTheParams() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/login", exchange -> {
            exchange.getResponseHeaders().add("Set-Cookie", "sid=abc; Path=/");
            respond(exchange, "ok");
        });
        server.createContext("/echo", exchange ->
                respond(exchange, exchange.getRequestHeaders().getFirst("Cookie") + "|" + exchange.getRequestURI().getQuery()));
        server.start();
        try {
            // Set before the client is created; the paths "login", "echo" and "missing" are
            // resolved against it.
            CTKVStorage.getInstance().setString("SystemParams", "http_service_base_url",
                    "http://localhost:" + server.getAddress().getPort() + "/");
            UrlConnectionHttpClient client = new UrlConnectionHttpClient();

            assertEquals("ok", client.postText("login", Collections.singletonList(new NameValue("user", "li")), null));
            // getQuery decodes the query, so "city=北京" after the cookie means the Chinese
            // parameter reached the server intact.
            assertEquals("sid=abc|city=北京", client.getText("echo", Collections.singletonList(new NameValue("city", "北京")), null));
            // A path with no handler gets the server's 404, which getResponse returns as a status
            // instead of throwing.
            assertEquals(404, client.getResponse("missing", null, null).getStatusCode());
        } finally {
            server.stop(0);
        }
    }
}
