/*
 * Plays view animations: slides in from or out to each edge, fades, and endless rotations, all
 * through one lazily created shared instance. Each Animation is built the first time its type is
 * requested and is then kept in a field. On every call it is set up again with duration, fill and
 * interpolator before the view starts it, so later calls reuse the same object, even for different
 * views. Callers pass a type constant and the visibility to apply, and the visibility is set right
 * after the animation starts, not when it ends.
 */
package com.app.ship.ui;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimator {
    /**
     * Milliseconds for each slide and fade.
     */
    public static final int DURATION = 300;
    /**
     * Milliseconds for one full 360-degree turn.
     */
    public static final int ROTATE_DURATION = 6000;
    /**
     * Type codes: slide-ins are 100–103 and slide-outs 104–107, each in top, bottom, left, right
     * order, then the two rotations (108, 109) and the two fades (110, 111). Each method acts only
     * on its own codes.
     */
    public static final int SLIDE_IN_TOP = 100, SLIDE_OUT_TOP = 104, SLIDE_IN_BOTTOM = 101,
            SLIDE_OUT_BOTTOM = 105, SLIDE_IN_LEFT = 102, SLIDE_OUT_LEFT = 106, SLIDE_IN_RIGHT = 103,
            SLIDE_OUT_RIGHT = 107, ROTATE = 108, ROTATE_REVERSE = 109, FADE_IN = 110, FADE_OUT = 111;
    /**
     * Created on the first getInstance call and shared after that.
     */
    private static ViewAnimator instance;
    /**
     * Each Animation is created on first use and reused afterwards, so it keeps whatever duration,
     * fill and listener the most recent call gave it.
     */
    private Animation slideInTop = null, slideOutTop = null, slideInBottom = null, slideOutBottom = null,
            slideInLeft = null, slideOutLeft = null, slideInRight = null, slideOutRight = null,
            fadeIn = null, fadeOut = null, rotate = null, rotateReverse = null;
    /**
     * Shared by every animation that sets one. Linear is used for the top and bottom slide-ins,
     * slide-out top and both rotations; accelerate for the left and right slide-ins; decelerate
     * for the bottom, left and right slide-outs.
     */
    private AccelerateInterpolator accelerateInterpolator = null;
    private DecelerateInterpolator decelerateInterpolator = null;
    private LinearInterpolator linearInterpolator = null;

    /**
     * Private, so the only instance comes from getInstance; the three interpolators are made once
     * here.
     */
    private ViewAnimator() {
        linearInterpolator = new LinearInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();
        decelerateInterpolator = new DecelerateInterpolator();
    }

    /**
     * Lazy creation with no locking.
     */
    public static ViewAnimator getInstance() {
        if (instance == null) {
            instance = new ViewAnimator();
        }
        return instance;
    }

    /**
     * Only ROTATE and ROTATE_REVERSE do anything; any other code returns without touching the
     * view.
     */
    public void startRotateAnimation(View view, int animationType, int visibility) {
        if (animationType == ROTATE) {
            if (rotate == null) {
                // A 0.5 pivot relative to self spins the view around its own centre, from 0 to 360
                // degrees, which is clockwise on Android.
                rotate = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            }
            // At 6000 ms per turn the view rotates 60 degrees per second, and INFINITE repeats
            // keep it turning until the animation is cleared or replaced.
            rotate.setDuration(ROTATE_DURATION);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(linearInterpolator);
            view.startAnimation(rotate);
            view.setVisibility(visibility);
        }
        if (animationType == ROTATE_REVERSE) {
            if (rotateReverse == null) {
                // Same centre pivot, but going from 360 down to 0 turns counter-clockwise.
                rotateReverse = new RotateAnimation(360, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            }
            rotateReverse.setDuration(ROTATE_DURATION);
            rotateReverse.setRepeatCount(Animation.INFINITE);
            rotateReverse.setInterpolator(linearInterpolator);
            view.startAnimation(rotateReverse);
            view.setVisibility(visibility);
        }
    }

    /**
     * needRestore is passed to setFillAfter. True keeps the view drawn at the end position; false
     * returns it to its layout position when the animation finishes. al is attached only when it
     * is non-null.
     */
    public void startSlideAnimation(View view, int animationType, int visibility, boolean needRestore, Animation.AnimationListener al) {
        switch (animationType) {
            case SLIDE_IN_TOP:
                if (slideInTop == null) {
                    // Offsets are fractions of the view's own size. fromY -1 starts the view one
                    // full height above its final spot, so a 200 px tall view starts 200 px higher
                    // and slides down to 0.
                    slideInTop = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.RELATIVE_TO_SELF, -1,
                            TranslateAnimation.RELATIVE_TO_SELF, 0);
                }
                slideInTop.setDuration(DURATION);
                slideInTop.setFillAfter(needRestore);
                slideInTop.setInterpolator(linearInterpolator);
                // Because the Animation object is reused, a listener set on an earlier call stays
                // attached when al is null here.
                if (al != null) {
                    slideInTop.setAnimationListener(al);
                }
                view.startAnimation(slideInTop);
                // Visibility changes as soon as the animation starts, so work that must wait for
                // the end belongs in al's onAnimationEnd.
                view.setVisibility(visibility);
                break;
            case SLIDE_IN_BOTTOM:
                if (slideInBottom == null) {
                    // fromY 1 starts the view one full height below its place and moves it up into
                    // position.
                    slideInBottom = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.RELATIVE_TO_SELF, 1,
                            TranslateAnimation.RELATIVE_TO_SELF, 0);
                }
                slideInBottom.setDuration(DURATION);
                slideInBottom.setFillAfter(needRestore);
                slideInBottom.setInterpolator(linearInterpolator);
                if (al != null) {
                    slideInBottom.setAnimationListener(al);
                }
                view.startAnimation(slideInBottom);
                view.setVisibility(visibility);
                break;
            case SLIDE_IN_LEFT:
                if (slideInLeft == null) {
                    slideInLeft = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, -1,
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.RELATIVE_TO_SELF, 0);
                }
                slideInLeft.setDuration(DURATION);
                slideInLeft.setFillAfter(needRestore);
                slideInLeft.setInterpolator(accelerateInterpolator);
                if (al != null) {
                    slideInLeft.setAnimationListener(al);
                }
                view.startAnimation(slideInLeft);
                view.setVisibility(visibility);
                break;
            case SLIDE_IN_RIGHT:
                if (slideInRight == null) {
                    slideInRight = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, 1,
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.RELATIVE_TO_SELF, 0);
                }
                slideInRight.setDuration(DURATION);
                slideInRight.setFillAfter(needRestore);
                slideInRight.setInterpolator(accelerateInterpolator);
                if (al != null) {
                    slideInRight.setAnimationListener(al);
                }
                view.startAnimation(slideInRight);
                view.setVisibility(visibility);
                break;
            case SLIDE_OUT_TOP:
                if (slideOutTop == null) {
                    // Slide-outs start at 0 and end one view size away; toY -1 moves the view up
                    // by its full height.
                    slideOutTop = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.RELATIVE_TO_SELF, -1);
                }
                slideOutTop.setDuration(DURATION);
                slideOutTop.setFillAfter(needRestore);
                slideOutTop.setInterpolator(linearInterpolator);
                if (al != null) {
                    slideOutTop.setAnimationListener(al);
                }
                view.startAnimation(slideOutTop);
                view.setVisibility(visibility);
                break;
            case SLIDE_OUT_BOTTOM:
                if (slideOutBottom == null) {
                    slideOutBottom = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.RELATIVE_TO_SELF, 1);
                }
                slideOutBottom.setDuration(DURATION);
                slideOutBottom.setFillAfter(needRestore);
                slideOutBottom.setInterpolator(decelerateInterpolator);
                if (al != null) {
                    slideOutBottom.setAnimationListener(al);
                }
                view.startAnimation(slideOutBottom);
                view.setVisibility(visibility);
                break;
            case SLIDE_OUT_LEFT:
                if (slideOutLeft == null) {
                    // toX -1 carries the view one full width to the left; SLIDE_OUT_RIGHT mirrors
                    // this with +1.
                    slideOutLeft = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.RELATIVE_TO_SELF, -1,
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.RELATIVE_TO_SELF, 0);
                }
                slideOutLeft.setDuration(DURATION);
                slideOutLeft.setFillAfter(needRestore);
                slideOutLeft.setInterpolator(decelerateInterpolator);
                if (al != null) {
                    slideOutLeft.setAnimationListener(al);
                }
                view.startAnimation(slideOutLeft);
                view.setVisibility(visibility);
                break;
            case SLIDE_OUT_RIGHT:
                if (slideOutRight == null) {
                    slideOutRight = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.RELATIVE_TO_SELF, 1,
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.RELATIVE_TO_SELF, 0);
                }
                slideOutRight.setDuration(DURATION);
                slideOutRight.setFillAfter(needRestore);
                slideOutRight.setInterpolator(decelerateInterpolator);
                if (al != null) {
                    slideOutRight.setAnimationListener(al);
                }
                view.startAnimation(slideOutRight);
                view.setVisibility(visibility);
                break;
            // Codes outside 100–107 leave the view unchanged.
            default:
                break;
        }
    }

    /**
     * FADE_IN goes from fully transparent (0.0) to opaque (1.0), and FADE_OUT does the reverse. No
     * interpolator is set here, so the Animation default applies. Other codes do nothing.
     */
    private void startFadeAnimation(View view, int animType, int visibility, boolean needRestore) {
        if (animType == FADE_IN) {
            if (fadeIn == null) {
                fadeIn = new AlphaAnimation(0.0f, 1.0f);
            }
            fadeIn.setDuration(DURATION);
            fadeIn.setFillAfter(needRestore);
            view.startAnimation(fadeIn);
            view.setVisibility(visibility);
        }
        if (animType == FADE_OUT) {
            if (fadeOut == null) {
                fadeOut = new AlphaAnimation(1.0f, 0.0f);
            }
            fadeOut.setDuration(DURATION);
            fadeOut.setFillAfter(needRestore);
            view.startAnimation(fadeOut);
            view.setVisibility(visibility);
        }
    }
}
