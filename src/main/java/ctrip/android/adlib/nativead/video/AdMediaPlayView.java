/*
 * Shows an ad video. playVideo adds the TextureView at the requested size, and start() builds the
 * MediaPlayer once both a path and a surface exist, so whichever of playVideo and
 * onSurfaceTextureAvailable runs second triggers it. Preparation is asynchronous; when prepared,
 * the player seeks to startPosition and starts only if the view is not marked as background,
 * reporting each stage to the PlayListener. beBackGround and beComeForce pause and resume the same
 * player, and release() drops it whenever a new start begins, the surface goes away or onDestroy
 * is called.
 */
package ctrip.android.adlib.nativead.video;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import ctrip.android.adlib.nativead.model.ScreenSnapshotModel;

/**
 * Plays an ad video with the platform MediaPlayer on a TextureView, sized to the display size
 * given. Going to the background pauses the video; coming back resumes it.
 */
public class AdMediaPlayView extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * Callbacks for the player's stages; onError gets either the MediaPlayer what/extra codes or
     * the text of an exception thrown while setting up the player.
     */
    public interface PlayListener {
        void onPrepared();

        void onVideoStart();

        void onCompletion();

        void onError(String msg);
    }

    public int displayWidth;
    public int displayHeight;
    public String playVideoPath;

    private final TextureView textureView;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private PlayListener listener;
    private boolean isLooping;
    private boolean isBackGround;
    /**
     * Applied to both channels; playBannerVideo sets it to 0 or 1, setVolume sets any value, and
     * start() applies it again to each new player.
     */
    private float volume = 1f;
    /**
     * Position in ms to seek to after preparing; 0 means play from the beginning, and the value
     * stays in force for later plays until changed.
     */
    private int startPosition;
    private int adType;

    public AdMediaPlayView(Context context) {
        super(context);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
    }

    public void setIsLooping(boolean isLooping) {
        this.isLooping = isLooping;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void playVideo(String path, int width, int height, PlayListener listener) {
        this.playVideoPath = path;
        this.displayWidth = width;
        this.displayHeight = height;
        this.listener = listener;
        // Detaches the TextureView if it was added before, because adding a view that still has a
        // parent throws.
        removeAllViews();
        // A size of 0 or less fills the parent in that direction; for example, 720 x 0 gives a
        // view 720 px wide and full height.
        LayoutParams params = new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, height > 0 ? height : LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(textureView, params);
        // With no surface yet, onSurfaceTextureAvailable starts playback once the texture is
        // ready.
        if (surface != null) {
            start();
        }
    }

    /** Plays a banner video, muted or not, from the given position after the given delay in ms. */
    public void playBannerVideo(boolean mute, String path, int start, int delay, PlayListener listener) {
        volume = mute ? 0f : 1f;
        startPosition = start;
        // Reuses the display size already set on the view, since this method is given none.
        postDelayed(() -> playVideo(path, displayWidth, displayHeight, listener), delay);
    }

    private void start() {
        // Any previous player is released first, so only one MediaPlayer exists at a time.
        release();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(playVideoPath);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(isLooping);
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.setOnPreparedListener(mp -> {
                if (listener != null) {
                    listener.onPrepared();
                }
                if (startPosition > 0) {
                    mp.seekTo(startPosition);
                }
                // In the background the player is left prepared but not started; beComeForce
                // starts it later.
                if (!isBackGround) {
                    mp.start();
                    if (listener != null) {
                        listener.onVideoStart();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                if (listener != null) {
                    listener.onCompletion();
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                if (listener != null) {
                    listener.onError("what=" + what + " extra=" + extra);
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e.toString());
            }
        }
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public boolean isPlaying() {
        // MediaPlayer throws IllegalStateException when queried in some states, for example after
        // an error; that case counts as not playing.
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public boolean isBackGround() {
        return isBackGround;
    }

    /** Length of the video in ms, 0 while unknown. */
    public int getVideoTime() {
        try {
            return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public void beBackGround() {
        isBackGround = true;
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void beComeForce() {
        isBackGround = false;
        // If the player's state refuses start, the player is rebuilt and prepared again
        // asynchronously.
        if (mediaPlayer != null && !isPlaying()) {
            try {
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                start();
            }
        }
    }

    /** The frame shown now, with the part of it that is on screen. */
    public ScreenSnapshotModel getLastFrameSnapshot() {
        ScreenSnapshotModel model = new ScreenSnapshotModel();
        model.setSnapshot(textureView.getBitmap());
        model.setSrcRect(new Rect(0, 0, textureView.getWidth(), textureView.getHeight()));
        return model;
    }

    public void onDestroy() {
        release();
        listener = null;
    }

    /**
     * Leaves the surface in place so a later start can reuse it.
     */
    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Wraps the texture for the player; if playVideo has already given a path, playback starts
        // here.
        surface = new Surface(texture);
        if (playVideoPath != null) {
            start();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player is released before the surface it draws on; returning true lets the
        // TextureView release the SurfaceTexture itself.
        release();
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
