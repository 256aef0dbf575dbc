package ctrip.android.network.pbhttp;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.httpv2.CTHTTPRequest;

/**
 * Builds HTTP requests whose body and answer are protobuf bytes.
 */
public class CtripAppHttpPBManager {

    private static final CtripAppHttpPBManager INSTANCE = new CtripAppHttpPBManager();

    public static CtripAppHttpPBManager getInstance() {
        return INSTANCE;
    }

    /** A request posting the bytes to the url as protobuf, answered as bytes. */
    public CTHTTPRequest<byte[]> buildHTTPRequestForPB(String url, byte[] body) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-protobuf");
        return CTHTTPRequest.buildHTTPRequest(url, body, byte[].class).httpHeaders(headers);
    }
}
