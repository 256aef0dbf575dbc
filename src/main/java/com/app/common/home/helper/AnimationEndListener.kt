/*
 * Watches a Lottie view's animation updates and, once the animated fraction reaches 1, detaches
 * its update listeners and has HomeTabManager start the Lottie for the given tab index.
 */
package com.app.common.home.helper

import android.animation.ValueAnimator
import com.app.base.widget.tab.lottie.ZtLottieImageView

class AnimationEndListener(private val view: ZtLottieImageView,private val tabManager: HomeTabManager,private val index:Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        if (animator.animatedFraction==1f){
            // Listeners are removed first so this callback does not fire again while the follow-up
            // animation plays.
            view.removeAllUpdateListeners()
            HomeTabManager.restartLottieAnimation(tabManager,index,view)
        }
    }
}
