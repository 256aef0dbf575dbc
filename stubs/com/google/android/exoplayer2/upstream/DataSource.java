// Stand-in for ExoPlayer 2.13 API: upstream.DataSource; nothing is read here.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }
}
