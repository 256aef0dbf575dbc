/*
 * Builds a PopupWindow through a chained Builder and shows it over a parent view. create() copies
 * the builder's settings onto the popup, and showAfter() posts the show call to the parent's
 * queue, then runs the caller's block.
 */
package com.app.base.popupwindow

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup window shown over a parent view at a gravity, built with [Builder].
 */
class ZTPopupWindow private constructor(
    contentView: View,
    width: Int,
    height: Int,
    private val parent: View?,
    private val gravity: Int
) : PopupWindow(contentView, width, height) {

    /**
     * Shows the popup once the parent is attached and laid out, then runs [block].
     */
    fun showAfter(block: () -> Unit) {
        // Without a parent nothing is shown and block never runs.
        val anchor = parent ?: return
        // Posting defers showAtLocation until queued work on the parent's thread has run, so the
        // parent can have its window.
        anchor.post {
            showAtLocation(anchor, gravity, 0, 0)
            block()
        }
    }

    class Builder {
        private var view: View? = null
        private var parent: View? = null
        private var gravity = Gravity.NO_GRAVITY
        private var width = ViewGroup.LayoutParams.MATCH_PARENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        private var autoTouch = false
        private var animStyle = -1
        private var bgColor = Color.TRANSPARENT

        fun setView(view: View) = apply { this.view = view }

        fun parent(parent: View) = apply { this.parent = parent }

        fun gravity(gravity: Int) = apply { this.gravity = gravity }

        fun widthAndHeight(width: Int, height: Int) = apply {
            this.width = width
            this.height = height
        }

        /** Lets a touch outside the popup dismiss it. */
        fun autoTouch() = apply { autoTouch = true }

        fun animStyle(style: Int) = apply { animStyle = style }

        fun setBgColor(color: Int) = apply { bgColor = color }

        fun create(): ZTPopupWindow {
            // Throws if setView was never called; parent may stay null.
            val popup = ZTPopupWindow(view!!, width, height, parent, gravity)
            popup.setBackgroundDrawable(ColorDrawable(bgColor))
            // -1 means no style was chosen, keeping the default animation.
            if (animStyle != -1) popup.animationStyle = animStyle
            // Focus plus outside touches let a tap outside dismiss the popup, helped by the
            // background drawable set above.
            if (autoTouch) {
                popup.isFocusable = true
                popup.isOutsideTouchable = true
            }
            return popup
        }
    }
}
