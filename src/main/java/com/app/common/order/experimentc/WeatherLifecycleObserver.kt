/*
 * Cancels the held coroutine scope on the ON_DESTROY event of the observed lifecycle and does
 * nothing for other events.
 */
package com.app.common.order.experimentc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class WeatherLifecycleObserver(private val scope: CoroutineScope) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Other events leave the scope running.
        if (Lifecycle.Event.ON_DESTROY == event) {
            scope.cancel()
        }
    }
}
