package com.app.base.uc;

import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * Small view animations.
 */
public class AnimationHelper {

    /** Grows the view from nothing to its size, going a little past it before settling. */
    public static void overShootAnimation(View view) {
        if (view == null) {
            return;
        }
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(400).setInterpolator(new OvershootInterpolator()).start();
    }
}
