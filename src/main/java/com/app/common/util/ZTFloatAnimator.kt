package com.app.common.util

import android.view.View

/**
 * Slides a floating buoy towards the screen edge while the page scrolls and back when it stops.
 * Hidden, the buoy moves by the move distance less half its minimum size, so part of it stays in
 * view; direction 1 slides it to the right, any other value to the left.
 */
class ZTFloatAnimator private constructor(private val target: View) {

    private var moveDistance = 0
    private var minSize = 0
    private var direction = 1
    private var isShowing = true

    fun setMoveDistance(distance: Int) {
        moveDistance = distance
    }

    fun setMinSize(size: Int) {
        minSize = size
    }

    fun setDirection(direction: Int) {
        this.direction = direction
    }

    fun show() {
        if (isShowing) return
        isShowing = true
        target.animate().cancel()
        target.animate().translationX(0f).alpha(1f).setDuration(DURATION).start()
    }

    fun hide() {
        if (!isShowing) return
        isShowing = false
        val offset = (moveDistance - minSize / 2).coerceAtLeast(0).toFloat()
        target.animate().cancel()
        target.animate().translationX(if (direction == 1) offset else -offset)
            .alpha(HIDDEN_ALPHA).setDuration(DURATION).start()
    }

    companion object {
        private const val DURATION = 300L
        private const val HIDDEN_ALPHA = 0.5f

        fun newInstance(target: View, init: ZTFloatAnimator.() -> Unit): ZTFloatAnimator {
            return ZTFloatAnimator(target).apply(init)
        }
    }
}
