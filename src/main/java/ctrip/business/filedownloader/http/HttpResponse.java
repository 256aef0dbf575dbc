package ctrip.business.filedownloader.http;

import java.util.List;
import java.util.Map;

/**
 * A response of the downloader: status line, headers and the unread body.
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

    /** The first value of the header, matched without case; null when absent. */
    public String getHeader(String name) {
        for (Map.Entry<String, List<String>> entry : mHeaders.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name)
                    && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    public ResponseBody getBody() {
        return mBody;
    }
}
