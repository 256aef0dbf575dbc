package ctrip.android.adlib.nativead.listener;


/**
 * Told when the splash view changes state.
 */
public interface ISplashViewStateListener {
}
