package ctrip.android.adlib.nativead.listener;

/**
 * Events of the splash view: taps on its parts (with where the finger went down and up), video
 * progress and its end.
 */
public interface SplashViewCallBack {
    void imageClickBack(int x, int y, int upX, int upY, boolean isClickable);

    void videoClickBack();

    void skipClickBack(int x, int y, int upX, int upY);

    void detailClickBack(int x, int y, int upX, int upY);

    void onVideoPrepared();

    void onVideoComplete();

    void onVideoError();

    void onThirdSdkSkip();

    void onDestroy();
}
