package ctrip.android.adlib.nativead.video.alpha;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/**
 * A player of videos with a transparent background, supplied by the app.
 */
public interface IAlphaVideoPlayer {

    interface Factory {
        IAlphaVideoPlayer create(Context context);
    }

    interface OnVideoStateListener {
        void onVideoStart();

        void onVideoEnd();

        void onVideoError();
    }

    View getPlayContainer();

    /**
     * The frame now shown, or null.
     */
    Bitmap getSnapshot();

    void setVideoStateListener(OnVideoStateListener listener);

    void startPlay(String url, boolean looping);

    void release();
}
