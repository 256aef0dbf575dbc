/*
 * Helpers for laying out views in the pay module: a dp-to-pixel conversion, a click wrapper that
 * drops fast repeat taps, and View extension properties that read and write margins and size
 * directly on the view's current layout params. The margin properties use a hard cast and so
 * expect MarginLayoutParams, while size uses a safe cast and falls back to zeros or a no-op.
 */
package ctrip.android.pay.foundation.util

import android.view.View
import android.view.ViewGroup
import com.tencent.matrix.trace.core.AppMethodBeat

object PayViewUtil {

    fun dip2Pixel(value: Int): Int {
        AppMethodBeat.i(191743)
        // The Int is widened to Float because ViewUtil.dp2px takes a float; how the pixel result
        // is rounded is decided by that call.
        val px = ViewUtil.dp2px(value.toFloat())
        AppMethodBeat.o(191743)
        return px
    }

    /**
     * Called with the hosting view first. The wrapper is attached to the view argument. Clicks that CheckDoubleClick reports as fast
     * repeats are dropped before they reach the listener.
     */
    fun setExtendOnClickListener(
        host: View,
        view: View,
        listener: View.OnClickListener
    ) {
        AppMethodBeat.i(191683)
        view.setOnClickListener {
            AppMethodBeat.i(191749)
            // Ignore rapid repeated clicks
            if (CheckDoubleClick.isFastDoubleClick()) {
                // The exit marker is still recorded on the dropped path so the trace stays paired.
                AppMethodBeat.o(191749)
                return@setOnClickListener
            }
            listener.onClick(it)
            AppMethodBeat.o(191749)
        }
        AppMethodBeat.o(191683)
    }

    var View.leftMargin: Int
        get() {
            AppMethodBeat.i(191687)
            // Hard cast: a view with no layout params, or with params that are not
            // MarginLayoutParams, throws here; the same holds for all four margin getters and
            // setters.
            val leftMargin = (layoutParams as ViewGroup.MarginLayoutParams).leftMargin
            AppMethodBeat.o(191687)
            return leftMargin
        }
        set(value) {
            AppMethodBeat.i(191692)
            (layoutParams as ViewGroup.MarginLayoutParams).leftMargin = value
            AppMethodBeat.o(191692)
        }

    var View.topMargin: Int
        get() {
            AppMethodBeat.i(191698)
            val topMargin = (layoutParams as ViewGroup.MarginLayoutParams).topMargin
            AppMethodBeat.o(191698)
            return topMargin
        }
        set(value) {
            AppMethodBeat.i(191703)
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = value
            AppMethodBeat.o(191703)
        }

    var View.rightMargin: Int
        get() {
            AppMethodBeat.i(191706)
            val rightMargin = (layoutParams as ViewGroup.MarginLayoutParams).rightMargin
            AppMethodBeat.o(191706)
            return rightMargin
        }
        set(value) {
            AppMethodBeat.i(191712)
            (layoutParams as ViewGroup.MarginLayoutParams).rightMargin = value
            AppMethodBeat.o(191712)
        }

    var View.bottomMargin: Int
        get() {
            AppMethodBeat.i(191716)
            val bottomMargin = (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
            AppMethodBeat.o(191716)
            return bottomMargin
        }
        set(value) {
            AppMethodBeat.i(191723)
            (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = value
            AppMethodBeat.o(191723)
        }


    var View.size: Pair<Int, Int>
        get() {
            AppMethodBeat.i(191731)
            // Safe casts: params of another type, or none, give (0, 0); width and height may also
            // hold the negative MATCH_PARENT or WRAP_CONTENT constants rather than pixels.
            val size = Pair((layoutParams as? ViewGroup.MarginLayoutParams)?.width ?: 0, (layoutParams as? ViewGroup.MarginLayoutParams)?.height ?: 0)
            AppMethodBeat.o(191731)
            return size
        }
        set(value) {
            AppMethodBeat.i(191739)
            (layoutParams as? ViewGroup.MarginLayoutParams)?.width = value.first
            (layoutParams as? ViewGroup.MarginLayoutParams)?.height = value.second
            AppMethodBeat.o(191739)
        }
}
