// Stand-in for ExoPlayer 2.13 API: source.MediaSource.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
