package com.app.base.utils.compat

import android.content.Context

/**
 * Widths that follow the current window width, so they adapt when the window is resized.
 */
class MutableWidth {

    /** The given share of the width of the window that context is shown in, in px. */
    fun getMutaWidth(context: Context, ratio: Float): Float {
        return context.resources.configuration.screenWidthDp * context.resources.displayMetrics.density * ratio
    }
}
