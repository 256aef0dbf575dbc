/*
 * Paints a moving highlight. startAnimation runs an endless linear animator from 0 to 1, one pass
 * per SWEEP_DURATION ms, and each value goes into progress and triggers a redraw. onDraw then
 * shifts a cached gradient by progress across the area inside the flash padding. The gradient is
 * built lazily during drawing and is dropped when the size or padding changes. Calling
 * startAnimation while it is running does nothing, and cancelAnimation, also called on detach,
 * stops the animator and drops it.
 */
package com.app.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Draws a band of light that sweeps from left to right over the view, again and again while the
 * animation runs. The band stays inside the flash padding, given in pixels on every side.
 */
public class FlashAnimationView extends View {
    private static final long SWEEP_DURATION = 1500L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private LinearGradient gradient;
    private ValueAnimator animator;
    private float progress;
    private int flashPadding;

    public FlashAnimationView(Context context) {
        this(context, null);
    }

    public FlashAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlashPadding(int flashPadding) {
        this.flashPadding = flashPadding;
        gradient = null;
        invalidate();
    }

    public void startAnimation() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SWEEP_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The band width comes from the view width and the padding, so the cached gradient is
        // dropped and rebuilt on the next draw.
        gradient = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no animator nothing is drawn, which is why cancelAnimation invalidates: the next
        // draw clears the band.
        if (animator == null) {
            return;
        }
        int left = flashPadding;
        int top = flashPadding;
        int right = getWidth() - flashPadding;
        int bottom = getHeight() - flashPadding;
        int width = right - left;
        if (width <= 0 || bottom <= top) {
            return;
        }
        float band = width / 3f;
        if (gradient == null) {
            // The gradient spans only band pixels and fades from clear to white to clear; CLAMP
            // carries the clear end colours past it, so nothing shows outside the band.
            gradient = new LinearGradient(0, 0, band, 0,
                    new int[]{0x00FFFFFF, 0x99FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        }
        // The band starts fully left of the area and ends fully right of it. With padding 10 and a
        // view 320 wide, width is 300 and band is 100. Progress 0 shifts it by -90 (-90..10), 0.5
        // by 110 (110..210), and 1 by 310 (310..410).
        matrix.setTranslate(left - band + (width + band) * progress, 0);
        gradient.setLocalMatrix(matrix);
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        canvas.drawRect(left, top, right, bottom, paint);
        canvas.restore();
    }
}
