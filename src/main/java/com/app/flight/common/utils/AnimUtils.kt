package com.app.flight.common.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/**
 * Sideways push between two views: the old one slides out while the new one slides in.
 * Direction 3 pushes to the right (the new view comes from the left), 4 pushes to the left (the
 * new view comes from the right).
 */
object AnimUtils {

    const val PUSH_RIGHT = 3
    const val PUSH_LEFT = 4

    /** Slides the view out of sight; it is hidden once the animation ends. */
    @JvmStatic
    fun slideOut(view: View, direction: Int, duration: Long) {
        val toX = if (direction == PUSH_RIGHT) 1f else -1f
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, toX,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
        )
        animation.duration = duration
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.GONE
            }
        })
        view.visibility = View.VISIBLE
        view.startAnimation(animation)
    }

    /** Shows the view and slides it into place. */
    @JvmStatic
    fun slideIn(view: View, direction: Int, duration: Long) {
        val fromX = if (direction == PUSH_RIGHT) -1f else 1f
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
        )
        animation.duration = duration
        view.visibility = View.VISIBLE
        view.startAnimation(animation)
    }
}
