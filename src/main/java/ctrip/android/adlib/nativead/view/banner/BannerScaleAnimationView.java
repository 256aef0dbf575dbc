/*
 * Pulses an image by scaling it up and back down in an endless loop, started and stopped by the
 * page and lifecycle hooks of the base class. initAnimator must be called with a scale above 1 for
 * any animation to exist; otherwise pagePause and pageResume do nothing. The animator is created
 * once and reused, cancelled on pause and on detach, and restarted from normal size on resume.
 */
package ctrip.android.adlib.nativead.view.banner;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.adlib.util.AdLogUtil;

public class BannerScaleAnimationView extends BannerAnimationView {
    private static final String TAG = "BannerScaleAnimationView";
    private ValueAnimator mScaleAnimator;

    public BannerScaleAnimationView(Context context) {
        super(context);
    }

    public BannerScaleAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerScaleAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each cycle scales both axes from 1 to scaleValue and back to 1. With 1.1 and 1000 ms, the
     * view peaks at 110% halfway through each second and repeats until cancelled.
     */
    private ValueAnimator createScaleAnimation(float scaleValue, long duration) {
        AppMethodBeat.i(47340);
        PropertyValuesHolder propertyValuesHolderX = PropertyValuesHolder.ofFloat("scaleX", 1.0F, scaleValue, 1.0F);
        PropertyValuesHolder propertyValuesHolderY = PropertyValuesHolder.ofFloat("scaleY", 1.0F, scaleValue, 1.0F);
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this, propertyValuesHolderX, propertyValuesHolderY);
        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimator.setDuration(duration);
        AppMethodBeat.o(47340);
        return scaleAnimator;
    }

    public void initAnimator(float scaleValue, long duration) {
        AppMethodBeat.i(47327);
        // Scales of 1 or less and negative durations are rejected, which leaves no animator.
        if (scaleValue <= 1 || duration < 0) {
            AppMethodBeat.o(47327);
            return;
        }
        // Only the first accepted call builds the animator; later calls with other values are
        // ignored.
        if (mScaleAnimator == null) {
            mScaleAnimator = createScaleAnimation(scaleValue,duration);
        }
        AppMethodBeat.o(47327);
    }

    @Override
    protected void onDetachedFromWindow() {
        AppMethodBeat.i(47311);
        // super removes the lifecycle observer first, then the loop is cancelled so it does not
        // keep running off screen.
        super.onDetachedFromWindow();
        if (mScaleAnimator != null){
            AdLogUtil.d(TAG, "onDetachedFromWindow cancel ScaleAnimator");
            mScaleAnimator.cancel();
        }
        AppMethodBeat.o(47311);
    }

    @Override
    protected void pagePause() {
        AppMethodBeat.i(47306);
        if (mScaleAnimator != null){
            AdLogUtil.d(TAG, "pagePause cancel ScaleAnimator");
            mScaleAnimator.cancel();
        }
        AppMethodBeat.o(47306);
    }

    @Override
    protected void pageResume() {
        AppMethodBeat.i(47298);
        // The isStarted check skips a start while the animator is already running. The scale is
        // reset because cancel leaves the view at whatever size it had reached.
        if (mScaleAnimator != null && !mScaleAnimator.isStarted()){
            AdLogUtil.d(TAG, "start ScaleAnimator");
            setScaleX(1.0F);
            setScaleY(1.0F);
            mScaleAnimator.start();
        }
        AppMethodBeat.o(47298);
    }
}
