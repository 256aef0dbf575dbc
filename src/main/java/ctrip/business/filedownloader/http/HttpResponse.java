package ctrip.business.filedownloader.http;

import java.util.List;
import java.util.Map;

/**
 * An HTTP answer: status line, headers (each name with its values) and body.
 */
public final class HttpResponse {
    private final StatusLine mStatusLine;
    private final Map<String, List<String>> mHeaders;
    private final ResponseBody mBody;

    public HttpResponse(StatusLine statusLine, Map<String, List<String>> headers, ResponseBody body) {
        mStatusLine = statusLine;
        mHeaders = headers;
        mBody = body;
    }

    public StatusLine getStatusLine() {
        return mStatusLine;
    }

    public Map<String, List<String>> getHeaders() {
        return mHeaders;
    }

    /** The first value of the header, whatever the case of its name; null when absent. */
    public String getHeader(String name) {
        for (Map.Entry<String, List<String>> entry : mHeaders.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    public ResponseBody getBody() {
        return mBody;
    }
}
