/*
 * Holds the image loader's set-up, made once through the Builder. build copies the builder's four
 * values into final fields, so changing the builder afterwards does not change a built config.
 * httpsMode is true unless the builder turns it off. userAgent and defaultDisplayImageOptions stay
 * null when they are never set.
 */
package ctrip.business.imageloader;

import android.content.Context;

/**
 * Set-up of the image loader: user agent, whether image URLs are moved to HTTPS, and the options
 * used when a call gives none.
 */
public class CtripImageLoaderConfig {
    final Context context;
    final String userAgent;
    final boolean httpsMode;
    final DisplayImageOptions defaultDisplayImageOptions;

    private CtripImageLoaderConfig(Builder builder) {
        context = builder.context;
        userAgent = builder.userAgent;
        httpsMode = builder.httpsMode;
        defaultDisplayImageOptions = builder.defaultDisplayImageOptions;
    }

    public static class Builder {
        private final Context context;
        private String userAgent;
        /**
         * HTTPS mode is on by default; only an explicit httpsMode(false) turns it off.
         */
        private boolean httpsMode = true;
        private DisplayImageOptions defaultDisplayImageOptions;

        public Builder(Context context) {
            // Keeps the application context rather than the one given, so the config never holds
            // on to an activity; a null context throws here.
            this.context = context.getApplicationContext();
        }

        public Builder userAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder httpsMode(boolean httpsMode) {
            this.httpsMode = httpsMode;
            return this;
        }

        public Builder defaultDisplayImageOptions(DisplayImageOptions options) {
            this.defaultDisplayImageOptions = options;
            return this;
        }

        public CtripImageLoaderConfig build() {
            return new CtripImageLoaderConfig(this);
        }
    }
}
