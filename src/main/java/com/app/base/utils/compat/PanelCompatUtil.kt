package com.app.base.utils.compat

import android.content.res.Configuration

/**
 * Follows the window's width class: when a configuration change moves it to another class, the
 * registered panels are told.
 */
object PanelCompatUtil {

    private var current: WindowSizeClass? = null

    fun onConfigurationChanged(newConfig: Configuration) {
        val state = WindowSizeClass.fromWidthDp(newConfig.screenWidthDp.toFloat())
        if (state != current) {
            current = state
            PanelEventCenter.notifyChange(state)
        }
    }
}
