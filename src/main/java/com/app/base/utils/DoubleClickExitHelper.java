package com.app.base.utils;

import android.app.Activity;
import android.view.KeyEvent;

import com.app.base.uc.ToastView;

/**
 * Back twice to leave: the first back press asks to press again, a second one within two seconds
 * finishes the activity.
 */
public class DoubleClickExitHelper {

    private static final long INTERVAL_MS = 2000;

    private final Activity activity;
    private long lastBackTime;

    public DoubleClickExitHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - lastBackTime < INTERVAL_MS) {
            activity.finish();
        } else {
            lastBackTime = now;
            ToastView.showToast("再按一次退出程序", activity);
        }
        return true;
    }
}
