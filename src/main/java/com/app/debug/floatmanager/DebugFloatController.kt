/*
 * Lifecycle of a floating debug control: init, enable or disable, detach and destroy.
 */
package com.app.debug.floatmanager

interface DebugFloatController {
    fun init()
    fun setEnabled(enabled: Boolean)
    fun detach()
    fun destroy()
}
