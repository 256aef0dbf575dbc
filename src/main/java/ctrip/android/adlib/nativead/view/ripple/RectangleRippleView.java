/*
 * Draws a translucent white rounded-rectangle outline and animates it outward like a ripple by
 * rewriting its own layout params. The first onDraw only records the laid-out width, height and
 * RelativeLayout bottom margin as the base size; later draws stroke a rounded rect inset by half
 * the stroke width. show() runs a 300 ms grow from the base size to about 1.07× width and 1.3×
 * height. dismiss() reuses the same animator to grow on to 1.2× width and 1.8× height while fading
 * the stroke out. During both animations the corner radius tracks half the current height, giving
 * pill-shaped ends.
 */
package ctrip.android.adlib.nativead.view.ripple;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.adlib.util.AdDeviceInfoUtil;

public class RectangleRippleView extends View {
    private static final String TAG = RectangleRippleView.class.getSimpleName();

    // 动画多大无所谓, 最终绘制的高宽不会超过view本身的宽高
    private ValueAnimator mAnimator;
    private final Paint   mPaint;
    private final RectF   mRect;
    /**
     * Base size; zero means not yet captured. Both animations scale from these values rather than
     * from the current size, so successive frames do not compound.
     */
    private       int     originWidth;
    private       int     originHeight;
    /**
     * Bottom margin at capture time; each frame derives the new margin from this value.
     */
    private       int     marginBottom;
    /**
     * Radius in px for both axes of drawRoundRect; starts at 50dp, then becomes half the height
     * once animating.
     */
    private       int     roundCorners;

    private final String strokeColor     = "#FFFFFF";
    private final float  strokeWidth     = dp2Px(3);
    /**
     * 35% of full alpha; 89.25, truncated to 89 when set on the paint.
     */
    private final float paintOriginAlpha = 255 * 0.35F;

    public RectangleRippleView(Context context) {
        this(context, null);
    }

    public RectangleRippleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleRippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(48179);
        roundCorners = dp2Px(50);
        mPaint = buildPaint(strokeColor, strokeWidth);
        mPaint.setAlpha((int) paintOriginAlpha);
        mRect = new RectF();
        AppMethodBeat.o(48179);
    }

    private Paint buildPaint(String strokeColor, Float strokeWidth) {
        AppMethodBeat.i(48210);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(strokeColor));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        AppMethodBeat.o(48210);
        return paint;
    }

    private int dp2Px(float dp) {
        AppMethodBeat.i(48272);
        int pixelFromDip = AdDeviceInfoUtil.getPixelFromDip(dp);
        AppMethodBeat.o(48272);
        return pixelFromDip;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AppMethodBeat.i(48199);
        super.onDraw(canvas);
        // The first draw without a base size only records it and draws nothing; while width or
        // height stays zero, every draw re-records it.
        if (originWidth == 0 || originHeight == 0) {
            originWidth = getWidth();
            originHeight = getHeight();
            // 获取 bottomMargin
            marginBottom = safeGetBottomMargin();
            AppMethodBeat.o(48199);
            return;
        }
        mRect.set(0, 0, getWidth(), getHeight());
        // 画笔宽度有一半会被切掉，所以要内缩一半
        mRect.inset(strokeWidth / 2, strokeWidth / 2);
        canvas.drawRoundRect(mRect, roundCorners, roundCorners, mPaint);
        AppMethodBeat.o(48199);
    }

    private int safeGetBottomMargin() {
        AppMethodBeat.i(48217);
        // Only RelativeLayout params are read; any other type yields 0, and safeSetBottomMargin
        // then has no effect.
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            int bottomMargin = ((RelativeLayout.LayoutParams) getLayoutParams()).bottomMargin;
            AppMethodBeat.o(48217);
            return bottomMargin;
        } else {
            AppMethodBeat.o(48217);
            return 0;
        }
    }

    private void safeSetBottomMargin(int bottomMargin) {
        AppMethodBeat.i(48224);
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) getLayoutParams()).bottomMargin = bottomMargin;
        }
        AppMethodBeat.o(48224);
    }

    public void show() {
        AppMethodBeat.i(48230);
        // Cancelling a running grow or fade lets the restart begin from 0.
        if (mAnimator != null) mAnimator.cancel();
        internalShowAnimator();
        AppMethodBeat.o(48230);
    }

    private void internalShowAnimator() {
        AppMethodBeat.i(48246);
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0, 1);
        }
        // Clearing first keeps repeated show() calls from stacking listeners that would each
        // resize the view.
        mAnimator.removeAllListeners();
        mAnimator.removeAllUpdateListeners();
        mPaint.setAlpha(0xFF);
        // Uses the recorded height; if nothing has been drawn yet this is 0 until the first frame
        // sets it.
        roundCorners = (int) (originHeight / 2);
        mPaint.setAlpha((int) (paintOriginAlpha));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                AppMethodBeat.i(48110);
                // The base size can be captured here if the view is laid out but not yet drawn;
                // while it is still zero, the frame is skipped.
                if (originWidth == 0 || originHeight == 0) {
                    originWidth = getWidth();
                    originHeight = getHeight();
                    marginBottom = safeGetBottomMargin();
                    if (originWidth == 0 || originHeight == 0) {
                        AppMethodBeat.o(48110);
                        return;
                    }
                }
                float animatedValue = (float) animator.getAnimatedValue();
                // Example: base 300×200, margin 20, animatedValue 1 gives width about 321, height
                // about 260, margin 20 − 30 = −10 and radius about 130; int truncation can drop a
                // pixel.
                float scale = 1 + animatedValue * 0.07000005f; // 矩形框放大的比例大概为：1 ->1.07
                float scaleHeight = 1 + animatedValue * 0.29999995f;
                getLayoutParams().width = (int) (originWidth * scale);
                getLayoutParams().height = (int) (originHeight * scaleHeight) ;
                // Lowers the bottom margin by half the added height, so in a layout that places
                // the view by that margin the growth splits evenly above and below.
                safeSetBottomMargin(marginBottom - (getLayoutParams().height - originHeight)/2 );
                roundCorners = getLayoutParams().height/2;
                // The new params take effect on the next layout pass, and onDraw then sees the new
                // size.
                requestLayout();
                AppMethodBeat.o(48110);
            }
        });
        mAnimator.setDuration(300);
        mAnimator.start();
        AppMethodBeat.o(48246);
    }


    public void dismiss() {
        AppMethodBeat.i(48262);
        if (mAnimator == null) {
            AppMethodBeat.o(48262);
            return;
        }
        // Replaces show()'s listener; start() then runs the animator again from 0.
        mAnimator.removeAllUpdateListeners();
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                AppMethodBeat.i(48150);
                // Without a base size (show never measured the view) there is nothing to scale.
                if (originWidth == 0 || originHeight == 0) {
                    AppMethodBeat.o(48150);
                    return;
                }
                float animatedValue = (float) animator.getAnimatedValue();
                // Alpha goes from 89 down to 0 and stays 0 until the next show() restores it.
                mPaint.setAlpha((int) (paintOriginAlpha * (1 - animatedValue))); // 透明度从初始值渐变到 0
                // Starts at show()'s end scales, so a finished show continues smoothly. Example:
                // base 300×200, margin 20, at 1 gives 360×360, margin 20 − 80 = −60.
                float scale = 1.07f + animatedValue * 0.13f; // 矩形框放大的比例大概为：1.07 ->1.2
                float scaleHeight = 1.3f + animatedValue * 0.5f ;
                getLayoutParams().width = (int) (originWidth * scale);
                getLayoutParams().height = (int) (originHeight * scaleHeight) ;
                safeSetBottomMargin(marginBottom - (getLayoutParams().height - originHeight)/2 );
                roundCorners = getLayoutParams().height/2;
                requestLayout();
                AppMethodBeat.o(48150);
            }
        });
        // This clears only lifecycle listeners; the update listener just added stays attached.
        mAnimator.removeAllListeners();
        mAnimator.setDuration(300);
        mAnimator.start();
        AppMethodBeat.o(48262);
    }

    @Override
    protected void onDetachedFromWindow() {
        AppMethodBeat.i(48269);
        super.onDetachedFromWindow();
        // Stops further layout-param changes on a view that is no longer attached.
        if (mAnimator != null) mAnimator.cancel();
        AppMethodBeat.o(48269);
    }
}
