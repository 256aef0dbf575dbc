/*
 * Puts one of two video views behind a single API. The view is an AlphaVideoPlayerView when alpha
 * is requested, type is 2 and ADContextHolder.alphaPlayfactory is set; otherwise it is an
 * AdMediaPlayView. Most methods forward only to an AdMediaPlayView, found through
 * getAdMediaPlayView, and return 0, false or "" when the alpha view is wrapped. playBannerVideo is
 * the one call that also reaches the alpha view. getRealVideoView exposes the wrapped view so a
 * parent layout can add it.
 */
package ctrip.android.adlib.nativead.video;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.adlib.nativead.video.alpha.AlphaVideoPlayerView;
import ctrip.android.adlib.util.ADContextHolder;
import ctrip.android.adlib.util.AdLogUtil;

public class MediaPlayViewWrapper {
    private static final String TAG = "MediaPlayViewWrapper";

    /**
     * Fixed at construction, so the choice made in newInstance holds for the wrapper's whole life.
     */
    private final View realVideoView; // 只会拿来给父视图添加的view，通用view

    private boolean isLoop;

    private MediaPlayViewWrapper(View realVideoView) {
        this.realVideoView = realVideoView;
    }

    /**
     * For example, (ctx, 2, true) with the factory set gives the alpha view, while (ctx, 1, true)
     * or (ctx, 2, false) gives AdMediaPlayView. Type 2 with a null factory also falls back to
     * AdMediaPlayView, so the alpha view is only built when its player can be created later.
     */
    public static MediaPlayViewWrapper newInstance(Context context, int type, boolean alpha) {
        AppMethodBeat.i(41486);
        if (alpha && type == 2 && ADContextHolder.alphaPlayfactory != null) {
            AdLogUtil.d(TAG, "create AlphaVideoPlayerView");
            MediaPlayViewWrapper wrapper = new MediaPlayViewWrapper(new AlphaVideoPlayerView(context));
            AppMethodBeat.o(41486);
            return wrapper;
        }
        // 普通广告等其他逻辑
        AdLogUtil.d(TAG, "create AdMediaPlayView");
        MediaPlayViewWrapper wrapper = new MediaPlayViewWrapper(new AdMediaPlayView(context));
        AppMethodBeat.o(41486);
        return wrapper;
    }

    /**
     * Returns null whenever the wrapped view is not an AdMediaPlayView, such as the alpha view.
     * Every forwarding method checks for that null before calling through.
     */
    private @Nullable
    AdMediaPlayView getAdMediaPlayView() {
        if (realVideoView instanceof AdMediaPlayView) {
            return (AdMediaPlayView) realVideoView;
        }
        return null;
    }

    /**
     * Background and foreground state reach AdMediaPlayView only. The alpha view follows its
     * host's lifecycle itself through its own observer.
     */
    public void beBackGround() {
        AppMethodBeat.i(41523);
        if (getAdMediaPlayView() != null) {
            getAdMediaPlayView().beBackGround();
        }
        AppMethodBeat.o(41523);
    }

    public void beComeForce() {
        AppMethodBeat.i(41530);
        if (getAdMediaPlayView() != null) {
            getAdMediaPlayView().beComeForce();
        }
        AppMethodBeat.o(41530);
    }

    /**
     * The size comes from AdMediaPlayView's fields as they stand; the alpha view always reports 0.
     */
    public int getDisplayHeight() {
        AppMethodBeat.i(41565);
        if (getAdMediaPlayView() != null) {
            int displayHeight = getAdMediaPlayView().displayHeight;
            AppMethodBeat.o(41565);
            return displayHeight;
        }
        AppMethodBeat.o(41565);
        return 0;
    }

    public int getDisplayWidth() {
        AppMethodBeat.i(41560);
        if (getAdMediaPlayView() != null) {
            int displayWidth = getAdMediaPlayView().displayWidth;
            AppMethodBeat.o(41560);
            return displayWidth;
        }
        AppMethodBeat.o(41560);
        return 0;
    }

    /**
     * Returns an empty string rather than null for the alpha view, so callers can use the result
     * without a null check.
     */
    public String getPlayVideoPath() {
        AppMethodBeat.i(41551);
        if (getAdMediaPlayView() != null) {
            String playVideoPath = getAdMediaPlayView().playVideoPath;
            AppMethodBeat.o(41551);
            return playVideoPath;
        }
        AppMethodBeat.o(41551);
        return "";
    }

    public View getRealVideoView() {
        return realVideoView;
    }

    /**
     * Any playback length comes only from AdMediaPlayView; with the alpha view this is always 0.
     */
    public int getVideoTime() {
        AppMethodBeat.i(41518);
        if (getAdMediaPlayView() != null) {
            int videoTime = getAdMediaPlayView().getVideoTime();
            AppMethodBeat.o(41518);
            return videoTime;
        }
        AppMethodBeat.o(41518);
        return 0;
    }

    /**
     * Always false for the alpha view, because it keeps no such state here.
     */
    public boolean isBackGround() {
        AppMethodBeat.i(41535);
        if (getAdMediaPlayView() != null) {
            boolean backGround = getAdMediaPlayView().isBackGround();
            AppMethodBeat.o(41535);
            return backGround;
        }
        AppMethodBeat.o(41535);
        return false;
    }

    /**
     * Reports false for the alpha view even while it is playing, since only AdMediaPlayView is
     * asked.
     */
    public boolean isPlaying() {
        AppMethodBeat.i(41545);
        if (getAdMediaPlayView() != null) {
            boolean playing = getAdMediaPlayView().isPlaying();
            AppMethodBeat.o(41545);
            return playing;
        }
        AppMethodBeat.o(41545);
        return false;
    }

    /**
     * 播放video
     *
     * @param mute     是否静音
     * @param loop     是否循环播放
     * @param filePath 文件路径
     * @param start    播放起始时间
     * @param delay    播放延时时间
     * @param listener listener
     */
    public void playBannerVideo(boolean mute, boolean loop, String filePath, int start, int delay, AdMediaPlayView.PlayListener listener) {
        AppMethodBeat.i(41512);
        if (getAdMediaPlayView() != null) {
            // The loop flag is set before playBannerVideo, so it already applies to the playback
            // that call starts.
            getAdMediaPlayView().setIsLooping(loop);
            getAdMediaPlayView().playBannerVideo(mute, filePath, start, delay, listener);
            AppMethodBeat.o(41512);
            return;
        }

        // The alpha view gets only the path and the loop flag; mute, start, delay and listener are
        // dropped for it.
        if (realVideoView instanceof AlphaVideoPlayerView) {
            ((AlphaVideoPlayerView) realVideoView).startPlay(filePath, loop);
        }
        AppMethodBeat.o(41512);
    }

    /**
     * Has no effect on the alpha view.
     */
    public void setAdType(int adType) {
        AppMethodBeat.i(41503);
        if (getAdMediaPlayView() != null) {
            getAdMediaPlayView().setAdType(adType);
        }
        AppMethodBeat.o(41503);
    }

}
