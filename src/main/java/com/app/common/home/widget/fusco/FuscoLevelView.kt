package com.app.common.home.widget.fusco

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView

/**
 * The header of a home panel: an animation that [load] sets up again (at its start, after a
 * layout change too) and [showLottie] plays once, when the panel is shown.
 */
class FuscoLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val lottieView = LottieAnimationView(context).also {
        addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun load() {
        lottieView.cancelAnimation()
        lottieView.progress = 0f
        visibility = VISIBLE
    }

    fun showLottie() {
        if (lottieView.composition != null && !lottieView.isAnimating) {
            lottieView.playAnimation()
        }
    }
}
