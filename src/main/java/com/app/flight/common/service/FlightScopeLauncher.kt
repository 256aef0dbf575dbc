/*
 * Shortcuts that create a FlightScope and launch a block in it, with or without a lifecycle owner.
 */
package com.app.flight.common.service

import androidx.lifecycle.LifecycleOwner

fun LifecycleOwner.launchFlightScope(block: suspend com.app.lib.network.scope.NetScope.() -> Unit): com.app.lib.network.scope.NetScope {
    return FlightScope(this).launch(block)

}

fun launchFlightScopeDetached(block: suspend com.app.lib.network.scope.NetScope.() -> Unit): com.app.lib.network.scope.NetScope {
    // No LifecycleOwner is handed to the scope here.
    return FlightScope(null).launch(block)
}
