package com.app.lib.display.model

import com.app.lib.display.core.Displayable

/**
 * callback when model shown or closed
 */
interface DisplayCallback {
    /**
     * when showed
     */
    fun onShow(displayable: Displayable)

    /**
     * when showed and closed
     */
    fun onClosed(key: String, extra: String?)
}
