/*
 * A single shared instance asks Choreographer for every frame while playing. It counts frames over
 * windows of at least one second and turns each count into frames per second, which it writes into
 * a TextView added to the current activity's decor view. play starts the loop, and finish stops it
 * and takes the box off the screen. Choreographer.getInstance is per thread, so play and finish
 * must run on the same looper thread.
 */
package com.app.base.utils.fps;

import android.app.Activity;
import android.graphics.Color;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ctrip.foundation.FoundationContextHolder;

/**
 * The debug menu's FPS box: while playing, counts the frames drawn each second and shows the rate in a
 * small box on top of the current page.
 */
public class ZTTaktFps implements Choreographer.FrameCallback {

    private static final ZTTaktFps INSTANCE = new ZTTaktFps();
    private static final long ONE_SECOND_NANOS = 1_000_000_000L;

    private boolean playing;
    private long windowStartNanos;
    private int frames;
    private TextView box;

    public static ZTTaktFps getInstance() {
        return INSTANCE;
    }

    private ZTTaktFps() {
    }

    public void play() {
        if (playing) {
            return;
        }
        playing = true;
        // Zero means no window has started yet, so the time of the first frame opens the first
        // window.
        windowStartNanos = 0;
        frames = 0;
        Choreographer.getInstance().postFrameCallback(this);
    }

    public void finish() {
        playing = false;
        Choreographer.getInstance().removeFrameCallback(this);
        if (box != null && box.getParent() instanceof ViewGroup) {
            ((ViewGroup) box.getParent()).removeView(box);
        }
        box = null;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!playing) {
            return;
        }
        if (windowStartNanos == 0) {
            windowStartNanos = frameTimeNanos;
        }
        frames++;
        long elapsed = frameTimeNanos - windowStartNanos;
        if (elapsed >= ONE_SECOND_NANOS) {
            // Example: 61 frames over 1.016 s gives round(61 × 1e9 / 1.016e9) = 60 FPS. The next
            // window then starts at this frame.
            show(Math.round(frames * (double) ONE_SECOND_NANOS / elapsed));
            windowStartNanos = frameTimeNanos;
            frames = 0;
        }
        // A frame callback fires only once, so it posts itself again to be called on the next
        // frame.
        Choreographer.getInstance().postFrameCallback(this);
    }

    private void show(long fps) {
        Activity activity = FoundationContextHolder.getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // A box made for another activity is taken out of its old window and built again for the
        // current one, so the rate follows whichever page is on top.
        if (box == null || box.getContext() != activity) {
            if (box != null && box.getParent() instanceof ViewGroup) {
                ((ViewGroup) box.getParent()).removeView(box);
            }
            box = new TextView(activity);
            box.setTextColor(Color.WHITE);
            box.setBackgroundColor(0x99000000);
            box.setPadding(12, 6, 12, 6);
            box.setTextSize(12);
        }
        // An unattached box is added to the decor view, pinned to its top end corner above the
        // page content.
        if (box.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
            decor.addView(box, lp);
        }
        box.setText(fps + " FPS");
    }
}
