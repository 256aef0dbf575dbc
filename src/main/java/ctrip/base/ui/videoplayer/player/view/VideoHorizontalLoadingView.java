/*
 * Draws a centred white bar that widens from nothing to full width while fading out, once per
 * second, for as long as the animator runs. onDraw reads the fraction the animator writes and
 * draws nothing when no animator is set.
 */
package ctrip.base.ui.videoplayer.player.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A thin loading bar: a light segment that grows from the middle to both ends, over and over,
 * while loading.
 */
public class VideoHorizontalLoadingView extends View {
    private static final long DURATION_MS = 1000L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public VideoHorizontalLoadingView(Context context) {
        this(context, null);
    }

    public VideoHorizontalLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void startAnimator() {
        // Stopping first cancels any running animator, so repeated starts never leave two
        // animators writing fraction.
        stopAnimator();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resetting fraction and invalidating removes the bar on the next draw.
        fraction = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the endless animator so it no longer invalidates a view that is off
        // screen.
        stopAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        // Example: width 200 and fraction 0.5 give half 50 around centre 100, so the bar spans
        // 50..150 at alpha 127.
        float half = getWidth() / 2f * fraction;
        float center = getWidth() / 2f;
        paint.setAlpha((int) (255 * (1f - fraction)));
        canvas.drawRect(center - half, 0, center + half, getHeight(), paint);
    }
}
