// Stand-in for ExoPlayer 2.13 API: SimpleExoPlayer; there are no decoders here, so a prepared player stays idle and never plays.
package com.google.android.exoplayer2;

import android.content.Context;
import android.view.Surface;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private long positionMs;

    SimpleExoPlayer(Builder builder) {
    }

    /**
     * Ignores the source; ExoPlayer would start loading it and leave the idle state.
     */
    public void prepare(MediaSource mediaSource) {
    }

    public void setVideoSurface(Surface surface) {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public int getPlaybackState() {
        // Always idle here, so listeners, which this stub never calls, hear no change.
        return STATE_IDLE;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
    }

    /**
     * Moves only on seekTo here, not with playback as in ExoPlayer.
     */
    public long getCurrentPosition() {
        return positionMs;
    }

    public long getBufferedPosition() {
        return positionMs;
    }

    public long getDuration() {
        return -9223372036854775807L;
    }

    public long getContentDuration() {
        return -9223372036854775807L;
    }

    public void release() {
        listeners.clear();
        videoListeners.clear();
    }

    public static final class Builder {
        private LoadControl loadControl;

        public Builder(Context context, RenderersFactory renderersFactory) {
        }

        public Builder setLoadControl(LoadControl loadControl) {
            this.loadControl = loadControl;
            return this;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(this);
        }
    }
}
