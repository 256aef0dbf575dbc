/*
 * On touch down a runnable is posted to the view with the given delay. If it runs before the
 * finger lifts, it marks the gesture as a long click and calls the long-click listener, and the
 * lift then skips the click. Both up and cancel remove the runnable if it is still pending.
 */
package com.app.base.utils.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that tells a long press held for the given duration apart from a plain click:
 * holding the view down that long fires the long click once; lifting it earlier is a click.
 */
public class DurationLongClickListener implements View.OnTouchListener {

    private final long duration;
    private final OnDurationLongClickListener longClickListener;
    private final View.OnClickListener clickListener;
    private boolean longClicked;

    private final Runnable longClickRunnable = new Runnable() {
        @Override
        public void run() {
            longClicked = true;
            if (longClickListener != null) {
                longClickListener.onDurationLongClick();
            }
        }
    };

    public DurationLongClickListener(long duration, OnDurationLongClickListener longClickListener,
                                     View.OnClickListener clickListener) {
        this.duration = duration;
        this.longClickListener = longClickListener;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset for each gesture, so an earlier long press cannot block this gesture's
                // click.
                longClicked = false;
                v.postDelayed(longClickRunnable, duration);
                break;
            case MotionEvent.ACTION_UP:
                v.removeCallbacks(longClickRunnable);
                if (!longClicked && clickListener != null) {
                    clickListener.onClick(v);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture, such as a parent taking over the touch, calls neither
                // listener unless the long click has already run.
                v.removeCallbacks(longClickRunnable);
                break;
            default:
                break;
        }
        // Consuming every event keeps the up event coming to this listener, and the view's own
        // click handling never sees these touches.
        return true;
    }

    public interface OnDurationLongClickListener {
        void onDurationLongClick();
    }
}
