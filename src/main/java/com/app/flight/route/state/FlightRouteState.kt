package com.app.flight.route.state

/**
 * Whether the route chosen last on the flight home card is domestic; the city pick view updates
 * it on every change.
 */
class FlightRouteState {
    var isInlandRoute: Boolean = true

    companion object {
        @JvmStatic
        val current = FlightRouteState()
    }
}
