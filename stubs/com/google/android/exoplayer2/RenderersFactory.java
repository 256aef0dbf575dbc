// Stand-in for ExoPlayer 2.13 API: RenderersFactory.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
