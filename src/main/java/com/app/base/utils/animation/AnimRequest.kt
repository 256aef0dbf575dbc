package com.app.base.utils.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

/**
 * One animation of a view, for AnimWrapper: `AnimRequest.target(view).transY(300, -h, 0f).build()`.
 */
class AnimRequest private constructor(private val target: View) {

    companion object {
        @JvmStatic
        fun target(view: View): AnimRequest = AnimRequest(view)
    }

    private lateinit var animator: Animator

    /** Moves the view vertically from `from` to `to` px of translation in `duration` ms. */
    fun transY(duration: Long, from: Float, to: Float): AnimRequest {
        animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, from, to).setDuration(duration)
        return this
    }

    fun build(): Animator = animator
}
