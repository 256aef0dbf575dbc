package com.app.base.utils.compat

/**
 * A panel told when the window's width class changes. Lower level is told first.
 */
interface PanelEvent {
    fun configChange(state: WindowSizeClass)

    fun level(): Int = 0
}
