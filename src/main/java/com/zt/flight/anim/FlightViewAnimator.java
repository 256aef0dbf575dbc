package com.zt.flight.anim;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/** Small animations of the flight pages. */
public class FlightViewAnimator {

    /** Swings a tag view to draw the eye: duration ms a swing, repeated repeatCount more times. */
    public static void playTagAnimation(View view, int duration, int repeatCount) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, -6f, 6f, -3f, 0f);
        animator.setDuration(duration);
        animator.setRepeatCount(repeatCount);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }
}
