// Stand-in for the Getui GTC base SDK: http.GtHttpClient; it only holds its interceptors, no request goes out from here.
package com.getui.gtc.base.http;

import java.util.ArrayList;
import java.util.List;

public class GtHttpClient {
    private final List<Interceptor> interceptors;

    GtHttpClient(Builder builder) {
        interceptors = new ArrayList<>(builder.interceptors);
    }

    public static final class Builder {
        private final List<Interceptor> interceptors = new ArrayList<>();

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public GtHttpClient build() {
            return new GtHttpClient(this);
        }
    }
}
