package ctrip.foundation.crouter.core;

import android.content.Context;

/**
 * A request to open a URL from a context, with its extras.
 */
public class CTUriRequest {
    private final Context context;
    private final String url;
    private final CTUriRequestParams params;

    private CTUriRequest(Builder builder) {
        context = builder.context;
        url = builder.url;
        params = builder.params;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public CTUriRequestParams getParams() {
        return params;
    }

    public static class Builder {
        private Context context;
        private String url;
        private CTUriRequestParams params;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(CTUriRequestParams params) {
            this.params = params;
            return this;
        }

        public CTUriRequest build() {
            return new CTUriRequest(this);
        }
    }
}
