/*
 * Declares a single no-argument callback to signal that a route changed.
 */
package com.app.flight.main.home.component

interface RouteChangeListener {
    fun onRouteChanged()
}
