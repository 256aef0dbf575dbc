package com.app.base.uc;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that counts up: it shows a whole number running from a start to an end value over a
 * duration, and can be stopped (the number shown stays where it stopped).
 */
public class IncreasingNumberTextView extends TextView {
    private ValueAnimator animator;

    public IncreasingNumberTextView(Context context) {
        super(context);
    }

    public IncreasingNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts from start to end in duration milliseconds; a running count is replaced. */
    public void setStartAndEndNumber(long start, long end, long duration) {
        cancelAnimation();
        setText(String.valueOf(start));
        if (start == end || duration <= 0) {
            setText(String.valueOf(end));
            return;
        }
        final long from = start;
        final long span = end - start;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            setText(String.valueOf(from + Math.round(span * (double) fraction)));
        });
        animator.start();
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
