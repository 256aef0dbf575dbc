package com.app.hotel.mvp.countdown;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.base.utils.DateUtil;
import com.app.base.utils.PubFun;

import java.util.Date;

/**
 * Counts down to an order's last pay time ("yyyy-MM-dd HH:mm:ss", server time) once a second,
 * telling the view the seconds left, and that time is up when they reach zero.
 */
public class CountDownPresenter {

    private final CountDownContract.CountDownView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long deadline;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long leftSeconds = (deadline - PubFun.getServerTime().getTime()) / 1000;
            if (leftSeconds <= 0) {
                view.onPayOverTime();
                return;
            }
            view.setCountdownLeftSeconds(leftSeconds);
            handler.postDelayed(this, 1000);
        }
    };

    public CountDownPresenter(CountDownContract.CountDownView view) {
        this.view = view;
    }

    /** Starts (or restarts) the countdown to lastPayTime; an empty or unreadable time starts nothing. */
    public void startCountdown(String lastPayTime) {
        stopCountDown();
        if (TextUtils.isEmpty(lastPayTime)) {
            return;
        }
        Date date = DateUtil.StrToDate(lastPayTime, "yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            return;
        }
        deadline = date.getTime();
        tick.run();
    }

    public void stopCountDown() {
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopCountDown();
    }
}
