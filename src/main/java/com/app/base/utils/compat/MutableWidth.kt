package com.app.base.utils.compat

import android.content.res.Resources

/**
 * Widths that follow the current window width, so they adapt when the window is resized.
 */
class MutableWidth {

    /** The given share of the window width, in px. */
    fun getMutaWidth(ratio: Float): Float {
        return Resources.getSystem().displayMetrics.widthPixels * ratio
    }
}
