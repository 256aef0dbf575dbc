/*
 * Links a tab's hint text to its activity Lottie icon for one play. The listener is created in
 * LightCollapseTabAdapter.bindTabHint, and it hides the hint as soon as the animation starts. When
 * the animation ends, it hides the icon and hands the hint view and the tab position to the
 * adapter's resetHint.
 */
package com.app.common.home.widget.light.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.app.base.widget.ZTTextView
import com.app.base.widget.tab.lottie.ZtLottieImageView
import com.tencent.matrix.trace.core.AppMethodBeat

internal class TabAnimatorListener(
    private val hintTextView: ZTTextView,
    private val lottieImageView: ZtLottieImageView,
    private val adapter: LightCollapseTabAdapter,
    private val position: Int,
) :
    AnimatorListenerAdapter() {
    /**
     * This overrides the two-argument overload that receives the reverse flag, and the flag is not
     * used.
     */
    public override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
        AppMethodBeat.i(82309)
        super.onAnimationStart(animation, isReverse)
        hintTextView.visibility = View.GONE
        AppMethodBeat.o(82309)
    }

    /**
     * The icon is hidden before resetHint is called, so the hint is reset with the animation
     * already gone from view.
     */
    public override fun onAnimationEnd(animation: Animator) {
        AppMethodBeat.i(82318)
        super.onAnimationEnd(animation)
        lottieImageView.visibility = View.GONE
        adapter.resetHint(hintTextView, position)
        AppMethodBeat.o(82318)
    }
}
