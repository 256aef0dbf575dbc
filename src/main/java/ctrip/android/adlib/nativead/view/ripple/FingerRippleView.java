/*
 * Draws a fixed-size white circle that shrinks and brightens as a press goes down, driven by a
 * ValueAnimator running from 0 to 1 over 1.2 s per cycle. The update listener turns crossings of
 * the animated value into onFingerDown at 0.5, and into onDismissStart when the value falls back
 * at the start of a new cycle. The end listener sends one last onDismissStart. Detaching from the
 * window cancels the animation.
 */
package ctrip.android.adlib.nativead.view.ripple;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import ctrip.android.adlib.util.AdDeviceInfoUtil;

/**
 * A finger mark that presses down and lifts again, telling its listener at each press and lift.
 */
public class FingerRippleView extends View {
    public interface FingerAninationListener {
        void onFingerDown();

        void onDismissStart();
    }

    private static final long CYCLE_MS = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size = AdDeviceInfoUtil.getPixelFromDip(32f);
    private FingerAninationListener listener;
    private ValueAnimator animator;
    private float progress;

    public FingerRippleView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public void setFingerAninationListener(FingerAninationListener listener) {
        this.listener = listener;
    }

    /** Runs the press cycle the given number of extra times; -1 repeats until detached. */
    public void show(int repeatCount) {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CYCLE_MS);
        // A repeatCount of 2 gives three cycles: onFingerDown fires three times, and
        // onDismissStart fires at the two restarts and at the end.
        animator.setRepeatCount(repeatCount < 0 ? ValueAnimator.INFINITE : repeatCount);
        animator.addUpdateListener(animation -> {
            float last = progress;
            progress = (float) animation.getAnimatedValue();
            if (listener != null) {
                // The press is detected on the frame that crosses 0.5, so it fires once per cycle
                // even when frames skip values.
                if (last < 0.5f && progress >= 0.5f) {
                    listener.onFingerDown();
                } else if (progress < last) {
                    listener.onDismissStart();
                }
            }
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also reached when the animator is cancelled, as happens on detach.
                if (listener != null) {
                    listener.onDismissStart();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always a square of 32 dp in pixels, whatever the parent offers.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // pressed goes from 0 to 1 over the first half of the cycle and then holds at 1. At 1 the
        // alpha is 255 and the radius is 3/4 of half the size, for example 12 px in a 32 px view,
        // against 127 and 16 px at 0.
        float pressed = progress < 0.5f ? progress * 2 : 1f;
        paint.setAlpha((int) (255 * (0.5f + pressed / 2)));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f * (1f - pressed / 4), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
