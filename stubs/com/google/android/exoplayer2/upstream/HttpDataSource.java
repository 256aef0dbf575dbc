// Stand-in for ExoPlayer 2.13 API: upstream.HttpDataSource.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface HttpDataSource {
    class HttpDataSourceException extends IOException {
        public HttpDataSourceException(String message) {
            super(message);
        }
    }
}
