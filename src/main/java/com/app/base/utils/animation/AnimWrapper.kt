package com.app.base.utils.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.TimeInterpolator

/**
 * Builds a set of animators that run together: play the first one, add others with `with`, then
 * start it (or build it to start, cancel or check it later).
 */
class AnimWrapper private constructor() {

    companion object {
        @JvmStatic
        fun createAnim(): Builder = Builder()
    }

    class Builder {
        private val set = AnimatorSet()
        private var first: AnimatorSet.Builder? = null

        fun play(animator: Animator): Builder {
            first = set.play(animator)
            return this
        }

        /** Runs with the animator given to play. */
        fun with(animator: Animator): Builder {
            val builder = first
            if (builder == null) {
                play(animator)
            } else {
                builder.with(animator)
            }
            return this
        }

        fun interpolator(interpolator: TimeInterpolator): Builder {
            set.interpolator = interpolator
            return this
        }

        /** Called once when the whole set has ended (or was cancelled). */
        fun onEnd(block: () -> Unit): Builder {
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    block()
                }
            })
            return this
        }

        fun build(): Builder = this

        fun start() {
            set.start()
        }

        fun cancel() {
            set.cancel()
        }

        val isRunning: Boolean
            get() = set.isRunning
    }
}
