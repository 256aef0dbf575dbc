package ctrip.android.adlib.nativead.listener;

import ctrip.android.adlib.nativead.config.TripAdResult;

/**
 * Answer to an ad request: the ad that was found or why there is none, plus the ad's events
 * (clicks, closing) and its count-down.
 */
public abstract class AdResultCallBack {
    public abstract void onSuccess(TripAdResult tripAdResult);

    public abstract void onFailed(String errMsg);

    public void onEvent(String type, int adType, Object message) {
    }

    public void onCountdown(int left) {
    }
}
