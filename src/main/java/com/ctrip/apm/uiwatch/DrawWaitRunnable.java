/*
 * Carries the core, the recordDraw flag, the activity and the check runnable; run, posted to the
 * decor view, hands off to a DrawCheckRunnable through ThreadUtils.post, adding one more hop
 * before the check.
 */
package com.ctrip.apm.uiwatch;

import android.app.Activity;

import ctrip.foundation.util.threadUtils.ThreadUtils;

public class DrawWaitRunnable implements Runnable {
    final UIWatchCore core;
    final boolean recordDraw;
    final Activity activity;
    final Runnable checkRunnable;

    DrawWaitRunnable(UIWatchCore core, boolean recordDraw, Activity activity, Runnable checkRunnable) {
        this.core = core;
        this.recordDraw = recordDraw;
        this.activity = activity;
        this.checkRunnable = checkRunnable;
    }

    public void run() {
        ThreadUtils.post(new DrawCheckRunnable(this));
    }
}
