package com.app.base.utils;

import android.os.CountDownTimer;

/**
 * A countdown built step by step: create().setMillisInFuture(ms).setCountDownInterval(ms)
 * .setTickCallback(..).setFinishCallback(..), then start(); cancel() stops it. Each tick gets the
 * milliseconds left and the same time as "HH:mm:ss" (hours may pass 24).
 */
public class CountDownTimerUtils {

    public interface TickCallback {
        void onTick(long millisUntilFinished, String formatTimer);
    }

    public interface FinishCallback {
        void onFinish();
    }

    private long millisInFuture;
    private long countDownInterval = 1000;
    private TickCallback tickCallback;
    private FinishCallback finishCallback;
    private CountDownTimer timer;

    public static CountDownTimerUtils create() {
        return new CountDownTimerUtils();
    }

    /** The time left in milliseconds, as text; text that is not a number counts as 0. */
    public CountDownTimerUtils setMillisInFuture(String millis) {
        long value = 0;
        try {
            value = Long.parseLong(millis == null ? "" : millis.trim());
        } catch (NumberFormatException e) {
        }
        millisInFuture = value;
        return this;
    }

    public CountDownTimerUtils setCountDownInterval(long interval) {
        countDownInterval = interval;
        return this;
    }

    public CountDownTimerUtils setTickCallback(TickCallback callback) {
        tickCallback = callback;
        return this;
    }

    public CountDownTimerUtils setFinishCallback(FinishCallback callback) {
        finishCallback = callback;
        return this;
    }

    public void start() {
        cancel();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tickCallback != null) {
                    tickCallback.onTick(millisUntilFinished, format(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private static String format(long millis) {
        long seconds = millis / 1000;
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
