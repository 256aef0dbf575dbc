package ctrip.business.filedownloader.http;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ctrip.business.filedownloader.utils.Precondition;

/**
 * One request of the downloader: the address, the method and the headers. Built with
 * {@link Builder}; a copy made with {@code new Builder(request)} can take other headers.
 */
public final class HttpRequest {
    private final String mUrl;
    private final String mMethod;
    private final Map<String, String> mHeaders;

    private HttpRequest(Builder builder) {
        mUrl = builder.mUrl;
        mMethod = builder.mMethod;
        mHeaders = Collections.unmodifiableMap(new HashMap<>(builder.mHeaders));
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
        private String mMethod;
        private final Map<String, String> mHeaders;

        public Builder() {
            mMethod = "GET";
            mHeaders = new HashMap<>();
        }

        public Builder(HttpRequest request) {
            mUrl = request.mUrl;
            mMethod = request.mMethod;
            mHeaders = new HashMap<>(request.mHeaders);
        }

        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public Builder setMethod(String method) {
            mMethod = method;
            return this;
        }

        /** Sets the header, replacing a value given before under the same name. */
        public Builder setHeader(String name, String value) {
            mHeaders.put(name, value);
            return this;
        }

        public HttpRequest build() {
            Precondition.checkNotNull(mUrl);
            return new HttpRequest(this);
        }
    }
}
