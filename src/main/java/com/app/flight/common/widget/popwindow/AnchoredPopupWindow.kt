/*
 * Shows a PopupWindow whose content, offset, gravity and target view are set through the nested
 * Builder, which packs them into a PopLocation. When an anchor is present, show() measures the
 * content and turns the gravity bits into drop-down offsets relative to the anchor; otherwise it
 * places the popup inside the parent. Instances must come from build(), since location is set only
 * there, and build() needs setRootView first. dismissAfter shows the popup and can schedule a
 * dismiss on the content view.
 */
package com.app.flight.common.widget.popwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import kotlin.math.abs

class AnchoredPopupWindow(context: Context) : PopupWindow(context) {
    /**
     * Set only by Builder.build; calling show() on a directly constructed instance throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var location: PopLocation

    class Builder(private val context: Context) {
        private var animationStyle = -1
        private lateinit var rootView: BasePopView
        private var gravity: Int = 0
        private var x: Int = 0
        private var y: Int = 0
        private var anchor: View? = null
        private var parent: View? = null

        fun setRootView(rootView: BasePopView) = apply {
            this.rootView = rootView
        }

        fun setGravity(gravity: Int) = apply {
            this.gravity = gravity
        }

        fun setOffset(x: Int, y: Int): Builder {
            this.x = x
            this.y = y
            return this
        }

        fun setAnchor(anchor: View): Builder {
            this.anchor = anchor
            return this
        }

        fun setParent(parent: View): Builder {
            this.parent = parent
            return this
        }

        /**
         * rootView is lateinit, so build() throws unless setRootView ran first; the transparent
         * background keeps the content view's own drawing visible.
         */
        fun build(): AnchoredPopupWindow {
            val popupWindow = AnchoredPopupWindow(context)
            popupWindow.animationStyle = animationStyle
            popupWindow.contentView = rootView
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popupWindow.location = PopLocation(anchor, parent, x, y, gravity)
            return popupWindow
        }
    }


    /**
     * Offsets are relative to the anchor's bottom-left corner, where showAsDropDown places the
     * popup by default. Example END|TOP, anchor 100x40, popup 160x80, x=y=0: offsetX = 0 -
     * |100-160| = -60, offsetY = 0 - (40+80) = -120, so the popup sits above the anchor.
     */
    private fun computeOffset(contentView: View, location: PopLocation): Pair<Int, Int> {
        val gravity = location.gravity
        // A zero MeasureSpec is UNSPECIFIED, so the content reports its desired size before it has
        // been laid out.
        contentView.measure(0, 0)
        val measuredWidth = contentView.measuredWidth
        val measuredHeight = contentView.measuredHeight
        val anchorWith = location.anchor?.width ?: 0
        val anchorHeight = location.anchor?.height ?: 0

        var offsetX = 0
        var offsetY = 0
        when {
            // Each test needs every bit of the constant. CENTER must be tested before
            // CENTER_HORIZONTAL, whose bit it contains, or centred popups would reach the
            // horizontal-only branch.
            gravity and Gravity.END == Gravity.END -> {
                when {
                    // TOP and BOTTOM both contain the CENTER_VERTICAL bit, so the vertical-centre
                    // test has to come after them.
                    gravity and Gravity.TOP == Gravity.TOP -> {
                        offsetX = location.x - abs(anchorWith - measuredWidth)
                        offsetY = location.y - (anchorHeight + measuredHeight)
                    }
                    gravity and Gravity.BOTTOM == Gravity.BOTTOM -> {
                        offsetX = location.x - abs(anchorWith - measuredWidth)
                        offsetY = location.y
                    }
                    gravity and Gravity.CENTER_VERTICAL == Gravity.CENTER_VERTICAL -> {
                        offsetX = location.x - abs(anchorWith - measuredWidth)
                        // Half the combined height lifts the popup to the anchor's middle: 168 shr 1 = 84.
                        offsetY = location.y - ((anchorHeight + measuredHeight) shr 1)
                    }
                    else -> {
                        // With no vertical bit, lifting by the anchor height aligns the popup's
                        // top with the anchor's top.
                        offsetX = location.x - abs(anchorWith - measuredWidth)
                        offsetY = location.y - anchorHeight
                    }
                }
            }
            gravity and Gravity.START == Gravity.START -> {
                when {
                    gravity and Gravity.TOP == Gravity.TOP -> {
                        offsetX = location.x
                        offsetY = location.y - (anchorHeight + measuredHeight)
                    }
                    gravity and Gravity.BOTTOM == Gravity.BOTTOM -> {
                        // Zero extra offset keeps the default drop-down spot below the anchor's
                        // left edge.
                        offsetX = location.x
                        offsetY = location.y
                    }
                    gravity and Gravity.CENTER_VERTICAL == Gravity.CENTER_VERTICAL -> {
                        offsetX = location.x + abs(anchorWith - measuredWidth)
                        offsetY = location.y - ((anchorHeight + measuredHeight) shr 1)
                    }
                    else -> {
                        offsetX = location.x + abs(anchorWith - measuredWidth)
                        offsetY = location.y - anchorHeight
                    }
                }
            }
            gravity and Gravity.CENTER == Gravity.CENTER -> {
                // shr is an arithmetic shift, so a wider popup gives a negative shift: (100-160)
                // shr 1 = -30, centring it on the anchor.
                offsetX = location.x + ((anchorWith - measuredWidth) shr 1)
                offsetY = location.y - ((anchorHeight + measuredHeight) shr 1)
            }
            // If neither TOP nor BOTTOM is set here, offsetY stays 0 and location.y is not
            // applied.
            gravity and Gravity.CENTER_HORIZONTAL == Gravity.CENTER_HORIZONTAL -> {
                offsetX = location.x + ((anchorWith - measuredWidth) shr 1)
                when {
                    gravity and Gravity.TOP == Gravity.TOP -> {
                        offsetY = location.y - (anchorHeight + measuredHeight)
                    }
                    gravity and Gravity.BOTTOM == Gravity.BOTTOM -> {
                        offsetY = location.y
                    }
                }
            }
            else -> {

            }
        }
        // When no branch matches, both offsets stay 0 and location.x and location.y are ignored.
        return offsetX to offsetY
    }

    /**
     * With no anchor, x and y are applied inside the parent according to gravity; with neither
     * view set, hasAnchorOrParent throws.
     */
    fun show() {
        val location = location
        if (location.hasAnchorOrParent()) {
            val pair = computeOffset(contentView, location)
            showAsDropDown(location.anchor, pair.first, pair.second)
        } else {
            showAtLocation(location.parent, location.gravity, location.x, location.y)
        }
    }

    /**
     * A delay of zero or less shows the popup without scheduling a dismiss.
     */
    fun dismissAfter(delay: Long) {
        show()
        if (delay > 0) {
            contentView.postDelayed(object : Runnable {
                override fun run() {
                    dismiss()
                }
            }, delay)
        }

    }

    class PopLocation(var anchor: View? = null, var parent: View? = null, var x: Int = 0, var y: Int = 0, var gravity: Int = 0) {

        // true: show as drop-down below the anchor; false: show at a location inside the parent
        fun hasAnchorOrParent(): Boolean {
            // The anchor takes precedence, so a parent is used only when the anchor is null.
            return if (this.anchor != null) {
                true
            } else if (this.parent != null) {
                false
            } else {
                throw IllegalArgumentException("anchor or parent can not be all null")
            }
        }
    }
}
