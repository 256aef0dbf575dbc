/*
 * Final step of the draw-wait chain: when recordDraw is set it stamps the post-and-draw time and
 * runs the page check, otherwise it ends the watch at once.
 */
package com.ctrip.apm.uiwatch;

public class DrawCheckRunnable implements Runnable {
    final DrawWaitRunnable waitRunnable;

    DrawCheckRunnable(DrawWaitRunnable waitRunnable) {
        this.waitRunnable = waitRunnable;
    }

    @Override
    public void run() {
        if (waitRunnable.recordDraw) {
            waitRunnable.core.markPostAndDrawTime(waitRunnable.activity.hashCode());
            waitRunnable.checkRunnable.run();
        } else {
            UIWatchCore.getInstance().finishWatch(waitRunnable.activity.hashCode());
        }
    }
}
