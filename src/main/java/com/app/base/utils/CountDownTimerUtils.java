package com.app.base.utils;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * Builds and runs a countdown: ticks every interval with the time left, both in milliseconds and
 * as "HH:mm:ss", then finishes.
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

    public CountDownTimerUtils setMillisInFuture(Long millis) {
        this.millisInFuture = millis == null ? 0 : millis;
        return this;
    }

    /**
     * The time left as text of milliseconds; text that is no number counts as none.
     */
    public CountDownTimerUtils setMillisInFuture(String millis) {
        long value;
        try {
            value = Long.parseLong(millis == null ? "" : millis.trim());
        } catch (NumberFormatException e) {
            value = 0;
        }
        this.millisInFuture = value;
        return this;
    }

    public CountDownTimerUtils setCountDownInterval(long interval) {
        this.countDownInterval = interval;
        return this;
    }

    public CountDownTimerUtils setTickCallback(TickCallback callback) {
        this.tickCallback = callback;
        return this;
    }

    public CountDownTimerUtils setFinishCallback(FinishCallback callback) {
        this.finishCallback = callback;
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

    static String format(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
