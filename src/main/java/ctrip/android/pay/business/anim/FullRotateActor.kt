/*
 * Keeps the SVG choice and the target view separately and reapplies the SVG whenever either
 * changes, so setRotateSvg and attach work in either order. start builds a fresh endless rotation
 * each time, and end clears whatever animation the target has.
 */
package ctrip.android.pay.business.anim

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import ctrip.android.basebusiness.ui.svg.SVGImageView

/**
 * Spins the attached view through full turns while started. An attached SVGImageView shows the
 * given SVG in the given colour.
 */
class FullRotateActor {
    private var svgResId = 0
    private var svgColor = 0
    private var target: View? = null

    fun setRotateSvg(resId: Int, color: Int) {
        svgResId = resId
        svgColor = color
        applySvg()
    }

    fun attach(view: View?) {
        target = view
        applySvg()
    }

    fun start() {
        // With no attached view, start does nothing.
        val view = target ?: return
        // The pivot sits at half the width and height, so the view turns about its centre. Each
        // 800 ms turn is linear, which keeps the speed steady across repeats.
        val rotate = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = 800
        rotate.repeatCount = Animation.INFINITE
        rotate.interpolator = LinearInterpolator()
        view.startAnimation(rotate)
    }

    fun end() {
        target?.clearAnimation()
    }

    private fun applySvg() {
        // Views that are not SVGImageView, and a resource id of 0, are left as they are, so the
        // colour is applied only together with a resource.
        val view = target as? SVGImageView ?: return
        if (svgResId != 0) {
            view.setSvgPaintColor(svgColor)
            view.setSvgSrc(svgResId, view.context)
        }
    }
}
