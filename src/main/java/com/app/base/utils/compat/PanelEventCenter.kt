package com.app.base.utils.compat

/**
 * Registered panels, told of window width class changes in order of their level.
 */
object PanelEventCenter {

    private val events = ArrayList<PanelEvent>()

    @JvmStatic
    fun registerEvent(event: PanelEvent) {
        if (!events.contains(event)) {
            events.add(event)
        }
    }

    @JvmStatic
    fun unregisterEvent(event: PanelEvent) {
        events.remove(event)
    }

    /** Tells every registered panel the new width class. */
    @JvmStatic
    fun notifyChange(state: WindowSizeClass) {
        for (event in events.sortedBy { it.level() }) {
            event.configChange(state)
        }
    }
}
