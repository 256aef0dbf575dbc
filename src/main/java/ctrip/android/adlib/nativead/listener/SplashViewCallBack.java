package ctrip.android.adlib.nativead.listener;


/**
 * Events of the splash view: clicks, skip, video.
 */
public interface SplashViewCallBack {
}
