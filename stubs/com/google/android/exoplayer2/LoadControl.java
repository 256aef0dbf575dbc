// Stand-in for ExoPlayer 2.13 API: LoadControl.
package com.google.android.exoplayer2;

public interface LoadControl {
}
