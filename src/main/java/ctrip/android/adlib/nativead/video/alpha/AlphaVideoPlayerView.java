/*
 * Plays a video through an IAlphaVideoPlayer made by ADContextHolder.alphaPlayfactory. The player
 * is created lazily on the first startPlay whose path resolves to a local file or a path known to
 * AdFileDownloader. While attached to a window, the view observes its FragmentActivity's
 * lifecycle; on detach it releases the player and stops observing. When a video ends, an ImageView
 * showing the last frame is laid over the player, either at once if the host has already stopped
 * or on the next ON_START. A playback error releases the player through a posted runnable.
 */
package ctrip.android.adlib.nativead.video.alpha;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.adlib.filedownloader.AdFileDownloader;
import ctrip.android.adlib.util.ADContextHolder;
import ctrip.android.adlib.util.AdFileUtil;
import ctrip.android.adlib.util.AdLogUtil;

/**
 * 播放视频
 */
public class AlphaVideoPlayerView extends FrameLayout implements LifecycleObserver {

    private static final String TAG = "AlphaVideoPlayerView";

    /**
     * Null until initPlayer succeeds and again after releasePlayer; startPlay creates a new one
     * whenever it finds null.
     */
    private IAlphaVideoPlayer player;
    // 播放完成最后一帧，暂停后呈现
    private Bitmap lastFrameSnapshot;
    // 界面后退导致的不可见
    private boolean isStoped;

    public AlphaVideoPlayerView(@NonNull Context context) {
        super(context);
    }

    public AlphaVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener is attached before the container is added. The player fills this layout.
     */
    private void initPlayer() {
        AppMethodBeat.i(41655);
        IAlphaVideoPlayer.Factory factory = ADContextHolder.alphaPlayfactory;
        // Both early returns leave player null, so startPlay skips playback and the next startPlay
        // tries again.
        if (factory == null) {
            AdLogUtil.e(TAG, "not set alphaPlayer factory");
            AppMethodBeat.o(41655);
            return;
        }
        Context context = getContext();
        if (context == null) {
            AdLogUtil.e(TAG, "context is null, can not init player");
            AppMethodBeat.o(41655);
            return;
        }

        player = factory.create(context);
        player.setVideoStateListener(onVideoStateListener);
        // Later snapshot ImageViews are added after this container, so they draw above the player.
        addView(player.getPlayContainer(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        AppMethodBeat.o(41655);
    }

    public void startPlay(String videoPath, final boolean looping) {
        AppMethodBeat.i(41670);
        // urlWrap is null when the path is null or empty, when it is not local and the downloader
        // throws, or when the downloader has nothing for it; then nothing plays.
        String urlWrap = playUrlWrap(videoPath);
        if (urlWrap == null || urlWrap.isEmpty()) {
            AdLogUtil.e(TAG, "video url is not download");
            AppMethodBeat.o(41670);
            return;
        }

        // A player is created only once a playable path is known; later calls reuse it until it is
        // released.
        if (player == null) {
            initPlayer();
        }
        // 开始播放
        if (player != null) {
            player.startPlay(urlWrap, looping);
        }
        AppMethodBeat.o(41670);
    }

    /**
     * Resolves the path in three steps: a null or empty path gives null, a path that
     * AdFileUtil.isLocalFile accepts is returned unchanged, and anything else gets the path
     * AdFileDownloader reports for it. Any exception from the downloader also gives null.
     */
    private String playUrlWrap(String videoPath) {
        AppMethodBeat.i(41680);
        if (videoPath == null || videoPath.isEmpty()) {
            AppMethodBeat.o(41680);
            return null;
        }
        if (AdFileUtil.isLocalFile(videoPath)) {
            AppMethodBeat.o(41680);
            return videoPath;
        }

        // 取缓存，没有，则返回null
        try {
            String cachePath = AdFileDownloader.getInstance().getFilePath(videoPath);
            AppMethodBeat.o(41680);
            return cachePath;
        } catch (Exception e) {
            AppMethodBeat.o(41680);
            return null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        AppMethodBeat.i(41703);
        super.onAttachedToWindow();
        // Observing starts only once the view is in a window and ends in onDetachedFromWindow, so
        // lifecycle callbacks arrive only while the view is shown.
        registerLifecycleObserver();
        AppMethodBeat.o(41703);
    }

    @Override
    protected void onDetachedFromWindow() {
        AppMethodBeat.i(41708);
        super.onDetachedFromWindow();
        // The player is released every time the view leaves its window, so a reattached view
        // builds a fresh player on its next startPlay.
        releasePlayer();
        unRegisterLifecycleObserver();
        AppMethodBeat.o(41708);
    }

    private void registerLifecycleObserver() {
        AppMethodBeat.i(41719);
        Context context = getContext();
        // Only a FragmentActivity context delivers lifecycle events; with any other context,
        // onStart and onStop never run here and isStoped stays false.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().addObserver(this);
        }
        AppMethodBeat.o(41719);
    }

    private void unRegisterLifecycleObserver() {
        AppMethodBeat.i(41729);
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().removeObserver(this);
        }
        AppMethodBeat.o(41729);
    }

    /*==============================生命周期============================*/

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        AppMethodBeat.i(41738);
        // 显示尚未呈现的最后一帧快照
        if (lastFrameSnapshot != null) {
            AdLogUtil.d(TAG, "seekToLastFrame on onStart");
            // Shows a snapshot kept by a completion that happened while the host had not stopped.
            // Clearing the field afterwards means the same snapshot is added only once.
            seekToLastFrame(lastFrameSnapshot);
            lastFrameSnapshot = null;
        }
        AppMethodBeat.o(41738);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Never reset to false in this class, so after the first stop every later completion shows
        // its snapshot at once.
        isStoped = true;
    }

    private void releasePlayer() {
        AppMethodBeat.i(41696);
        // The field is cleared before release runs, so any call made during or after release sees
        // no player.
        IAlphaVideoPlayer player = this.player;
        this.player = null;
        if (player != null) {
            player.release();
        }
        AppMethodBeat.o(41696);
    }

    private void playCompletion() {
        AppMethodBeat.i(41691);
        if (player == null) {
            AppMethodBeat.o(41691);
            return;
        }
        // If getSnapshot returns null, neither branch shows anything, and onStart skips it as
        // well.
        lastFrameSnapshot = player.getSnapshot();
        // 界面已停止过则直接显示快照，否则留到 onStart 时显示
        if (isStoped && lastFrameSnapshot != null) {
            AdLogUtil.d(TAG, "seekToLastFrame on playCompletion");
            seekToLastFrame(lastFrameSnapshot);
            lastFrameSnapshot = null;
        }
        AppMethodBeat.o(41691);
    }

    private void seekToLastFrame(Bitmap bitmap) {
        AppMethodBeat.i(41762);
        if (bitmap == null) {
            AppMethodBeat.o(41762);
            return;
        }
        // Any exception while creating or adding the ImageView is swallowed, leaving the player's
        // container visible as before.
        try {
            // 创建一个ImageView 代替播放器显示快照
            ImageView iv = new ImageView(getContext());
            iv.setImageBitmap(bitmap);
            addView(iv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            AdLogUtil.d(TAG, "seekToLastFrame");
        } catch (Exception e) {
        }
        AppMethodBeat.o(41762);
    }

    /**
     * Initialized with the view, so it already exists when initPlayer hands it to a new player.
     */
    private final IAlphaVideoPlayer.OnVideoStateListener onVideoStateListener = new IAlphaVideoPlayer.OnVideoStateListener() {
        @Override
        public void onVideoStart() {
            AppMethodBeat.i(41595);
            AdLogUtil.d(TAG, "start play");
            AppMethodBeat.o(41595);
        }

        @Override
        public void onVideoEnd() {
            AppMethodBeat.i(41603);
            playCompletion();
            AdLogUtil.d(TAG, "finish play");
            AppMethodBeat.o(41603);
        }

        @Override
        public void onVideoError() {
            AppMethodBeat.i(41608);
            AdLogUtil.d(TAG, "play error");
            // 关闭兜底
            AlphaVideoPlayerView.this.post(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(41582);
                    releasePlayer();
                    AppMethodBeat.o(41582);
                }
            });
            AppMethodBeat.o(41608);
        }
    };

}
