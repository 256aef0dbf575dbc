package com.app.base.utils.compat

import android.content.res.Resources
import ctrip.foundation.FoundationContextHolder

/**
 * Widths that follow the current window width, so they adapt when the window is resized.
 */
class MutableWidth {

    /** The given share of the window width, in px: the shown page's window, or the screen before any page is up. */
    fun getMutaWidth(ratio: Float): Float {
        val resources = FoundationContextHolder.getCurrentActivity()?.resources ?: Resources.getSystem()
        return resources.displayMetrics.widthPixels * ratio
    }
}
