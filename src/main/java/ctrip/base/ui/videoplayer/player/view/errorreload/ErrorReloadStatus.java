package ctrip.base.ui.videoplayer.player.view.errorreload;

/**
 * Why the player shows its reload view: no network, or the video failed to play.
 */
public enum ErrorReloadStatus {
    NO_NET,
    ERROR
}
