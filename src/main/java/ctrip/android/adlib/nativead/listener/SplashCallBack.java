package ctrip.android.adlib.nativead.listener;

import ctrip.android.adlib.nativead.config.TripAdResult;

/**
 * Progress of a splash ad: its count-down, the result of loading it and the outcome of showing it.
 */
public interface SplashCallBack {
    void callCountDown(int left);

    void callBack(int resule, TripAdResult ads, String msg);

    void callShowBack(int resule, String msg, String desc);
}
