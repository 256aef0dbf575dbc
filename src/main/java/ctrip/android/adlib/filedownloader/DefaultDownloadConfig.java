package ctrip.android.adlib.filedownloader;

/**
 * Settings of one download: url, key under which it is remembered, file policy and callback.
 */
public class DefaultDownloadConfig {
    final String url;
    final String key;
    final AdFileTypePolicy fileTypePolicy;
    final DownloadCallback callback;

    private DefaultDownloadConfig(Builder builder) {
        url = builder.url;
        key = builder.key != null ? builder.key : builder.url;
        fileTypePolicy = builder.fileTypePolicy;
        callback = builder.callback;
    }

    public static class Builder {
        private String url;
        private String key;
        private AdFileTypePolicy fileTypePolicy;
        private DownloadCallback callback;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setFileTypePolicy(AdFileTypePolicy fileTypePolicy) {
            this.fileTypePolicy = fileTypePolicy;
            return this;
        }

        public Builder setCallback(DownloadCallback callback) {
            this.callback = callback;
            return this;
        }

        public DefaultDownloadConfig build() {
            return new DefaultDownloadConfig(this);
        }
    }
}
