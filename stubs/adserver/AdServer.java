// Stands in for the ad server the ad SDK asks (ADHttpClient, path restapi/soa2/13916/json/tripAds): every request is answered with one plain placeholder picture ad, whose picture it serves too.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class AdServer {
    /** A 9 x 16 solid blue PNG. */
    private static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAkAAAAQCAIAAABLKsIUAAAAE0lEQVR42mPwmnATF2IYlRv0cgDXy/SxJyKt7QAAAABJRU5ErkJggg==");

    private final HttpServer server;

    /** Listens on this machine at the port (0: any free one). */
    public AdServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/restapi/soa2/13916/json/tripAds", exchange -> answer(exchange, "application/json", ("{\"code\":200,\"message\":\"SUCCESS\","
                + "\"trackingid\":\"placeholder\",\"seats\":[{\"ads\":[{\"id\":\"placeholder\",\"creativeMaterial\":{\"creativeId\":\"placeholder\","
                + "\"type\":1,\"isShow\":true,\"showAdNotice\":true,\"url\":\"" + address() + "/placeholder.png\",\"width\":360,\"height\":640,\"duration\":3}}]}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.createContext("/placeholder.png", exchange -> answer(exchange, "image/png", PICTURE));
        server.start();
    }

    /** The address to set as the SDK's server address. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getRequestBody().readAllBytes();
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
