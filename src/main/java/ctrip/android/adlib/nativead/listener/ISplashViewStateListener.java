package ctrip.android.adlib.nativead.listener;

/**
 * Told when the splash view is shown and when it goes away.
 */
public interface ISplashViewStateListener {
    void onShow();

    void onDestroy();
}
