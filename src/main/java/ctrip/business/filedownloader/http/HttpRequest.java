package ctrip.business.filedownloader.http;

import java.util.HashMap;
import java.util.Map;

/**
 * A request of the downloader: url, method (GET by default) and headers.
 */
public final class HttpRequest {
    private final String mUrl;
    private final String mMethod;
    private final Map<String, String> mHeaders;

    private HttpRequest(Builder builder) {
        mUrl = builder.mUrl;
        mMethod = builder.mMethod;
        mHeaders = new HashMap<>(builder.mHeaders);
    }

    public String getUrl() {
        return mUrl;
    }

    public String getMethod() {
        return mMethod;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public static final class Builder {
        private String mUrl;
        private String mMethod = "GET";
        private final Map<String, String> mHeaders = new HashMap<>();

        public Builder() {
        }

        public Builder(HttpRequest request) {
            mUrl = request.mUrl;
            mMethod = request.mMethod;
            mHeaders.putAll(request.mHeaders);
        }

        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public Builder setMethod(String method) {
            mMethod = method;
            return this;
        }

        public Builder addHeader(String name, String value) {
            mHeaders.put(name, value);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
