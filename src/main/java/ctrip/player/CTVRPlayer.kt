/*
 * A FrameLayout that plays mediaUrl through a SimpleExoPlayer and overlays a cover image, loading
 * indicators, play/pause, seek bar, volume, close, replay, network-error and touch-guide views.
 * The caller passes configuration to initVRPlayerParam, which stores it and calls prepare. prepare
 * builds the ExoPlayer and a controller created with k.d0 on a fresh GLTextureView, and the
 * controller's surface callback supplies ExoPlayer's video surface. ExoPlayer callbacks on this
 * instance set numeric status codes reported to statusCallback and switch the overlays. A
 * self-rescheduling handler pushes progress once a second. Detaching from the window destroys
 * everything, and attaching again prepares a new player.
 */
package ctrip.player

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.Surface
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.app.main.R
import com.google.android.apps.muzei.render.GLTextureView
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.video.VideoListener

import ctrip.android.basebusiness.iconfont.IconFontView
import ctrip.android.basecupui.toast.ToastUtil
import ctrip.base.ui.videoplayer.player.core.exo.ExoMediaSourceHelper
import ctrip.base.ui.videoplayer.player.util.CTVideoPlayerUtil
import ctrip.base.ui.videoplayer.player.view.VideoHorizontalLoadingView
import ctrip.business.imageloader.CtripImageLoader
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.threadUtils.ThreadUtils
import ctrip.player.config.PlayerConfigFactory
import ctrip.player.config.VRPlayerDisplayConfig
import ctrip.player.config.VRPlayerLogicConfig
import ctrip.player.control.AudioFocusManager
import ctrip.player.control.VRPlayerControl
import ctrip.player.helper.CoverImageOptions
import ctrip.player.helper.PlayerTracker
import ctrip.player.helper.PlayerUtils
import ctrip.player.listener.PlayerListener
import ctrip.player.network.CTVRNetworkChangeReceiver
import ctrip.player.network.NetworkStatusListener
import ctrip.player.network.VRNetworkStatus
import ctrip.player.param.VRPlayerParams
import ctrip.player.widget.CTVREyePositionView
import ctrip.player.widget.CTVRNetworkErrorView
import ctrip.player.widget.CTVRPlayerSeekbarView

import java.util.Timer
import java.util.TimerTask

import kotlin.math.roundToInt
import kotlin.math.roundToLong

import u.b.a.e
import u.b.a.k
import u.b.a.m.b

/**
 * The instance registers itself as ExoPlayer event and video listener and as the seek bar's
 * listener, so those callbacks below drive the UI.
 */
@SuppressLint("ClickableViewAccessibility")
class CTVRPlayer(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet), Player.EventListener, SeekBar.OnSeekBarChangeListener, VRPlayerControl, VideoListener {

    /**
     * Set by initVRPlayerParam; prepare does nothing while this is null.
     */
    private var playerParam: VRPlayerParams? = null

    /**
     * Built in initVrController and stays null when logicConfig is null, so every call on it is
     * null-safe.
     */
    internal var vrController: k? = null

    /**
     * Stops prepare from running twice; onDestroy clears it so a later prepare builds a new
     * player.
     */
    @Volatile
    private var prepared = false

    private var focused = true

    /**
     * Codes as set in this class: 0 params set, 1 preparing, 2 prepared, 3 playing, 4 buffering, 5
     * paused, 6 paused by user, 7 ended, -1 error.
     */
    @Volatile
    private var playerStatus = 0
    
    /**
     * Only drives auto-hiding of the touch guide; a new Timer is created for each schedule.
     */
    private var progressTimer: Timer? = null

    private var mediaUrl: String? = null

    /**
     * Created in initPlayer and released and nulled in onDestroy; internal so
     * CTVRPlayerSurfaceRunnable can set its surface.
     */
    internal var exoPlayer: SimpleExoPlayer? = null

    /**
     * Together with lastPlayWhenReady, this holds the last pair handled by onPlayerStateChanged,
     * so repeated callbacks with the same pair are ignored.
     */
    private var lastPlaybackState = Player.STATE_IDLE

    private var lastPlayWhenReady = false

    /**
     * The tag on playPauseIcon, not its glyph, decides whether a tap pauses or plays.
     */
    private val playIconTagPlay = 1

    private val playIconTagPause = 2

    private var displayConfig: VRPlayerDisplayConfig? = null

    private var tracker: PlayerTracker? = null

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view. Each message
     * updates progress and queues the next one, which forms a one-second loop until
     * stopProgressUpdates clears it.
     */
    private val progressHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            updateProgress()
            startUpdateProgressTimer()
        }
    }

    private var statusCallback: PlayerListener? = null

    /**
     * Written back into playWhenReady by onResume; it starts from autoPlay and is recomputed on
     * each onPause.
     */
    private var playWhenReadyOnResume = true

    /**
     * Volume captured by mute; 0 counts as nothing saved, so openVolume falls back to 1.0.
     */
    private var savedVolume: Float = 0.0f

    private var interactiveLayoutHidden = false

    /**
     * Set on the first drag, so the swipe is logged once per instance.
     */
    private var interactiveLayoutDragged = false

    /**
     * playWhenReady captured in onDestroy; when true it makes pauseForLifecycle keep
     * playWhenReadyOnResume true.
     */
    private var resumePlayWhenReady = false

    /**
     * Last position seen while playing; used to resume after an error and for length tracing.
     */
    private var lastPosition = 0L

    @Volatile
    private var touchGuideShowing = false

    /**
     * Compares each new status with the previous networkStatus. On reconnecting it resumes
     * automatically only when the error dialog is hidden, because then no retry button was
     * offered. networkStatus starts null, so the first callback cannot trigger a resume.
     */
    private val networkChangeReceiver = CTVRNetworkChangeReceiver(object : NetworkStatusListener {
        override fun onNetworkStatusChanged(status: VRNetworkStatus) {
            if (networkStatus == VRNetworkStatus.NOT_CONNECTED && status != VRNetworkStatus.NOT_CONNECTED) {
                if (displayConfig?.hideErrorDialog == true) {
                    resumePlayFromError()
                }
            }
            when (status) {
                VRNetworkStatus.CONNECTED_NOT_WIFI -> showNoWifiToast()
                else -> {}
            }
            // Stored last so that the comparison above sees the previous status.
            networkStatus = status
        }

    })

    private var networkStatus: VRNetworkStatus? = null

    /**
     * Set once the non-Wi-Fi toast appears and never cleared, so the toast shows at most once per
     * instance.
     */
    private var notWifiToastShown = false

    /**
     * Replaced with a new view on each initVrController run.
     */
    private var glTextureView: GLTextureView? = null

    // region 通用媒体元素
    private val playerContainer: FrameLayout

    private val coverImage: ImageView

    private val bottomControllerLayout: LinearLayout

    private val playPauseIcon: IconFontView

    private val seekBar: CTVRPlayerSeekbarView

    private val curTimeText: TextView

    private val totalTimeText: TextView

    private val loadingView: VideoHorizontalLoadingView

    private val closeLayout: LinearLayout

    private val volumeSwitchLayout: LinearLayout

    private val volumeIcon: ImageView

    private val touchGuideLayout: FrameLayout

    private val normalLoadingView: LottieAnimationView

    private val replayIcon: IconFontView

    private val networkErrorView: CTVRNetworkErrorView

    private val interactiveLayout: FrameLayout

    private val eyePositionView: CTVREyePositionView
    // endregion

    init {
        // Inflating with this as the root attaches the layout and returns this view, so the
        // lookups below search the player's own hierarchy.
        val view = inflate(context, R.layout.ct_vr_player_container_layout, this)
        playerContainer = view.findViewById(R.id.fl_player_container)
        coverImage = view.findViewById(R.id.im_cover_picture)
        bottomControllerLayout = view.findViewById(R.id.ll_vr_bottom_controller_layout)
        playPauseIcon = view.findViewById(R.id.im_vr_bottom_play_or_pause_icon)
        seekBar = view.findViewById(R.id.vr_player_seekBar)
        curTimeText = view.findViewById(R.id.tv_vr_player_cur_time)
        totalTimeText = view.findViewById(R.id.tv_vr_player_total_time)
        loadingView = view.findViewById(R.id.vr_loading_view)
        closeLayout = view.findViewById(R.id.ll_vr_close)
        volumeSwitchLayout = view.findViewById(R.id.ll_vr_switch_volume_status)
        volumeIcon = view.findViewById(R.id.im_vr_volume_icon)
        touchGuideLayout = view.findViewById(R.id.vr_move_touch_guide_layout)
        normalLoadingView = view.findViewById(R.id.vr_normal_loading_view)
        replayIcon = view.findViewById(R.id.vr_replay_view)
        networkErrorView = view.findViewById(R.id.vr_network_error_view)
        interactiveLayout = view.findViewById(R.id.vr_interactive_layout)
        eyePositionView = view.findViewById(R.id.vr_eye_position_view)
    }

    private var audioFocusHelper: AudioFocusManager? = AudioFocusManager(this)

    /**
     * Notified when the close button is tapped, after the close is logged.
     */
    public var operationTriggerListener: OperationTriggerListener? = null

    /**
     * Order: status 1, cover, ExoPlayer, controller, network receiver, status 2. It runs once
     * until onDestroy, and it is a silent no-op while playerParam is null, so an attach before
     * initVRPlayerParam does nothing.
     */
    override fun prepare() {
        if (prepared) {
            return
        }
        playerParam?.let {
            setPlayerStatus(1)
            // The subtitle field is what gets used as the cover image URL.
            loadCoverImage(it.subtitle)
            initPlayer(it)
            initVrController(it.index, it.logicConfig)
            networkChangeReceiver.register()
            prepared = true
            setPlayerStatus(2)
        }
    }

    /**
     * Builds a new source from mediaUrl on each call; used for the first prepare and for each
     * error retry.
     */
    private fun createMediaSource(): MediaSource {
        return ExoMediaSourceHelper.getInstance(context).getMediaSource(mediaUrl)
    }

    private fun dismissNetworkError() {
        networkErrorView.dismiss()
    }

    /**
     * With hideErrorDialog, only the loading state is shown and recovery is left to the network
     * receiver. Otherwise the retry view is shown and the controls are hidden.
     */
    private fun showNetworkError() {
        if (displayConfig?.hideErrorDialog == true) {
            showLoadingState()
            return
        }
        hideLoadingShowProgress()
        networkErrorView.show(object : CTVRNetworkErrorView.OnRetryListener {
            override fun onRetry() {
                resumePlayFromError()
            }

        })
        bottomControllerLayout.hide()
    }

    /**
     * Re-prepares with a fresh source, returns to lastPosition, then plays.
     */
    private fun resumePlayFromError() {
        exoPlayer?.prepare(createMediaSource())
        exoPlayer?.seekTo(lastPosition)
        play()
    }

    private fun showNoWifiToast() {
        // Requires displayConfig to be present with hideNotWifiNotice explicitly false, so a null
        // config shows no toast.
        if (!notWifiToastShown && displayConfig?.hideNotWifiNotice == false) {
            ToastUtil.show("当前非WIFI环境，请注意网络使用情况")
            notWifiToastShown = true
        }
    }

    /**
     * Applies the visibility flags and listeners from displayConfig and does nothing when it is
     * null. It must run after prepare, because mute and openVolume act only once exoPlayer exists.
     */
    private fun bindControllerButtons() {
        displayConfig?.run {
            interactiveLayout.setVisible(!hideInteractiveLayout)
            interactiveLayoutHidden = hideInteractiveLayout

            closeLayout.setVisible(!hideCloseButton)
            closeLayout.setOnClickListener {
                tracker?.logClose()
                operationTriggerListener?.onOperationTrigger()
            }

            volumeSwitchLayout.setVisible(!hideMuteButton)
            volumeSwitchLayout.setOnClickListener {
                switchVolumeOpenOrClose()
            }
            if (isMuted) {
                mute()
            } else {
                openVolume()
            }

            bottomControllerLayout.setVisible(!hideProgressLayout)
            bindProgressControls()
            eyePositionView.setVisible(!hideEyePositionView)
        }
    }

    /**
     * 1 only when the config says 1; null or any other value gives 0.
     */
    private val loadingMode: Int
        get() {
            val isSimpleMode = displayConfig?.loadingMode
            return if (isSimpleMode != null && isSimpleMode == 1) 1 else 0
        }

    private fun isLoadingModeEnabled() = 1 == loadingMode

    /**
     * Mode 1 uses the horizontal bar, otherwise the Lottie view. It also hides the controls and
     * stops the progress loop while loading.
     */
    private fun showLoadingState() {
        if (isLoadingModeEnabled()) {
            normalLoadingView.hide()
            loadingView.show()
            loadingView.startAnimator()
        } else {
            loadingView.hide()
            normalLoadingView.show()
            normalLoadingView.playAnimation()
        }
        bottomControllerLayout.hide()
        stopProgressUpdates()
    }

    private fun hideLoadingShowProgress() {
        normalLoadingView.hide()
        loadingView.hide()
        loadingView.stopAnimator()
        // Controls come back only when a config exists and does not hide them.
        displayConfig?.let {
            if (!it.hideProgressLayout) {
                bottomControllerLayout.show()
            }
        }
    }

    private fun bindProgressControls() {
        if (displayConfig?.hideProgressLayout == true) {
            return
        }
        playPauseIcon.setOnClickListener {
            if (playPauseIcon.tag == playIconTagPause) {
                tracker?.logPause()
                pause()
            } else {
                tracker?.logPlay()
                play()
            }
        }
        // The initial icon follows autoPlay; onIsPlayingChanged keeps it in sync afterwards.
        updatePlayIcon(displayConfig?.autoPlay == true)
        // On this scale one unit is duration/100000, e.g. 1.2 ms for a 120 s video.
        seekBar.max = MAX_PROGRESS
        seekBar.setOnSeekBarChangeListener(this@CTVRPlayer)
    }

    /**
     * Called from a tap and from the timer; the flag check makes whichever comes second a no-op.
     */
    internal fun dismissMoveTouchGuide() {
        if (touchGuideShowing) {
            progressTimer?.cancel()
            touchGuideLayout.hide()
            touchGuideShowing = false
        }
    }

    /**
     * java.util.Timer runs its task on its own thread, so the hide is posted to the UI thread. The
     * previous timer is cancelled, so only the latest schedule fires.
     */
    private fun scheduleHideTouchGuide() {
        progressTimer?.cancel()
        progressTimer = Timer()
        progressTimer?.schedule(object : TimerTask() {
            override fun run() {
                ThreadUtils.runOnUiThread(TouchGuideDismissTask(this@CTVRPlayer))
            }
        }, TOUCH_GUIDE_HIDE_DELAY)
    }

    /**
     * Runs on the first rendered frame; tapping or a 3 s timer hides the guide.
     */
    private fun showTouchGuide() {
        if (PlayerUtils.shouldShowMoveTouchGuide(playerParam)) {
            touchGuideShowing = true
            touchGuideLayout.show()
            PlayerUtils.resetMoveTouchGuide(playerParam?.url)
            tracker?.logOnboarding()
            touchGuideLayout.setOnClickListener {
                dismissMoveTouchGuide()
            }
            scheduleHideTouchGuide()
        } else {
            touchGuideLayout.hide()
            touchGuideShowing = false
        }
    }

    private fun loadCoverImage(url: String?) {
        if (url.isNullOrEmpty()) {
            coverImage.hide()
        } else {
            coverImage.show()
            CtripImageLoader.getInstance().displayImage(url, coverImage, CoverImageOptions.createCoverOptions())
        }
    }

    /**
     * While playing, the tag is set to pause so the next tap pauses; otherwise the next tap plays.
     */
    private fun updatePlayIcon(isPlaying: Boolean) {
        if (isPlaying) {
            playPauseIcon.setCode("\uEF68")
            playPauseIcon.tag = playIconTagPause
        } else {
            playPauseIcon.setCode("\uEF63")
            playPauseIcon.tag = playIconTagPlay
        }
    }

    /**
     * Maps a millisecond position onto the seek bar: progress = MAX_PROGRESS * position /
     * duration, rounded. For example, 30000 of 120000 gives 25000. Positions past the duration are
     * clamped to it.
     */
    private fun setProgress(position: Long) {
        if (displayConfig?.hideProgressLayout == true) {
            return
        }
        val duration = exoPlayer?.duration ?: 0
        val bufferedPosition = exoPlayer?.bufferedPosition ?: 0
        val newPosition = if (position > duration) duration else position
        var bufferedProgress = 0
        var progress = 0
        // With duration 0 the position clamps to 0, so 0/0 gives NaN and roundToInt throws; the
        // catch leaves both values at 0.
        try {
            bufferedProgress = (bufferedPosition * MAX_PROGRESS.toFloat() / duration.toFloat()).roundToInt()
            progress = (MAX_PROGRESS.toFloat() * newPosition / duration.toFloat()).roundToInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        seekBar.secondaryProgress = bufferedProgress
        seekBar.progress = progress
        curTimeText.text = CTVideoPlayerUtil.formatTime(newPosition)
        totalTimeText.text = CTVideoPlayerUtil.formatTime(duration)
    }

    /**
     * Removing any pending message first keeps a single loop, even though this is called on
     * STATE_READY, on each tick and after seeking.
     */
    private fun startUpdateProgressTimer() {
        progressHandler.removeMessages(0)
        progressHandler.sendEmptyMessageDelayed(0, PROGRESS_UPDATE_DELAY)
    }


    /**
     * The listener gets the position on every tick, even while paused; the seek bar and
     * lastPosition change only in STATE_READY with playWhenReady.
     */
    private fun updateProgress() {
        statusCallback?.onProgress(exoPlayer?.currentPosition ?: 0, exoPlayer?.duration ?: 0)
        if (isPlayingNow()) {
            val position = exoPlayer?.currentPosition ?: 0
            lastPosition = position
            setProgress(position)
        }
    }

    @SuppressLint("InflateParams")
    private fun initPlayer(vrPlayerParams: VRPlayerParams?) {
        if (vrPlayerParams == null) {
            return
        }
        val loadControl = defaultLoadControl

        exoPlayer = SimpleExoPlayer.Builder(context, renderersFactory).setLoadControl(loadControl).build()
        exoPlayer?.prepare(createMediaSource())
        exoPlayer?.playWhenReady = false
        exoPlayer?.addListener(this)
        exoPlayer?.addVideoListener(this)
        exoPlayer?.repeatMode = if (vrPlayerParams.displayConfig?.loopPlay == true) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF

    }

    private val renderersFactory: DefaultRenderersFactory
        get() {
            // A new factory is built on each access.
            val renderersFactory = DefaultRenderersFactory(context)
            // 当使用硬解码器失败时，是否尝试使用软解码器
            renderersFactory.setEnableDecoderFallback(true)
            return renderersFactory
        }

    private val defaultLoadControl: DefaultLoadControl
        get() {
            val loadBuilder = DefaultLoadControl.Builder()
            // Min and max buffer are 50 s, with 1 s needed before playback starts and 5 s after a
            // rebuffer.
            loadBuilder.setBufferDurationsMs(50000, 50000, 1000, 5000)
            return loadBuilder.build()
        }

    /**
     * displayMode comes from playerParam.index, separate from the logicConfig.displayMode passed
     * to K. No controller is built when logicConfig is null.
     */
    private fun initVrController(displayMode: Int, logicConfig: VRPlayerLogicConfig?) {
        if (logicConfig == null) {
            return
        }
        val eyePickListener = EyePickListenerAdapter(logicConfig, this)
        val gestureListener = GestureListenerAdapter(logicConfig, this)
        val touchPickListener = object: k.h {
            override fun onDrag(distanceX: Float, distanceY: Float) {
                if (!interactiveLayoutDragged) {
                    interactiveLayoutDragged = true
                    tracker?.logSwipe()
                }
            }

            override fun a(scale: Float) {

            }
        }
        val builder = k.d0(context)
            .K(logicConfig.displayMode)
            .Q(convertInteractiveMode(logicConfig.interactiveMode))
            .Y(201)
            .P(logicConfig.notSupportCallback)
            .W(logicConfig.pinchEnabled)
            .V(logicConfig.pinchConfig ?: PlayerConfigFactory.newPinchConfig())
            .L(true)
            .S(gestureListener)
            .R(eyePickListener)
            .z(touchPickListener)
            .T(logicConfig.touchPickListener)
            .U(logicConfig.motionDelay)
            .a0(logicConfig.sensorEventListener)
            .X(logicConfig.projectionFactory)
            .J(logicConfig.directorFilter)
            .N(logicConfig.flingEnabled)
            .M(logicConfig.flingConfig)
            .b0(logicConfig.touchSensitivity)
            .Z(logicConfig.proxyTouchEvent)
        // Except in display mode 1, the controller's Surface is posted to the UI thread and set on
        // exoPlayer through CTVRPlayerSurfaceRunnable; in mode 1 no surface is attached here.
        if (displayMode != 1) {
            builder.C(object : k.q {
                override fun a(surface: Surface) {
                    ThreadUtils.runOnUiThread(CTVRPlayerSurfaceRunnable(this@CTVRPlayer, surface))
                }
            })
        }
        // Clearing the container first keeps a repeated prepare after onDestroy from stacking
        // texture views.
        playerContainer.removeAllViews()
        glTextureView = GLTextureView(context)
        playerContainer.addView(glTextureView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        vrController = builder.H(glTextureView!!)
    }

    /**
     * 1 and 2 pass through and every other value becomes 3, e.g. 0 or 5 give 3.
     */
    private fun convertInteractiveMode(mode: Int): Int {
        return when (mode) {
            1 -> 1
            2 -> 2
            else -> 3
        }
    }

    /**
     * Fields must be stored before prepare, which needs playerParam. bindControllerButtons must
     * follow prepare, so the initial mute reaches the new player.
     */
    override fun initVRPlayerParam(vrPlayerParams: VRPlayerParams?) {
        playerParam = vrPlayerParams
        mediaUrl = vrPlayerParams?.url
        displayConfig = vrPlayerParams?.displayConfig
        statusCallback = vrPlayerParams?.playerExtras
        setPlayerStatus(0)
        tracker = PlayerTracker(vrPlayerParams?.url, vrPlayerParams?.mode?.desc, vrPlayerParams?.title, vrPlayerParams?.extras)
        tracker?.logCallParam(JSON.toJSONString(vrPlayerParams))
        tracker?.logCall(vrPlayerParams?.displayConfig?.autoPlay, vrPlayerParams?.displayConfig?.loopPlay, vrPlayerParams?.displayConfig?.isMuted)
        prepare()
        bindControllerButtons()
        // A null config or autoPlay counts as false.
        exoPlayer?.playWhenReady = vrPlayerParams?.displayConfig?.autoPlay == true
        playWhenReadyOnResume = vrPlayerParams?.displayConfig?.autoPlay == true
        showLoadingState()
    }

    private fun isPlayingNow(): Boolean {
        return exoPlayer != null && exoPlayer?.playbackState == Player.STATE_READY && exoPlayer?.playWhenReady == true
    }

    override fun getCurrentPlayerStatus(): Int {
        return playerStatus
    }

    private fun setPlayerStatus(status: Int) {
        playerStatus = status
        statusCallback?.onStateChanged(playerStatus)
    }

    /**
     * Status 3 is set only when playback starts; stopping leaves whatever status pause, buffering,
     * end or error set.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        updatePlayIcon(isPlaying)
        if (isPlaying) {
            setPlayerStatus(3)
        }
    }

    /**
     * States.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        if (lastPlaybackState != playbackState || lastPlayWhenReady != playWhenReady) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    setPlayerStatus(4)
                    showLoadingState()
                }
                Player.STATE_READY -> {
                    hideLoadingShowProgress()
                    startUpdateProgressTimer()
                }
                // The bar is pinned to the end. Tapping replay calls play, which seeks to 0
                // because the state is ENDED, and setProgress(0) resets the bar.
                Player.STATE_ENDED -> {
                    setPlayerStatus(7)
                    stopProgressUpdates()
                    setProgress(exoPlayer?.duration ?: 0)
                    replayIcon.show()
                    replayIcon.setOnClickListener {
                        replayIcon.hide()
                        play()
                        setProgress(0)
                    }
                }
            }
            lastPlaybackState = playbackState
            lastPlayWhenReady = playWhenReady
        }
    }

    private fun stopProgressUpdates() {
        progressHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Every error sets -1, but the network view appears only for source errors caused by
     * HttpDataSourceException.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        setPlayerStatus(-1)
        if (error.type == ExoPlaybackException.TYPE_SOURCE) {
            val cause = error.sourceException
            if (cause is HttpDataSource.HttpDataSourceException) {
                showNetworkError()
            }
        }
    }

    /**
     * The cover stays visible until the first frame replaces it.
     */
    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        coverImage.hide()
        onFirstFrameRendered()
    }

    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        super.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio)
    }

    private fun onFirstFrameRendered() {
        showTouchGuide()
    }

    /**
     * Completion is reported and the length is traced on each automatic period transition.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        super.onPositionDiscontinuity(reason)
        if (reason == Player.DISCONTINUITY_REASON_PERIOD_TRANSITION) {
            traceVRLength()
            statusCallback?.onCompletion()
        }
    }

    /**
     * Inverse of setProgress, e.g. 25000 of 120000 ms gives 30000 ms. It updates only the bar and
     * labels; the seek happens in onStopTrackingTouch.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val duration = exoPlayer?.duration ?: 0
        if (duration >= 0) {
            val newPosition = (progress.toFloat() / MAX_PROGRESS * duration).roundToLong()
            setProgress(newPosition)
        }
    }

    /**
     * Stops the loop so ticks don't move the thumb while it is being dragged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        stopProgressUpdates()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (exoPlayer != null) {
            startUpdateProgressTimer()
            val duration = exoPlayer!!.duration
            // Long arithmetic, e.g. 120000 * 25000 / 100000 = 30000 ms.
            val newPosition = duration * seekBar!!.progress / MAX_PROGRESS
            exoPlayer?.seekTo(newPosition)
        }
    }

    /**
     * Seeking to 0 from ENDED makes play after the end restart the video.
     */
    override fun play() {
        exoPlayer?.run {
            if (Player.STATE_ENDED == playbackState) {
                seekTo(0)
            }
        }
        exoPlayer?.playWhenReady = true
        audioFocusHelper?.requestFocus(FoundationContextHolder.context.applicationContext)
    }

    /**
     * Status 5 marks a pause by the app; userPause below uses 6 so the two can be told apart.
     */
    override fun pause() {
        exoPlayer?.playWhenReady = false
        setPlayerStatus(5)
    }

    /**
     * 这里用户手动暂停视频的回调和控制，使用户手动暂停和应用暂停行为区分开来
     */
    override fun userPause() {
        exoPlayer?.playWhenReady = false
        setPlayerStatus(6)
    }

    /**
     * Length is traced only when notTraceReleaseLength is explicitly false. playWhenReady is saved
     * before release, and clearing prepared lets the next prepare rebuild everything.
     */
    override fun onDestroy() {
        if (displayConfig?.notTraceReleaseLength == false) {
            traceVRLength()
        }
        resumePlayWhenReady = exoPlayer?.playWhenReady ?: false
        progressTimer?.cancel()
        progressTimer = null
        stopProgressUpdates()
        exoPlayer?.release()
        exoPlayer = null
        vrController?.A()
        networkChangeReceiver.unregister()
        audioFocusHelper?.abandonFocus(FoundationContextHolder.context.applicationContext)
        playerContainer.removeAllViews()
        glTextureView = null
        prepared = false
    }

    override fun onPause() {
        pauseForLifecycle()
        vrController?.C(context)
    }

    override fun onResume() {
        resumeForLifecycle()
        vrController?.D(context)
    }

    /**
     * If resumePlayWhenReady is true the result is true, otherwise it is the current
     * playWhenReady. For example, while playing it stores true and pauses, and onResume restarts;
     * if already paused it stores false and the video stays paused.
     */
    private fun pauseForLifecycle() {
        playWhenReadyOnResume = if (resumePlayWhenReady) resumePlayWhenReady else exoPlayer?.playWhenReady ?: false
        if (playWhenReadyOnResume) {
            exoPlayer?.playWhenReady = false
        }
        audioFocusHelper?.abandonFocus(FoundationContextHolder.context.applicationContext)
    }

    private fun resumeForLifecycle() {
        exoPlayer?.playWhenReady = playWhenReadyOnResume
    }

    /**
     * prepare is a no-op when already prepared or when no params are set; each attach rewinds to
     * 0.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        prepare()
        seekToPosition(0)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
    }

    /**
     * 重置视频到第一帧，并且处于暂停状态
     */
    override fun reset() {
        seekToPosition(0)
        exoPlayer?.playWhenReady = false
    }

    override fun onConfigurationChanged() {
        vrController?.B(context)
    }

    /**
     * Negative positions are clamped to 0.
     */
    override fun seekToPosition(position: Long) {
        exoPlayer?.seekTo(position.coerceAtLeast(0L))
    }

    override fun getTotalDuration(): Long {
        return exoPlayer?.duration ?: 0
    }

    override fun setVolume(value: Float) {
        exoPlayer?.volume = value
    }

    override fun getVolume(): Float {
        return exoPlayer?.volume ?: 0f
    }

    /**
     * Acts only when exoPlayer exists; otherwise neither volume nor icon changes.
     */
    override fun mute() {
        exoPlayer?.run {
            savedVolume = volume
            volume = 0.0f
            volumeIcon.setImageDrawable(context.getDrawable(R.drawable.vr_icon_close_volume))
        }
    }

    override fun openVolume() {
        exoPlayer?.run {
            // With nothing saved (savedVolume 0), the volume goes to 1.0; a saved 0.4 is restored
            // as 0.4.
            volume = if (savedVolume == 0.0f) 1.0f else savedVolume
            volumeIcon.setImageDrawable(context.getDrawable(R.drawable.vr_icon_open_volume))
        }
    }

    override fun proxyTouchEvent(proxyTouchEvent: Boolean) {
        vrController?.F(proxyTouchEvent)
    }

    override fun hideInteractiveLayout() {
        interactiveLayout.hide()
        interactiveLayoutHidden = true
    }

    override fun showInteractiveLayout() {
        interactiveLayout.show()
        interactiveLayoutHidden = false
    }

    override fun updateVRInteractiveMode(mode: Int) {
        vrController?.a0(context, convertInteractiveMode(mode))
    }

    /**
     * Toggles the overlay on gestures, but never hides it while the network error view is showing.
     */
    internal fun switchInteractiveLayoutShow() {
        if (displayConfig?.hideInteractiveLayout == true) {
            return
        }
        if (interactiveLayoutHidden) {
            showInteractiveLayout()
        } else {
            if (!networkErrorView.isShow()) {
                hideInteractiveLayout()
            }
        }
    }

    private fun switchVolumeOpenOrClose() {
        exoPlayer?.run {
            if (volume == 0.0f) {
                openVolume()
                // Logs the device mute state from PlayerUtils and the player's new muted flag.
                tracker?.logMuted(PlayerUtils.isAudioMuted(context), false)
            } else {
                mute()
                tracker?.logMuted(PlayerUtils.isAudioMuted(context), true)
            }
        }
    }

    internal fun updateEyePositionAngle(position: b?) {
        if (displayConfig?.hideEyePositionView == true) {
            return
        }
        position?.run {
            // 250 minus c(), wrapped into 0..360; e.g. c() of 300 gives -50, which becomes 310.
            eyePositionView.refreshArcStartAngle(normalizeAngle(250 - c()))
        }
    }

    /**
     * Adds or subtracts 360 recursively until the value falls within 0..360 inclusive: 400 becomes
     * 40, -50 becomes 310, 360 stays 360.
     */
    private fun normalizeAngle(angle: Float): Float {
        if (angle !in 0.0..360.0) {
            return if (angle < 0) normalizeAngle(angle + 360) else normalizeAngle(angle - 360)
        }
        return angle
    }

    override fun traceVRLength() {
        exoPlayer?.run {
            // Logs contentDuration, lastPosition and mediaUrl; nothing is logged once exoPlayer
            // has been released.
            tracker?.logLength(contentDuration, lastPosition, mediaUrl)
        }
    }

    override fun setFocus(value: Boolean) {
        focused = value
        // Passed on so the focus helper knows whether to resume when focus returns.
        audioFocusHelper?.resumeOnFocus = value
    }

    fun getCameraUpload(): e? {
        return vrController?.c0()
    }

    companion object {
        private const val PROGRESS_UPDATE_DELAY: Long = 1000L

        /**
         * Seek bar scale; setProgress, onProgressChanged and onStopTrackingTouch all convert
         * against this value.
         */
        private const val MAX_PROGRESS = 100000

        private const val TOUCH_GUIDE_HIDE_DELAY = 3000L

        private const val TAG = "CTVRPlayer"
    }

    interface OperationTriggerListener {
        fun onOperationTrigger()
    }
}
